/*
 * A process-wide singleton, created with the first Context passed to getInternetHandler, that
 * sends form requests and parses the replies. An OnDownloadThread holds parallel key and value
 * arrays and appends a "request" pair holding the last "response" token from the server. It posts
 * them to the URL chosen by an int constant, then hands the reply to analysisJson under a lock on
 * the singleton. analysisJson stores the new token, checks "status", unwraps the payload and
 * passes it to analysisResult, which routes the login form to AccountManager. A registered
 * OnInternetListener then receives the status.
 */
package com.prinenor.chachabei.managers;

import android.content.Context;
import android.content.SharedPreferences;

import com.prinenor.chachabei.contents.URLContent;
import com.prinenor.chachabei.http.HttpUrlManager;
import com.prinenor.chachabei.http.PostNameValueHandle;
import com.prinenor.chachabei.interfaces.AppUrl;
import com.prinenor.chachabei.interfaces.IInternetHandler;

import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

public class InternetManager implements IInternetHandler, AppUrl{
    
    
    /**
     * Receives the reply status after parsing, or 0 when the reply is null.
     */
    private OnInternetListener listener;
    /**
     * While false, replies for forms above 15 are unwrapped one level, from "result" down to its
     * "data" field.
     */
    private boolean isLogin = false;
    private static InternetManager manager;
    /**
     * The "response" value of the latest reply, sent back as the "request" parameter of later
     * requests.
     */
    private String request;
    private SharedPreferences sp;
    
    
    private InternetManager(Context context)
    {
        // Only the preferences file is kept from the context.
        sp = context.getSharedPreferences("ChaChaBei_SP", Context.MODE_PRIVATE);
    }
    
    /**
     *  返回IInternetHandler同意管理者暴露出来的接口
     * @param activity
     * @return
     */
    public static synchronized IInternetHandler getInternetHandler(Context activity)
    {
        // Only the first caller's context is used; the context passed on any later call is
        // ignored.
        if(manager == null)
            manager = new InternetManager(activity);
        return manager;
    }
    

    @Override
    public void getTemporaryKey(){
    }
 
    @Override
    public void checkDataNeedUpdate(String uid){
    }

    @Override
    public void getMsgCode(String tel, String forget){
    }

    @Override
    public void forgetPassword(String tel, String password, String msgcode){
    }

    @Override
    public void getMsgCodeForTel(String tel, String uid){
    }

    @Override
    public void getHotCompanyList(String uid){
    }

    @Override
    public void getSearchCompanyList(String keyword, String province, String uid, String timestamp, String nonce, String imei){
    }
    
    @Override
    public void getSearchCompanyList(String keyword, String province, String verificationCodeUserInput, String uid, String timestamp, String nonce, String imei) {
    }
    
    @Override
    public void getCompanyDetailData(String company_id, String uid, String imei)
    {
    }
    
    @Override
    public void getCompanyDetailData(String company_id, String uid, String imei, String province, String url)
    {
    }
    
    @Override
    public void submitCompanyComment(String company_id, String platform, String environment, String development, String culture, String honest, String reputation, String uid)
    {
    }
    
    @Override
    public void userLogin(String account, String password, String keycode)
    {
    }

    @Override
    public void userRegistered(String tel, String email, String password, String nick, String msgCode){
    }

    @Override
    public void updatePersonalInformation(String nick, String email, String uid){
    }

    @Override
    public void updateTelephoneNumber(String tel, String verification_code, String uid){
    }

    @Override
    public void updatePassword(String newpass, String oldpass, String uid){
    }

    @Override
    public void sendReport(String email, String companyid){
    }

    @Override
    public void submitPhoneCode(String imei){
    }
    
    @Override
    public void checkVersion(String versionName){
    }
    
    @Override
    public void getMessages(String uid)
    {
    }
    
    @Override
    public void submitSuggestion(String suggestContent, String uid)
    {
    }
    
    @Override
    public void getAgreement(String uid, String imei)
    {
    }
    
    @Override
    public void getNearCompany(String imei, String uid, String latitude, String longitude, String address)
    {
    }
    
    @Override
    public void getAttentionCompanies(String uid)
    {
    }
    
    @Override
    public void attentionCompany(String uid, String cid, String cname, String focus_state)
    {
    }
    
    @Override
    public void cancelAllCompanies(String uid, List<String> cids)
    {
    }

    @Override
    public void getAnnualReportData(String uid, String registNo, String year, String imei)
    {
    }
    
    private void analysisJson(String result, int form)
    {
        try {
            
            // A null reply notifies the listener with status 0. With no listener, the thrown
            // exception is caught below and only printed.
            if(result == null)
            {
                if(listener == null)
                    throw new Exception("网络监听器为null");
                listener.onInternetComplete(0);
                return;
            }
            JSONObject js = new JSONObject(result);
            // The token is stored before the status check, so a reply whose status is not 1 still
            // replaces it.
            request = js.getString("response");
            int status = js.getInt("status");
            if(status == 1)
            {
                String res = null;
                // For forms above 15, unless isLogin is set, "result" holds a JSON object string
                // whose "data" field is the payload.
                if(!isLogin && form > 15)
                {
                    JSONObject json = new JSONObject(js.getString("result"));
                    res = json.getString("data");
                }else
                    res = js.getString("result");
                analysisResult(res, form);
            }
            
            // The listener receives whatever status arrived, not only 1. It is skipped when any
            // step above throws.
            if(listener != null)
                listener.onInternetComplete(status);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    private void analysisResult(String result, int form) throws Exception
    {
        
        // Only ACCOUNT_LOGIN is handled. Any other value throws, and analysisJson swallows that
        // exception, so no completion is reported.
        switch (form)
        {
            case ACCOUNT_LOGIN: //登陆获得json
                AccountManager.handleLoginJson(result);
                break;
            default:
                throw new Exception("没有匹配成功匹配form值");
        }
    }
    
    /**
     * Each thread carries one request: parallel key and value arrays plus the int that selects
     * both the endpoint and the parse branch.
     */
    class OnDownloadThread extends Thread
    {

        private String[] keys;
        private String[] pars;
        private int url;

        private OnDownloadThread(String[] keys, String[] pars, int url)
        {
            this.url = url;
            // Both arrays get one extra slot for the trailing request pair. For example, keys
            // {"uid","pwd"} become {"uid","pwd","request"}.
            this.keys = new String[keys.length + 1];
            this.pars = new String[pars.length + 1];
            initData(keys, pars);
        }
        
        private void initData(String[] keys, String[] pars)
        {
            if(keys.length != pars.length)
                try {
                    throw new Exception("参数的key和value个数不相等");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            for(int i=0; i<keys.length; i++)
            {
                this.keys[i] = keys[i];
                this.pars[i] = pars[i];
            }
            
            // 在参数最后附加上次服务返回的request
            this.keys[this.keys.length-1] = "request";
            // The token is read when the thread is constructed, not when it runs. A reply that
            // arrives between construction and run is therefore not reflected in this request.
            this.pars[this.pars.length-1] = request;
        }

        @Override
        public void run()
        {
            // Locking on the singleton means only one request is sent and parsed at a time, so
            // writes to request and listener calls from different threads do not interleave.
            synchronized (InternetManager.manager)
            {

                List<NameValuePair> data = PostNameValueHandle.getNameValueList(keys, pars);
                // The same int both looks up the URL and becomes the form value that analysisJson
                // and analysisResult switch on.
                String result = HttpUrlManager.getJson(URLContent.getUrl(url), data);

                analysisJson(result, url);
            }
        }

    }
    
    interface OnInternetListener {
        public void onInternetComplete(int status);
    }
    
}

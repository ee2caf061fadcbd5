/*
 * Static parsers that turn JSON array strings from the server into lists of company beans for the
 * home screen. Each parser walks the array, reads one set of keys per element, and fills a
 * SearchCompanyBean, HotCompanyBean or AroundBean. Two key layouts are handled for search results
 * and two for hot companies. The search beans are tagged FROM_SEARCH or FROM_VERIFICATION by the
 * parser that built them. Most parsers catch JSONException and return what they collected so far,
 * but anaHotList lets it propagate and analysisAroundJson writes into a list the caller passes in.
 */
package com.prinenor.chachabei.managers;

import com.baidu.mapapi.model.LatLng;
import com.prinenor.chachabei.beans.AroundBean;
import com.prinenor.chachabei.beans.HotCompanyBean;
import com.prinenor.chachabei.beans.SearchCompanyBean;
import com.prinenor.chachabei.interfaces.SearchFlag;
import com.prinenor.chachabei.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * HomeActivity是的数据处理管理器
 *
 */
public class HomeDataManager implements SearchFlag{
    
    
    /**
     * <p>analysisCompanyListJson:(分析公司列表)<br/>
     * @param result
     * @return
     */
    public static List<SearchCompanyBean> analysisCompanyListJson(String result)
    {
        // The catch sits outside the loop, so a bad element stops parsing but keeps the earlier
        // beans. For example, with three elements where the second lacks "capital", getString
        // throws and the returned list holds only the first bean.
        List<SearchCompanyBean> searchCompanyList = new ArrayList<SearchCompanyBean>();
        JSONArray array;
        try {
            array = new JSONArray(result);
            for(int i=0; i<array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String cname = obj.getString("company_name");
                String capital = obj.getString("capital");
                String corporation = obj.getString("corporation");
                String establishmentDate = obj.getString("establishment_date");
                String cid = obj.getString("regist_no");
                
                // Only capital, corporation and date go through CommonUtil.isNull. The name and
                // registration number are passed on as read.
                capital = CommonUtil.isNull(capital);
                corporation = CommonUtil.isNull(corporation);
                establishmentDate = CommonUtil.isNull(establishmentDate);
                
                SearchCompanyBean bean = new SearchCompanyBean(cname, capital, corporation, establishmentDate, cid);
                // The from value records which parser built the bean: FROM_SEARCH here and in
                // anaSearchList, FROM_VERIFICATION for the verification parsers.
                bean.setFrom(FROM_SEARCH);
                searchCompanyList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return searchCompanyList;
    }
    
    
    /** 
     * <p>anaSearchList:(分析普通搜索返回的数据). <br/>
     * @param result
     * @return
     */ 
    public static List<SearchCompanyBean> anaSearchList(String result)
    {
        // This parser uses the ent_name/eid key layout, unlike the company_name/regist_no layout
        // read by analysisCompanyListJson.
        List<SearchCompanyBean> searchCompanyList = new ArrayList<SearchCompanyBean>();
        // An empty string returns an empty list before JSON parsing is tried. A null result is not
        // checked and throws from length().
        if(result.length()==0)
            return searchCompanyList;
        JSONArray array;
        try {
            array = new JSONArray(result);
            for(int i=0; i<array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String cname = CommonUtil.getJsonValue(obj, "ent_name");
                String capital = CommonUtil.getJsonValue(obj, "reg_capital");
                String corporation = CommonUtil.getJsonValue(obj, "legal_person");
                String establishmentDate = CommonUtil.getJsonValue(obj, "start_date");
                // The "eid" value fills both companyId and cid, so the two bean fields hold the
                // same identifier.
                String companyId = CommonUtil.getJsonValue(obj, "eid");
                String cid = CommonUtil.getJsonValue(obj, "eid");
                String provinceCode = CommonUtil.getJsonValue(obj, "area_code");
                
                SearchCompanyBean bean = new SearchCompanyBean();
                bean.setCapital(capital);
                bean.setCid(cid);
                bean.setCompanyId(companyId);
                bean.setCompanyName(cname);
                bean.setCorporation(corporation);
                bean.setEstablishmentDate(establishmentDate);
                bean.setFrom(FROM_SEARCH);
                bean.setProvinceCode(provinceCode);
                
                // Runs on the fully populated bean, after every setter above, so it sees all the
                // fields of this record.
                CommonUtil.checkAllStringIsEmpty(bean);
                searchCompanyList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return searchCompanyList;
    }
    
    
    /**
     * <p>analysisVerificationCompanyListJson:(分析天眼查的返回的数据并放入到实体类中)<br/>
     * @return
     */
    public static List<SearchCompanyBean> analysisVerificationCompanyListJson(String result, String province)
    {
        // Accepts two key layouts in one array. Each field tries the camelCase key first (comName,
        // createDate, registNo) and falls back to the snake_case key when that lookup yields null.
        List<SearchCompanyBean> searchCompanyList = new ArrayList<SearchCompanyBean>();
        JSONArray array;
        try {
            array = new JSONArray(result);
            for(int i=0; i<array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String cname = CommonUtil.getJsonValue(obj, "comName");
                if(cname == null)
                    cname = CommonUtil.getJsonValue(obj, "company_name");
                String corporation = CommonUtil.getJsonValue(obj, "corporation");
                String capital = CommonUtil.getJsonValue(obj, "capital");
                String establishmentDate = CommonUtil.getJsonValue(obj, "createDate");
                if(establishmentDate == null)
                    establishmentDate = CommonUtil.getJsonValue(obj, "establishment_date");
                // The registration number goes into companyId only. cid is left unset here,
                // whereas anaVerSearchList fills both.
                String cid = CommonUtil.getJsonValue(obj, "registNo");
                if(cid == null)
                    cid = CommonUtil.getJsonValue(obj, "regist_no");
                String url = CommonUtil.getJsonValue(obj, "url");

                // The fallback lookups above happen before these isNull calls, so the
                // normalisation applies to whichever key supplied the value.
                corporation = CommonUtil.isNull(corporation);
                establishmentDate = CommonUtil.isNull(establishmentDate);
                capital = CommonUtil.isNull(capital);
                
                SearchCompanyBean bean = new SearchCompanyBean();
                bean.setCompanyName(cname);
                bean.setCompanyId(cid);
                bean.setUrl(url);
                bean.setCapital(capital);
                bean.setCorporation(corporation);
                bean.setEstablishmentDate(establishmentDate);
                // The province code is taken from the caller, not read from the JSON.
                bean.setProvinceCode(province);
                bean.setFrom(FROM_VERIFICATION);
                
                CommonUtil.checkAllStringIsEmpty(bean);
                searchCompanyList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return searchCompanyList;
    }
    
    /** 
     * <p>anaVerSearchList:(分析验证码搜索之后返回的数据). <br/>
     * @param result
     * @return
     */ 
    public static List<SearchCompanyBean> anaVerSearchList(String result, String province)
    {
        // Reads the ent_name/reg_no layout. Like analysisVerificationCompanyListJson it has no
        // empty-string guard, so an empty result throws JSONException inside the try, which is
        // printed, and an empty list is returned.
        List<SearchCompanyBean> searchCompanyList = new ArrayList<SearchCompanyBean>();
        JSONArray array;
        try {
            array = new JSONArray(result);
            for(int i=0; i<array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String cname = CommonUtil.getJsonValue(obj, "ent_name");
                String corporation = CommonUtil.getJsonValue(obj, "corporation");
                String capital = CommonUtil.getJsonValue(obj, "capital");
                String establishmentDate = CommonUtil.getJsonValue(obj, "create_date");
                // "reg_no" fills both companyId and cid.
                String companyID = CommonUtil.getJsonValue(obj, "reg_no");
                String url = CommonUtil.getJsonValue(obj, "url");
                String cid = CommonUtil.getJsonValue(obj, "reg_no");
                CommonUtil.getJsonValue(obj, "reg_dept");
                
                
                SearchCompanyBean bean = new SearchCompanyBean();
                bean.setCompanyName(cname);
                bean.setCompanyId(companyID);
                bean.setCid(cid);
                bean.setUrl(url);
                bean.setCapital(capital);
                bean.setCorporation(corporation);
                bean.setEstablishmentDate(establishmentDate);
                bean.setProvinceCode(province);
                bean.setFrom(FROM_VERIFICATION);
                
                CommonUtil.checkAllStringIsEmpty(bean);
                searchCompanyList.add(bean);
            }
            
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return searchCompanyList;
    }
    

    
    /**
     * <p>analysisHotListJson:(分析热点企业列表数据)<br/>
     * @param result
     * @return
     */
    public static List<HotCompanyBean> analysisHotListJson(String result)
    {
        // Only companyName goes through isNull. The registration number, date, capital and
        // corporation reach the bean exactly as getString returned them.
        List<HotCompanyBean> hotCompanyList = new ArrayList<HotCompanyBean>();
        JSONArray array;
        try {
            array = new JSONArray(result);
            for(int i=0; i<array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                String companyName = obj.getString("company_name");
                String companyNo = obj.getString("regist_no");
                String establishment = obj.getString("establishment_date");
                String capital = obj.getString("capital");
                String corporation = obj.getString("corporation");
                
                companyName = CommonUtil.isNull(companyName);
                
                HotCompanyBean bean = new HotCompanyBean(companyName, companyNo, establishment, capital, corporation);
                
                hotCompanyList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        
        return hotCompanyList;
    }
    
    /** 
     * <p>anaHotList:(处理后台返回的热点企业数据). <br/>
     * @param result
     * @return
     * @throws Exception
     */ 
    public static List<HotCompanyBean> anaHotList(String result)throws Exception
    {
        // Unlike the other parsers, this one does not catch JSONException. A malformed string or
        // any element missing one of the keys read with getString aborts the whole call, and no
        // partial list is returned.
        List<HotCompanyBean> list = new ArrayList<HotCompanyBean>();
        JSONArray arr = new JSONArray(result);
        
        
        for(int i=0; i<arr.length(); i++)
        {
            JSONObject obj = arr.getJSONObject(i);
            String companyName = obj.getString("ent_name");
            String companyNo = obj.getString("eid");
            
            String establishment  = obj.getString("create_time");
            String capital = obj.getString("reg_capital");
            String corporation = obj.getString("legal_person");
            obj.getString("reg_dept");
            
            // Constructor order is name, number, date, capital, person, matching the order used in
            // analysisHotListJson.
            HotCompanyBean bean = new HotCompanyBean(companyName, companyNo, establishment, capital, corporation);
            
            CommonUtil.checkAllStringIsEmpty(bean);
            list.add(bean);
        }
        
        
        return list;
    }
    
    
    /**
     * <p>analysisAroundJson:(分析周围企业列表)<br/>
     * @param result
     */
    public static void analysisAroundJson(String result, List<AroundBean> nearList){
        // Appends to the caller's nearList instead of returning a new list. Entries already
        // present are kept, and if an element fails to parse, the beans added before it stay in
        // the list.
        JSONArray array;
        try {
            array = new JSONArray(result);
            for(int i=0; i<array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                double longitude = obj.getDouble("near_longitude");
                double latitude = obj.getDouble("near_latitude");
                String companyName = obj.getString("near_name");
                String address = obj.getString("near_address");
                String tel = obj.getString("near_teltphone");
                int level = obj.getInt("near_evaluation");
                // LatLng takes latitude first, the reverse of the order in which the two doubles
                // are read above.
                AroundBean bean = new AroundBean(new LatLng(latitude, longitude), companyName, address, tel, level);
                nearList.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
    
    
}

/*
 * Turns the JSON from a login reply into a LogJsonBean. The "keycode" field is Base64-decoded and
 * used as the key of an AesCode cipher, which then decrypts the nickname, phone and email fields.
 * The uid is kept as sent. Empty fields become "---", and the bean also carries the cipher and
 * both forms of the key.
 */
package com.prinenor.chachabei.managers;

import com.prinenor.chachabei.beans.LogJsonBean;
import com.prinenor.chachabei.safety.AesCode;
import com.prinenor.chachabei.safety.Base64;

import org.json.JSONObject;

/**
 * 账户管理器
 *
 */
public class AccountManager {

    
    /**
     * <p>handleLoginJson:(处理登陆之后获取的json并返回的都是JsonBean对象). <br/>
     * @param result
     * @return
     * @throws Exception
     */
    public static LogJsonBean handleLoginJson(String result) throws Exception
    {
        // getString throws JSONException when a key is missing, so the reply must carry all five
        // fields.
        JSONObject obj = new JSONObject(result);
        String baseKeycode = obj.getString("keycode");
        // new String(byte[]) decodes with the platform default charset.
        String keycode = new String(Base64.decode(baseKeycode));
        AesCode aes = new AesCode(keycode);
        String enUid = obj.getString("uid");
        String enNickName = obj.getString("nickname");
        String enTelephone = obj.getString("mobilephone");
        String enEmail = obj.getString("email");
        // The "---" placeholders remain for any field whose value is an empty string, so the bean
        // never holds an empty value for these four fields.
        String uid = "---";
        String nickName = "---";
        String telephone = "---";
        String email = "---";
        if(enUid!=null && !enUid.isEmpty())
            uid = enUid;
        if(enNickName!=null && ! enNickName.equals(""))
            nickName = aes.decrypt(enNickName);
        if(enTelephone != null && !enTelephone.equals(""))
            telephone = aes.decrypt(enTelephone);
        if(enEmail != null && !enEmail.equals(""))
            email = aes.decrypt(enEmail);
        return new LogJsonBean(aes, baseKeycode, keycode, uid, nickName, telephone, email);
    }
}

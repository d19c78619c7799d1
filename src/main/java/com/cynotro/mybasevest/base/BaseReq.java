/*
 * Accumulates request parameters as a query string of key=value pairs joined by ampersands. It
 * returns that string raw, passed through Rsa.encryptByPublic, or URL-encoded as UTF-8.
 */
package com.cynotro.mybasevest.base;

import com.cynotro.mybasevest.utils.HttpUtil.Rsa;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class BaseReq {

    private String secret;//请求加密数据
    private StringBuffer sb;
    private String encoderStr;
    private int keyCount;

    public BaseReq() {
        sb = new StringBuffer();
        keyCount = 0;
    }


    /**
     * 添加参数
     *
     * @param key
     * @param values
     */
    public void setKey(String key, String values) {
        // The first key gets no separator: setKey("a","1") then setKey("b","2") gives "a=1&b=2".
        // Keys and values are appended as given, without escaping.
        if (keyCount == 0) {
            sb.append(key + "=" + values);
        } else {
            sb.append("&" + key + "=" + values);
        }
        keyCount++;
    }

    public String getString(){
        return sb.toString();
    }

    /**
     * Recomputes secret on every call and caches it; getSecrets returns whatever was last computed
     * or set.
     */
    public String getSecret() {
        secret= Rsa.encryptByPublic(sb.toString());
        return secret;
    }

    public String getEncoderStr() {
        try {
            encoderStr = URLEncoder.encode(sb.toString(),"UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return encoderStr;
    }

    public void setSecret(String secret) {
        this.secret = secret;
    }

    public String getSecrets() {
        return secret;
    }
}

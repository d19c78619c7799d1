package com.cynotro.mybasevest.bean;

import java.util.List;

/**
 * 验证码：data 为 [手机号, 验证码]
 */
public class VerifyBean {

    private List<String> data;

    public List<String> getData() {
        return data;
    }
}

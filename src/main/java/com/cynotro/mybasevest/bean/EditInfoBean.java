package com.cynotro.mybasevest.bean;

/**
 * 修改个人信息：data 为修改后的用户
 */
public class EditInfoBean {

    private UserBean.DataBean data;

    public UserBean.DataBean getData() {
        return data;
    }
}

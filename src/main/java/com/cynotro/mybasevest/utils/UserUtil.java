/*
 * Tracks the login through a UserBean saved as JSON under one preferences key. On login and logout
 * it mirrors the bean's uuid, jwt and id values into static fields of MyApplication. isLogin
 * checks the saved bean, not those static fields.
 */
package com.cynotro.mybasevest.utils;

import android.content.Context;
import android.content.Intent;

import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.ui.activity.LoginActivity;

public class UserUtil {

    private static final String USER_KEY = "userobject";

    public static boolean isLogin(Context context) {
        // Reads and parses the saved JSON on each call.
        return getUserBean(context) != null;
    }

    //未登录时返回null
    public static UserBean getUserBean(Context context) {
        return SPUtils.getObject(context, USER_KEY, UserBean.class);
    }

    //保存用户信息并刷新全局的用户标识
    public static void loginSuccess(Context context, UserBean userBean) {
        SPUtils.setObject(context, USER_KEY, userBean);
        MyApplication.userBean = userBean;
        MyApplication.UUID = userBean.getData().getUuid();
        MyApplication.AUTH = userBean.getData().getJwt();
        MyApplication.MENBER_ID = userBean.getData().getId();
    }

    public static void loginOut(Context context) {
        SPUtils.remove(context, USER_KEY);
        MyApplication.userBean = null;
        // Logout resets the mirrored fields to "" and the bean to null, so none of the previous
        // user's values remain.
        MyApplication.UUID = "";
        MyApplication.AUTH = "";
        MyApplication.MENBER_ID = "";
    }

    //已登录返回true，未登录打开登录页
    public static boolean isLoginOrOpen(Context context) {
        if (isLogin(context)) {
            return true;
        }
        context.startActivity(new Intent(context, LoginActivity.class));
        return false;
    }
}

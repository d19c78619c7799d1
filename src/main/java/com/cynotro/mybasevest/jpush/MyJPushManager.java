/*
 * Keeps a lazily created singleton that syncs the push alias with login state. Each initPush call
 * bumps a sequence number and then either sets the alias to the logged-in user's id or deletes it,
 * passing the sequence so each result can be matched to its call.
 */
package com.cynotro.mybasevest.jpush;

import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.UserUtil;

//极光推送别名管理，别名为登录用户的id
public class MyJPushManager {

    private static MyJPushManager instance;
    private int sequence = 0;

    /**
     * synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized MyJPushManager getInstance() {
        if (instance == null) {
            instance = new MyJPushManager();
        }
        return instance;
    }

    //已登录设置别名，未登录删除别名
    public void initPush(Context context) {
        // Incremented first, so every call, logged in or not, uses a new number; for example, the
        // third call sends 3.
        sequence++;
        if (UserUtil.isLogin(context)) {
            String alias = UserUtil.getUserBean(context).getData().getId();
            LogUtils.e("setAlias==>" + alias);
            JPushInterface.setAlias(context, sequence, alias);
        } else {
            LogUtils.e("deleteAlias==>" + sequence);
            JPushInterface.deleteAlias(context, sequence);
        }
    }
}

/*
 * Keeps one shared holder tying a ProgressDialog to a Context. getInstance replaces the holder
 * whenever a different Context is passed, dismissing the old dialog first, and show and dismiss
 * act on whichever holder is current. show does nothing until getInstance has been called once.
 */
package com.cynotro.mybasevest.dialog;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * 全局加载框：getInstance(界面) 绑定当前界面，show/dismiss 为静态方法，未显示时 dismiss 不做任何事
 */
public class LoadingDailog {

    private static LoadingDailog instance;
    private Context context;
    private ProgressDialog progressDialog;

    private LoadingDailog(Context context) {
        this.context = context;
    }

    public static LoadingDailog getInstance(Context context) {
        //换了界面就换一个加载框
        if (instance == null || instance.context != context) {
            dismiss();
            instance = new LoadingDailog(context);
        }
        return instance;
    }

    public static void show() {
        show("加载中...");
    }

    public static void show(String msg) {
        if (instance == null) {
            return;
        }
        // Created lazily on the first show and reused after that; later calls only change its
        // message.
        if (instance.progressDialog == null) {
            instance.progressDialog = new ProgressDialog(instance.context);
            instance.progressDialog.setCanceledOnTouchOutside(false);
        }
        instance.progressDialog.setMessage(msg);
        // Repeated show calls just update the message instead of showing the dialog again.
        if (!instance.progressDialog.isShowing()) {
            instance.progressDialog.show();
        }
    }

    public static void dismiss() {
        if (instance != null && instance.progressDialog != null && instance.progressDialog.isShowing()) {
            instance.progressDialog.dismiss();
        }
    }
}

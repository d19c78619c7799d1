/*
 * Decides where the app goes from the splash screen. getRedirect asks a remote redirect service
 * for this package's settings on a background thread and forwards the reply to handler. Handler
 * calls intentType for valid JSON, or startAct directly on failure. intentType saves the app id,
 * module host URLs and the redirect flag and URL, then calls startAct. startAct opens a web
 * activity when the flag is "1", otherwise the login screen, or for a logged-in user
 * getHealthTarget, which chooses the main screen or the info-input screen.
 */
package com.cynotro.mybasevest.mvp.presenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.cynotro.mybasevest.base.BasePresenter;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.HealthTargetBean;
import com.cynotro.mybasevest.bean.ModuleUrlBean;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.ISplashActivity;
import com.cynotro.mybasevest.mvp.model.HealthTargetModel;
import com.cynotro.mybasevest.real.RealActivity;
import com.cynotro.mybasevest.ui.activity.InputInfo1Activity;
import com.cynotro.mybasevest.ui.activity.LoginActivity;
import com.cynotro.mybasevest.ui.activity.MainActivity;
import com.cynotro.mybasevest.utils.AppUtils;
import com.cynotro.mybasevest.utils.InfoDataManager;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.SPUtils;
import com.cynotro.mybasevest.utils.UrlManager;
import com.cynotro.mybasevest.utils.UserUtil;
import com.cynotro.mybasevest.utils.Util;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashPersenter extends BasePresenter<ISplashActivity> {
    /**
     * The package name is sent as app_id, so settings are looked up per installed app; the WEBURL
     * meta-data value is only logged.
     */
    public void getRedirect() {
        LogUtils.e("weburl==>" + (String) AppUtils.getMetaData(getView().getContext(), "WEBURL"));
        String url = "https://www.redirect-host.example/v3/app/redirect?app_id=" + getView().getContext().getPackageName();

        LogUtils.e("url==>" + url);
        OkHttpClient client = new OkHttpClient();
        Request request = new Request.Builder().url(url).get().build();
        Call call = client.newCall(request);
        // OkHttp calls these on a background thread, so results go to handler as what 0 for a
        // network failure and what 1 with the raw body.
        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String str = response.body().string();
                Message msg = new Message();
                msg.what = 1;
                msg.obj = str;
                handler.sendMessage(msg);
            }
        });
    }

    /**
     * Runs on the looper of the thread that creates the presenter, so intentType and startAct,
     * which start activities, run there. A network failure or a body that is not valid JSON both
     * fall back to startAct, which then relies on values saved by an earlier launch.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    startAct();
                    break;
                case 1:
                    try {
                        JSONObject jsonObject = new JSONObject((String) msg.obj);
                        intentType(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        startAct();
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };
    /**
     * Redirect flag and URL from the latest successful response; both stay empty when the request
     * fails or errno is not "000".
     */
    private String rflag = "";
    private String rurl = "";

    /**
     * Only errno "000" is parsed; any other code goes straight to startAct with the fields
     * unchanged. The app id is written both to preferences and to MyApplication.APP_ID, so later
     * requests in this run use it at once.
     */
    @SuppressLint("CheckResult")
    public void intentType(JSONObject jsonObject) {
        String errno = jsonObject.optString("errno");
        String errmsg = jsonObject.optString("errmsg");
        String result = jsonObject.optString("result");
        Log.e("ssss", "errno==>" + errno);
        Log.e("ssss", "errmsg==>" + errmsg);
        Log.e("ssss", "result==>" + result);
        if ("000".equals(errno)) {
            Gson gson = new Gson();
            ModuleUrlBean moduleUrlBean = gson.fromJson(jsonObject.optString("result"), ModuleUrlBean.class);
            LogUtils.e("ModuleUrlBean==" + moduleUrlBean);
            rflag = moduleUrlBean.getIs_wap();
            rurl = moduleUrlBean.getWap();
            SPUtils.setString(getView().getContext(), "appid", moduleUrlBean.getId());
            MyApplication.APP_ID = moduleUrlBean.getId();
            // Modules are matched by substrings of their names. A name containing several markers
            // sets several URLs, and when two modules match the same marker the later one wins.
            // Each host is also saved to preferences under its URL key.
            for (int i = 0; i < moduleUrlBean.getModule().size(); i++) {
                if (moduleUrlBean.getModule().get(i).getName().contains("会员")) {
                    UrlManager.getInstance().setUSER_URL(moduleUrlBean.getModule().get(i).getHost());
                    SPUtils.setString(getView().getContext(), "USER_URL", UrlManager.getInstance().getUSER_URL());
                }
                if (moduleUrlBean.getModule().get(i).getName().contains("论坛")) {
                    UrlManager.getInstance().setCOMMUNITY_URL(moduleUrlBean.getModule().get(i).getHost());
                    SPUtils.setString(getView().getContext(), "COMMUNITY_URL", UrlManager.getInstance().getCOMMUNITY_URL());
                }
                if (moduleUrlBean.getModule().get(i).getName().contains("banner")) {
                    UrlManager.getInstance().setCOMMUNITY_BANNER(moduleUrlBean.getModule().get(i).getHost());
                    SPUtils.setString(getView().getContext(), "COMMUNITY_BANNER", UrlManager.getInstance().getCOMMUNITY_BANNER());
                }
                if (moduleUrlBean.getModule().get(i).getName().contains("健康")) {
                    UrlManager.getInstance().setCOMMUNITY_HEALTH(moduleUrlBean.getModule().get(i).getHost());
                    SPUtils.setString(getView().getContext(), "COMMUNITY_HEALTH", UrlManager.getInstance().getCOMMUNITY_HEALTH());
                }
            }

            LogUtils.e("isNetworkConnected==" + Util.isNetworkConnected(getView().getContext()));
            LogUtils.e("isNetworkConnected111==");
            LogUtils.e("getUSER_URL==" + UrlManager.getInstance().getUSER_URL());
            LogUtils.e("getFIELD_URL==" + UrlManager.getInstance().getFIELD_URL());
            LogUtils.e("getCOMMUNITY_URL==" + UrlManager.getInstance().getCOMMUNITY_URL());
            startAct();
        } else {
            startAct();
        }

    }

    /**
     * A fresh flag of "1" is saved with its URL, and then a saved flag of "1" overrides the
     * in-memory pair. Once any launch has stored "1", later launches open RealActivity with the
     * saved URL even when the request fails or returns another flag.
     */
    public void startAct() {
        if ("1".equals(rflag)) {
            SPUtils.setString(getView().getContext(), "rflag", rflag);
            SPUtils.setString(getView().getContext(), "rurl", rurl);
        }
        if(SPUtils.getString(getView().getContext(), "rflag").equals("1")){
            rflag=SPUtils.getString(getView().getContext(), "rflag");
            rurl=SPUtils.getString(getView().getContext(), "rurl");
        }
        if ("1".equals(rflag)) {
            Intent intents = new Intent(getView().getContext(), RealActivity.class);
            Bundle bundle = new Bundle();
            // The URL is passed in the bundle under the "url" key.
            bundle.putSerializable("url", rurl);
            intents.putExtras(bundle);
            getView().getContext().startActivity(intents);
            ((Activity) getView().getContext()).finish();
        } else {

            // The Context is cast to Activity to finish the splash, so getView().getContext() must
            // return the hosting Activity.
            if (UserUtil.isLogin(getView().getContext())) {
                getHealthTarget();
            } else {
                Intent intents = new Intent(getView().getContext(), LoginActivity.class);
                getView().getContext().startActivity(intents);
                ((Activity) getView().getContext()).finish();
            }

        }
    }

    /**
     * Sends the app id set by intentType when the redirect succeeded. Success stores the health
     * target in InfoDataManager and opens MainActivity; a failure response opens
     * InputInfo1Activity. Error and completion do nothing.
     */
    public void getHealthTarget() {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        baseReq.setKey("member_id", MyApplication.MENBER_ID);
        DataModel.request(new HealthTargetModel())
                .params(baseReq)
                .execute(new com.cynotro.mybasevest.mvp.Callback<HealthTargetBean>() {
                    @Override
                    public void onSuccess(String message, HealthTargetBean healthTargetBean) {
                        InfoDataManager.getInstance().setData(healthTargetBean);
                        Intent intent = new Intent(getView().getContext(), MainActivity.class);
                        getView().getContext().startActivity(intent);
                        ((Activity) getView().getContext()).finish();
                    }

                    @Override
                    public void onFailure(String errMessage) {

                        Intent intent = new Intent(getView().getContext(), InputInfo1Activity.class);
                        getView().getContext().startActivity(intent);
                        ((Activity) getView().getContext()).finish();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError() {

                    }
                });
    }


}

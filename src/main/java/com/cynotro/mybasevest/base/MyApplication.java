/*
 * Application entry point that keeps session state in static fields and sets up push and, on
 * request, location. At creation it stores the instance and restores a saved login into the static
 * user fields and server URLs. It then refreshes the profile from the server and initialises push.
 * getLatLog starts periodic location updates, and the listener writes the coordinates into
 * DataManager as strings.
 */
package com.cynotro.mybasevest.base;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.jpush.MyJPushManager;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.MyInfoModel;
import com.cynotro.mybasevest.utils.DataManager;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.SPUtils;
import com.cynotro.mybasevest.utils.UrlManager;
import com.cynotro.mybasevest.utils.UserUtil;

public class MyApplication extends Application {

    /**
     * Set in onCreate; getMyApplication returns null before that.
     */
    private static MyApplication instance;//当前全局上下文
    public static UserBean userBean;//用户信息对象
    public static String APP_ID="1";//当前参数
    public static String IMEI = "";
    public static String UUID="";//用户的标识
    public static String AUTH = "";//用户权限
    /**
     * Filled from the saved user in init; with nobody logged in they keep their initial values.
     */
    public static String MENBER_ID="";

    private LocationClient mLocClient;
    /**
     * Created along with the application and registered on every client that getLatLog builds.
     */
    private MyLocationListenner myListener = new MyLocationListenner();

    @Override
    public void onCreate() {
        super.onCreate();
        MultiDex.install(this);
        instance = this;
        init();
    }


    public static Context getMyApplication() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * 初始化
     */
    private void init() {
        IMEI = JPushInterface.getUdid(this);
        // Requires the stored user bean and its data whenever the login check passes, because
        // their getters are called directly.
        if (UserUtil.isLogin(this)) {
            userBean= UserUtil.getUserBean(this);
            LogUtils.e("user=="+userBean.toString());
            UUID = userBean.getData().getUuid();
            AUTH=userBean.getData().getJwt();
            MENBER_ID=userBean.getData().getId();
            APP_ID = SPUtils.getString(this, "appid");
            UrlManager.getInstance().setUSER_URL(SPUtils.getString(this, "USER_URL"));
            UrlManager.getInstance().setFIELD_URL(SPUtils.getString(this, "FIELD_URL"));
            UrlManager.getInstance().setCOMMUNITY_URL(SPUtils.getString(this, "COMMUNITY_URL"));
            // Runs after APP_ID and UUID are restored, because getInfo sends those values.
            getInfo();//主动获取最新的用户信息
        }
        //设置极光推送的初始化
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
        MyJPushManager.getInstance().initPush(this);//设置推动别名
        Log.e("ssss","极光==>"+JPushInterface.getRegistrationID(this));
        Log.e("ssss","包名==>"+getPackageName());
    }

    /**
     * 调用数据接口获取
     */
    public void getInfo() {
        // Sends app_id and uuid, for example "app_id=1&uuid=u1". On success the fresh profile is
        // saved through UserUtil.loginSuccess; failures and errors are ignored, so the cached
        // profile stays in use.
        if(UserUtil.isLogin(this)){
            BaseReq mBaseReq = new BaseReq();
            mBaseReq.setKey("app_id", APP_ID);
            mBaseReq.setKey("uuid", UUID);
            LogUtils.e("getInfo=="+mBaseReq.getString());
            DataModel.request(new MyInfoModel()).params(mBaseReq,false).execute(new Callback<UserBean>() {
                @Override
                public void onSuccess(String message, UserBean data) {
                    LogUtils.e("myapplication=="+data.toString());
                    UserUtil.loginSuccess(MyApplication.this.getApplicationContext(),data);
                }

                @Override
                public void onFailure(String message) {}

                @Override
                public void onError() {}

                @Override
                public void onComplete() {}
            });
        }
    }

    /**
     * 开启定位
     */
    public void getLatLog(){
        // 定位初始化
        mLocClient = new LocationClient(this);
        // Each call builds a new client and registers the shared listener on it.
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型
        // A span of 1000 ms asks for a fix about once a second, so the listener keeps updating
        // DataManager while the client runs.
        option.setScanSpan(1000); //扫描间隔时间
        option.setIsNeedAddress(false);//设置是否需要地址信息
        mLocClient.setLocOption(option);
        mLocClient.start();
    }

    /**
     * 内部监听定位信息
     */
    public class MyLocationListenner implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {
            LogUtils.e("定位SDK监听函数==>");
            // A null fix is skipped, so DataManager keeps the previous coordinates.
            if (location == null) return;
            LogUtils.e("latmain==>"+location.getLatitude());
            LogUtils.e("logmain==>"+location.getLongitude());
            // Coordinates are stored as decimal strings by concatenation, e.g. 39.9 becomes
            // "39.9".
            DataManager.getInstance().setLatitude(location.getLatitude()+"");
            DataManager.getInstance().setLongitude(location.getLongitude()+"");
        }
    }
}

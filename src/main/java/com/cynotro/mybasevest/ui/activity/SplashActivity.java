/*
 * Splash screen that decides where the app goes on launch. initView attaches the presenter. On
 * systems before Android 6.0 it goes straight to startMain; on later ones it first checks six
 * runtime permissions and continues only when all are held, or when the first one is granted in
 * the result callback. startMain requests location through the application object. When the device
 * is online it leaves the next step to the presenter; when offline it stores three default base
 * URLs and routes by login state.
 */
package com.cynotro.mybasevest.ui.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.annotation.NonNull;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.mvp.ISplashActivity;
import com.cynotro.mybasevest.mvp.presenter.SplashPersenter;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.SPUtils;
import com.cynotro.mybasevest.utils.UrlManager;
import com.cynotro.mybasevest.utils.UserUtil;
import com.cynotro.mybasevest.utils.Util;

import pub.devrel.easypermissions.EasyPermissions;

public class SplashActivity extends BaseActivity implements ISplashActivity {

    //6.0以上动态权限
    private static final int RC_LOCATION_CONTACTS_PERM = 124;
    /**
     * hasLocationAndContactsPermissions needs every entry in this set, while the result handler
     * looks only at the first.
     */
    private static final String[] LOCATION_AND_CONTACTS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.CALL_PHONE
    };

    private SplashPersenter persenter;
    /**
     * Read once when the activity is constructed and compared with VERSION_CODES.M, the level
     * where runtime permissions begin.
     */
    private int sysSdkVersion = Build.VERSION.SDK_INT;//手机的系统sdk版本

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public int intiLayout() {
        return R.layout.activity_splash;
    }

    @Override
    public void initView() {
        persenter = new SplashPersenter();
        persenter.attachView(this);
         // Only logs connectivity; startMain checks it again to choose its path.
         LogUtils.e("isNetworkConnected=="+ Util.isNetworkConnected(this));
        if (sysSdkVersion < Build.VERSION_CODES.M) {
            startMain();
        } else {
            locationAndContactsTask();
        }
    }

    /**
     * @function 跳转至首页或者登录界面
     */
    @SuppressLint("CheckResult")
    private void startMain() {
        ((MyApplication) getApplication()).getLatLog();
        // When online, no URL defaults are written here. When offline, each default is set on the
        // UrlManager singleton and then copied into preferences under a key of the same name.
        if (Util.isNetworkConnected(SplashActivity.this)) {
            persenter.getRedirect();
        } else {

            //默认网址
            UrlManager.getInstance().setUSER_URL("http://member.sample-site.example/");
            SPUtils.setString(this, "USER_URL", UrlManager.getInstance().getUSER_URL());

            UrlManager.getInstance().setFIELD_URL("http://reserve.sample-site.example/");
            SPUtils.setString(this, "FIELD_URL", UrlManager.getInstance().getFIELD_URL());

            UrlManager.getInstance().setCOMMUNITY_URL("http://bbs.sample-site.example/");
            SPUtils.setString(this, "COMMUNITY_URL", UrlManager.getInstance().getCOMMUNITY_URL());


            // A logged-in user whose stored height is exactly the string "0.00" goes to
            // InputInfo1Activity, other logged-in users go to MainActivity, and guests go to
            // LoginActivity. Each branch finishes the splash, so Back does not return to it.
            if (UserUtil.isLogin(this)) {
                if ("0.00".equals(UserUtil.getUserBean(this).getData().getHeight())) {
                    startActivity(new Intent(this, InputInfo1Activity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            } else {
                startActivity(new Intent(this, LoginActivity.class));
                finish();
            }
        }
    }

    /**
     * When a request is needed, its answer comes back through onRequestPermissionsResult under
     * RC_LOCATION_CONTACTS_PERM.
     */
    public void locationAndContactsTask() {

        // If every permission is already held, no dialog is shown and startMain runs at once.
        if (hasLocationAndContactsPermissions()) {
            // Have permissions, do the thing!
            startMain();
        } else {
            // Ask for the permissions
            EasyPermissions.requestPermissions(this, getString(R.string.rationale),
                    RC_LOCATION_CONTACTS_PERM, LOCATION_AND_CONTACTS);
        }
    }

    private boolean hasLocationAndContactsPermissions() {
        return EasyPermissions.hasPermissions(this, LOCATION_AND_CONTACTS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Any other request code is ignored.
        switch (requestCode) {
            case RC_LOCATION_CONTACTS_PERM:
                // Only the first result, the storage read permission, decides. If it is denied the
                // splash closes; if the array is empty, it stays open without navigating.
                if (grantResults.length > 0) {
                    if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // 第一个权限已被授予
                        startMain();
                    } else {
                        finish();
                    }
                }
                break;
        }

    }
}

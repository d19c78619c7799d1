package com.cynotro.mybasevest.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;

import com.cynotro.mybasevest.AppTest;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.ui.activity.LoginActivity;
import com.cynotro.mybasevest.ui.activity.SplashActivity;
import com.cynotro.mybasevest.utils.UrlManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

public class LaunchTest extends AppTest {

    private static SplashActivity launchAndAllow() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        int[] granted = new int[request.requestedPermissions.length];
        for (int i = 0; i < granted.length; i++) granted[i] = PackageManager.PERMISSION_GRANTED;
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        return splash;
    }

    @Test
    public void firstStartGoesThroughTheRedirectToLogin() {
        SplashActivity splash = launchAndAllow();
        next(splash, LoginActivity.class);
        assertEquals("http://member.standin/", UrlManager.getInstance().getUSER_URL());
        assertEquals("1", MyApplication.APP_ID);
    }
}

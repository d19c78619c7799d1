/*
 * Drives the splash screen under Robolectric from the permission prompt to the screen it opens,
 * and checks what it leaves behind: URLs and app id from the redirect service, the remembered wap
 * answer and the location fix. `launch` answers the storage prompt; `opened` waits for the next
 * started activity and turns its intent into a class. The tests share state across launches:
 * prefs, `MyApplication` statics and the test server's requests and overrides. Each test restores
 * the overrides it changes.
 */
package com.cynotro.mybasevest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.cynotro.mybasevest.AppTest;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.real.RealActivity;
import com.cynotro.mybasevest.ui.activity.InputInfo1Activity;
import com.cynotro.mybasevest.ui.activity.LoginActivity;
import com.cynotro.mybasevest.ui.activity.MainActivity;
import com.cynotro.mybasevest.ui.activity.SplashActivity;
import com.cynotro.mybasevest.utils.DataManager;
import com.cynotro.mybasevest.utils.InfoDataManager;
import com.cynotro.mybasevest.utils.SPUtils;
import com.cynotro.mybasevest.utils.UrlManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

public class LaunchTest extends AppTest {

    /**
     * Shorthand for a user who allows every permission the splash asks for.
     */
    private static SplashActivity launchAndAllow() {
        return launch(PackageManager.PERMISSION_GRANTED);
    }

    /** Starts the splash and answers its permission prompt with the given result for every permission. */
    private static SplashActivity launch(int result) {
        // `setup()` runs create, start and resume, so the permission request has already been made
        // when this returns.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        if (request == null) return splash; // granted at an earlier start
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Granting on the application shadow makes later permission checks pass too, so the next
        // launch in the same test finds nothing to request.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(splash.getApplication()).grantPermissions(request.requestedPermissions);
        // Every requested permission gets the same answer; for example, two permissions denied
        // gives {DENIED, DENIED}.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        splash.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
        return splash;
    }

    /** The class of the screen the splash opens. */
    private static Class<?> opened(Activity from) throws Exception {
        // The splash starts its next screen only after asynchronous work, so this polls instead of
        // reading the intent at once.
        waitFor("next screen", () -> started(from) != null);
        // `getNextStartedActivity` takes the intent off the shadow's queue, so each launch is read
        // once and a later call sees only newer starts.
        return Class.forName(shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void firstStartGoesThroughTheRedirectToLogin() {
        SplashActivity splash = launchAndAllow();
        next(splash, LoginActivity.class);
        // These values come from the redirect response, which shows the splash stored them before
        // routing.
        assertEquals("http://member.standin/", UrlManager.getInstance().getUSER_URL());
        assertEquals("http://health.standin/", UrlManager.getInstance().getCOMMUNITY_HEALTH());
        assertEquals("http://banner.standin/", UrlManager.getInstance().getCOMMUNITY_BANNER());
        assertEquals("http://bbs.standin/", SPUtils.getString(splash, "COMMUNITY_URL"));
        assertEquals("1", MyApplication.APP_ID);
        assertEquals("1", SPUtils.getString(splash, "appid"));
        // Proves the URLs above came from a real redirect request rather than stored defaults.
        assertTrue(server.requests().stream().anyMatch(r -> r.startsWith("GET https://www.redirect-host.example/v3/app/redirect")));
    }

    @Test
    public void deniedStoragePermissionClosesTheSplash() {
        SplashActivity splash = launch(PackageManager.PERMISSION_DENIED);
        // Runs the posted work so the denial has taken effect before the splash is checked.
        idle();
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
    }

    @Test
    public void failedRedirectStillRoutesByLoginState() throws Exception {
        server.failNext("GET v3/app/redirect"); // an error page instead of JSON
        assertEquals(LoginActivity.class, opened(launchAndAllow()));
        System.setProperty("https.proxyPort", String.valueOf(closedPort())); // no network on the way to the redirect service
        try {
            assertEquals(LoginActivity.class, opened(launchAndAllow()));
        } finally {
            // Puts the server's proxy properties back, so a failed assertion cannot leave later
            // tests without a network.
            server.setSystemProperties();
        }
    }

    @Test
    public void loggedInMemberIsRoutedByTheHealthTarget() throws Exception {
        login(newMobile());
        // A member without a saved height and weight is sent to the first profile step.
        assertEquals(InputInfo1Activity.class, opened(launchAndAllow()));
        saveProfile("170", "70", "65");
        // Once the profile is saved the same launch path goes to the main screen.
        assertEquals(MainActivity.class, opened(launchAndAllow()));
        // Checks that routing fetched and cached the health target from the server.
        assertEquals("65", InfoDataManager.getInstance().getData().getData().getTarget_weight());
    }

    @Test
    public void wapAnswerOpensTheWapPageAndIsRemembered() throws Exception {
        // `setRedirect` returns the previous value, which the finally block puts back.
        Object wap = server.setRedirect("is_wap", "1"), url = server.setRedirect("wap", "http://wap.standin/");
        try {
            RealActivity real = next(launchAndAllow(), RealActivity.class);
            assertEquals("http://wap.standin/", shadowOf((WebView) view(real, R.id.web_view)).getLastLoadedUrl());
        } finally {
            server.setRedirect("is_wap", wap);
            server.setRedirect("wap", url);
        }
        // With the redirect overrides already restored, a launch still opening the wap screen
        // proves the answer was saved locally.
        assertEquals(RealActivity.class, opened(launchAndAllow()));
    }

    @Test
    public void offlineStoresDefaultUrlsAndRoutesByStoredHeight() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // With no active network the splash must skip the redirect service and fall back to
        // default URLs.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        // Counted before launching, so the final comparison shows no redirect request was made
        // while offline.
        long redirects = redirects();
        assertEquals(LoginActivity.class, opened(launchAndAllow()));
        assertEquals("http://member.sample-site.example/", SPUtils.getString(app, "USER_URL"));
        assertEquals("http://reserve.sample-site.example/", SPUtils.getString(app, "FIELD_URL"));
        assertEquals("http://bbs.sample-site.example/", SPUtils.getString(app, "COMMUNITY_URL"));
        String mobile = newMobile();
        login(mobile);
        assertEquals(InputInfo1Activity.class, opened(launchAndAllow()));
        saveProfile("168", "60", "55");
        // Logging in again refreshes the saved member, which now carries the height the offline
        // route reads.
        login(mobile);
        assertEquals(MainActivity.class, opened(launchAndAllow()));
        assertEquals(redirects, redirects());
    }

    private static long redirects() {
        return server.requests().stream().filter(r -> r.contains("/v3/app/redirect")).count();
    }

    @Test
    public void allowedSplashStartsLocationAndFixesLandInDataManager() throws Exception {
        // `STARTED` is static, so clients started in earlier tests would also receive the fix;
        // clearing it by reflection leaves only this splash's client.
        Field started = LocationClient.class.getDeclaredField("STARTED");
        started.setAccessible(true);
        ((List<?>) started.get(null)).clear();
        launchAndAllow();
        BDLocation fix = new BDLocation();
        fix.setLatitude(24.4798);
        fix.setLongitude(118.0894);
        LocationClient.deliverLocation(fix);
        // A null fix after a good one must neither throw nor overwrite the stored coordinates.
        LocationClient.deliverLocation(null);
        // The coordinates are kept as strings in the same decimal form they were given in.
        assertEquals("24.4798", DataManager.getInstance().getLatitude());
        assertEquals("118.0894", DataManager.getInstance().getLongitude());
    }
}

/*
 * Checks session handling across a simulated process restart and on logout. `restart` clears the
 * `MyApplication` statics and the user URL, then builds and starts a new `MyApplication` on the
 * same base context. What comes back must therefore come from saved preferences, and the profile
 * is refreshed from the server. The logout test goes from the main screen through settings and a
 * confirm dialog, then checks that prefs, statics, the open activities and the server request all
 * show the session ended.
 */
package com.cynotro.mybasevest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.widget.TextView;

import com.cynotro.mybasevest.AppTest;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.ui.activity.LoginActivity;
import com.cynotro.mybasevest.ui.activity.MainActivity;
import com.cynotro.mybasevest.ui.activity.SetUpActivity;
import com.cynotro.mybasevest.utils.SPUtils;
import com.cynotro.mybasevest.utils.UrlManager;
import com.cynotro.mybasevest.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;

import cn.jpush.android.api.JPushInterface;

public class SessionTest extends AppTest {

    /** A new process: the statics are gone, a new MyApplication is created on the saved preferences. */
    private static void restart() throws Exception {
        // Blank statics mean any value seen after `onCreate` must have been read back from
        // preferences.
        MyApplication.userBean = null;
        MyApplication.UUID = MyApplication.AUTH = MyApplication.MENBER_ID = "";
        // Resets the app id to "1", so reading "7" later proves it came from the saved "appid".
        MyApplication.APP_ID = "1";
        UrlManager.getInstance().setUSER_URL("");
        MyApplication app = new MyApplication();
        // `attachBaseContext` is protected on `ContextWrapper`, so reflection attaches the
        // existing base context, and with it the same preferences.
        Method attach = ContextWrapper.class.getDeclaredMethod("attachBaseContext", Context.class);
        attach.setAccessible(true);
        attach.invoke(app, RuntimeEnvironment.getApplication().getBaseContext());
        // Runs the application start-up that restores the session and refreshes the profile.
        app.onCreate();
    }

    @Test
    public void restartRestoresTheSessionAndRefreshesTheProfile() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        String mobile = newMobile();
        UserBean user = login(mobile);
        // Stored values differ from the defaults, so the restart must read them from preferences.
        SPUtils.setString(app, "appid", "7");
        SPUtils.setString(app, "USER_URL", "http://member.standin/");
        // Changes the nickname on the server only, so seeing it locally proves the profile was
        // fetched again.
        server.memberByMobile(mobile).nickname = "新昵称";
        restart();
        assertEquals(user.getData().getUuid(), MyApplication.UUID);
        assertEquals(user.getData().getJwt(), MyApplication.AUTH);
        assertEquals(user.getData().getId(), MyApplication.MENBER_ID);
        assertEquals("7", MyApplication.APP_ID);
        assertEquals("http://member.standin/", UrlManager.getInstance().getUSER_URL());
        // The refresh is asynchronous; the saved user is polled until it carries the new nickname.
        waitFor("the refreshed profile", () -> "新昵称".equals(UserUtil.getUserBean(app).getData().getNickname()));
        assertEquals("新昵称", MyApplication.userBean.getData().getNickname());
        // The profile request must go to the restored user URL and carry the restored app id and
        // uuid.
        assertTrue(server.requests().contains("POST http://member.standin/member/member/info/" + user.getData().getId()
                + " {app_id=7, uuid=" + user.getData().getUuid() + "}"));
    }

    @Test
    public void pushAliasFollowsTheSavedMember() throws Exception {
        UserBean user = login(newMobile());
        restart();
        // Start-up sets the push alias to the saved member's id.
        assertEquals(user.getData().getId(), JPushInterface.getRecordedAlias());
        UserUtil.loginOut(RuntimeEnvironment.getApplication());
        restart();
        // The recorded alias is static and survives `restart`, so null shows it was deleted after
        // logout.
        assertNull(JPushInterface.getRecordedAlias());
    }

    @Test
    public void logoutConfirmsEndsTheSessionAndOpensLogin() {
        UserBean user = login(newMobile());
        saveProfile("170", "70", "65");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        view(main, R.id.rb_my).performClick();
        idle();
        view(main, R.id.tv_setup).performClick();
        SetUpActivity setUp = next(main, SetUpActivity.class);
        view(setUp, R.id.rly_login_out).performClick();
        idle();
        // Logout asks for confirmation first; nothing ends until `tv_confirm` is clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定退出程序", ((TextView) confirm.findViewById(R.id.tv_message)).getText().toString());
        confirm.findViewById(R.id.tv_confirm).performClick();
        next(setUp, LoginActivity.class);
        assertFalse(UserUtil.isLogin(setUp));
        assertEquals("", MyApplication.UUID + MyApplication.AUTH + MyApplication.MENBER_ID);
        // Both the settings screen and the main screen beneath it are closed.
        assertTrue(setUp.isFinishing() && main.isFinishing());
        // The logout request to the server carries app id 1 and the member's uuid.
        assertTrue(server.requests().stream().anyMatch(r -> r.endsWith("/member/member/logout {app_id=1, uuid=" + user.getData().getUuid() + "}")));
    }
}

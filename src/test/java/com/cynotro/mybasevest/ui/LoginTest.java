/*
 * Drives the login screen through its two buttons and checks each validation toast, the
 * verification-code flow and the session saved after a successful login. `getCode` must run before
 * a login click, because the login needs a code the server has sent. After a login the tests
 * compare the saved `UserBean`, the `MyApplication` statics and the server's member record.
 */
package com.cynotro.mybasevest.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.cynotro.mybasevest.AppTest;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.ui.activity.InputInfo1Activity;
import com.cynotro.mybasevest.ui.activity.LoginActivity;
import com.cynotro.mybasevest.utils.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;
import standin.server.StandInServer;

public class LoginTest extends AppTest {

    private LoginActivity login;
    private EditText phone, code;

    private void open() {
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        phone = view(login, R.id.ed_phone);
        code = view(login, R.id.ed_code);
    }

    /** Clicks as the user and returns the toast it shows at once. */
    private String click(int id) {
        // Clearing old toasts keeps an earlier message from being mistaken for this click's
        // answer.
        ShadowToast.reset();
        view(login, id).performClick();
        // Validation toasts are shown on the main looper, so it is run before reading.
        idle();
        return ShadowToast.getTextOfLatestToast();
    }

    private void getCode(String mobile) {
        phone.setText(mobile);
        click(R.id.tv_get_code);
        // The code request is asynchronous, so the sent toast is awaited rather than read at once.
        waitForToast("已发送验证码");
    }

    @Test
    public void getCodeChecksThePhoneAndFillsTheTestAccount() {
        open();
        assertEquals("手机号不能为空", click(R.id.tv_get_code));
        phone.setText("1390000000");
        assertEquals("手机号格式不正确", click(R.id.tv_get_code));
        // Eleven digits are not enough; a number with a leading 2 is still rejected.
        phone.setText("23900000000");
        assertEquals("手机号格式不正确", click(R.id.tv_get_code));
        String mobile = newMobile();
        getCode(mobile);
        // For an ordinary number the code is not filled in, and the button stays disabled after
        // sending.
        assertEquals("", code.getText().toString());
        assertFalse(view(login, R.id.tv_get_code).isEnabled());
        open();
        getCode("10000000000");
        // This number is handled as a test account: the screen fills in the code the server sent.
        assertEquals(server.lastVerifyCode("10000000000"), code.getText().toString());
    }

    @Test
    public void loginSavesTheSessionAndOpensOnboarding() {
        JPushInterface.setRegistrationID("reg-login");
        open();
        assertEquals("请输入正确的手机号", click(R.id.tv_login));
        String mobile = newMobile();
        getCode(mobile);
        String sent = server.lastVerifyCode(mobile);
        // Dropping the first digit leaves five digits, which fails the length check before any
        // request is made.
        code.setText(sent.substring(1));
        assertEquals("请输入6位正确验证码", click(R.id.tv_login));
        // Any six digits other than the sent code; the ternary keeps it different even when the
        // sent code is all zeros.
        code.setText(sent.equals("000000") ? "111111" : "000000");
        click(R.id.tv_login);
        waitForToast("验证码错误"); // the server checks the code; its answer to the app never carried it
        // A rejected code must not create the member on the server.
        assertNull(server.memberByMobile(mobile));
        code.setText(sent);
        click(R.id.tv_login);
        next(login, InputInfo1Activity.class);
        StandInServer.Member m = server.memberByMobile(mobile);
        UserBean saved = SPUtils.getObject(login, "userobject", UserBean.class);
        assertEquals(m.uuid, saved.getData().getUuid());
        assertEquals(m.uuid, MyApplication.UUID);
        assertEquals(m.id, MyApplication.MENBER_ID);
        assertEquals(saved.getData().getJwt(), MyApplication.AUTH);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The push registration id set before the screen opened is sent with the login.
        assertEquals("reg-login", m.registrationId);
    }
}

/*
 * Walks a newly logged-in member through the two onboarding screens: gender, birthday and picker
 * values on the first, then the computed target on the second. It compares the shown figures with
 * the server's own computation and checks that a failed profile fetch keeps the user on the target
 * screen until a retry succeeds. `click` and `pick` run the looper after each action, so the next
 * click is not dropped.
 */
package com.cynotro.mybasevest.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import com.cynotro.mybasevest.AppTest;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.HealthTargetBean;
import com.cynotro.mybasevest.mvp.model.HealthTargetModel;
import com.cynotro.mybasevest.ui.activity.InputInfo1Activity;
import com.cynotro.mybasevest.ui.activity.InputInfo3Activity;
import com.cynotro.mybasevest.ui.activity.MainActivity;
import com.cynotro.mybasevest.utils.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;

import standin.server.StandInServer;

public class OnboardingTest extends AppTest {

    /** A user's click: ButterKnife drops a second click until the looper has run. */
    private static void click(Activity a, int id) {
        view(a, id).performClick();
        idle();
    }

    /** Opens a row's picker, chooses the value in its list and confirms. */
    private static void pick(InputInfo1Activity a, int row, String value) {
        click(a, row);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        ListView list = d.getListView();
        int pos = 0;
        while (!value.equals(list.getAdapter().getItem(pos).toString())) pos++;
        // Selects the row as a tap would, before the positive button reads the choice.
        list.performItemClick(null, pos, pos);
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    @Test
    public void newMemberFillsInTheProfileAndGetsATarget() {
        String mobile = newMobile();
        login(mobile);
        InputInfo1Activity info = Robolectric.buildActivity(InputInfo1Activity.class).setup().get();
        click(info, R.id.btn_next);
        assertEquals("请选择性别", ShadowToast.getTextOfLatestToast());
        click(info, R.id.tv_man);
        click(info, R.id.rly_birthday);
        AlertDialog birthday = ShadowAlertDialog.getLatestAlertDialog();
        ((DatePicker) shadowOf(birthday).getView()).updateDate(1990, 4, 20);
        // The date picker counts months from zero, so `updateDate(1990, 4, 20)` sets 20 May 1990,
        // shown later as 1990年05月20日.
        birthday.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        pick(info, R.id.rly_height, "172");
        pick(info, R.id.rly_current_weight, "60");
        pick(info, R.id.rly_target_wridge, "66");
        // Checks the birthday label only after the pickers have run, so it holds through the later
        // dialogs.
        assertEquals("1990年05月20日", ((TextView) view(info, R.id.tv_birthday)).getText().toString());
        click(info, R.id.btn_next);

        InputInfo3Activity target = next(info, InputInfo3Activity.class);
        TextView weight = view(target, R.id.tv_weight);
        // The target is computed by the server; picking weight 60 and target 66 gives 66 − 60 =
        // 6.0 kg of total gain.
        waitFor("the target", () -> weight.getText().toString().equals("6.0千克"));
        assertEquals("总增重", ((TextView) view(target, R.id.tv_state)).getText().toString());
        // The target date shown is twelve weeks from today, in ISO form.
        assertEquals(LocalDate.now().plusWeeks(12).toString(), ((TextView) view(target, R.id.tv_target_time)).getText().toString());
        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("member_id", MyApplication.MENBER_ID);
        // Asks the server directly with the same app and member ids, so the shown intake is
        // compared with the server's own result instead of a hard-coded number.
        HealthTargetBean computed = request(new HealthTargetModel(), req);
        assertEquals(computed.getData().getSuggest_intake(), ((TextView) view(target, R.id.tv_energy)).getText().toString());
        StandInServer.Profile profile = server.profile(MyApplication.MENBER_ID);
        assertEquals(172, profile.height, 0);
        assertEquals(60, profile.weight, 0);

        // Only the next member-info POST fails, so the retry below reaches the server normally.
        server.failNext("POST member/member/info");
        click(target, R.id.btn_next);
        // Waits until loading has ended and the HTTP 500 toast is shown, which confirms the screen
        // stayed put.
        waitFor("the failed profile fetch", () -> !loading() && String.valueOf(ShadowToast.getTextOfLatestToast()).contains("HTTP 500"));
        // A second click retries the fetch and goes on to the main screen.
        click(target, R.id.btn_next);
        next(target, MainActivity.class);
        StandInServer.Member m = server.memberByMobile(mobile);
        assertEquals("1", m.gender);
        assertEquals("1990年05月20日", m.birth);
        assertEquals("1", UserUtil.getUserBean(target).getData().getGender());
        // The saved user carries the height with two decimals, as "172.00".
        assertEquals("172.00", UserUtil.getUserBean(target).getData().getHeight());
    }
}

/*
 * Main paths through the My tab: showing the saved member, editing profile fields and the plan,
 * uploading an avatar, and opening the plan, news, settings, about, feedback and customer service
 * screens. Each test logs in a fresh member through member(), drives the screens with clicks and
 * pickers, and waits for server round trips before comparing what is shown, what the app saved on
 * the device and what the server stored.
 */
package com.cynotro.mybasevest.my;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.ui.activity.AboutActivity;
import com.cynotro.mybasevest.ui.activity.ContactActivity;
import com.cynotro.mybasevest.ui.activity.FeedbackActivity;
import com.cynotro.mybasevest.ui.activity.InputInfo3Activity;
import com.cynotro.mybasevest.ui.activity.MainActivity;
import com.cynotro.mybasevest.ui.activity.MyInfoActivity;
import com.cynotro.mybasevest.ui.activity.NewsActivity;
import com.cynotro.mybasevest.ui.activity.SetUpActivity;
import com.cynotro.mybasevest.utils.InfoDataManager;
import com.cynotro.mybasevest.utils.UserUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;

public class MyTabTest extends MyBase {

    private static void typeInDialog(String text) {
        // Fills the text box of the newest dialog and confirms it; the nickname and signature rows
        // both use this dialog.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_content)).setText(text);
        click(d.findViewById(R.id.tv_confirm));
    }

    private static String plan(MyInfoActivity info) {
        // Joins the three plan fields into one string such as [175, 70, 58] so one comparison
        // checks all of them.
        return "[" + ((TextView) view(info, R.id.tv_height)).getText() + ", " + ((TextView) view(info, R.id.tv_current_weight)).getText()
                + ", " + ((TextView) view(info, R.id.tv_target_wridge)).getText() + "]";
    }

    @Test
    public void myTabShowsTheSavedUserAndRefreshesOnResume() {
        UserBean u = member();
        ActivityController<MainActivity> c = mainOnMyTab();
        View tab = myTab(c.get());
        List<String> shown = texts(tab);
        // A fresh member shows as unknown gender, and the badge is hidden.
        assertTrue(shown.toString(), shown.contains(u.getData().getNickname()) && shown.contains("未知"));
        assertEquals(View.GONE, tab.findViewById(R.id.img_gender).getVisibility());

        click(tab.findViewById(R.id.lly_click));
        MyInfoActivity info = next(c.get(), MyInfoActivity.class);
        click(view(info, R.id.rly_name));
        typeInDialog("小林");
        waitFor("saved nickname", () -> "小林".equals(UserUtil.getUserBean(info).getData().getNickname()));
        assertEquals("小林", stored(u).nickname);
        assertEquals("小林", ((TextView) view(info, R.id.tv_name)).getText().toString());
        // The next profile fetch fails, so after the second rename the app shows an HTTP 500
        // toast.
        server.failNext("POST member/member/info");
        click(view(info, R.id.rly_name));
        typeInDialog("小王");
        waitFor("the failed profile fetch", () -> !loading() && String.valueOf(ShadowToast.getTextOfLatestToast()).contains("HTTP 500"));

        // Resuming reloads the tab from the saved user, which still holds the first name because
        // the failed fetch did not replace it.
        c.pause().resume();
        idle();
        assertEquals("小林", ((TextView) tab.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void myInfoEditsAreSavedAndShown() {
        UserBean u = member();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        TextView height = view(info, R.id.tv_height);
        waitFor("plan", () -> "170".equals(height.getText().toString()));

        click(view(info, R.id.rly_gender));
        // Row 1 of the gender picker, saved as code 2 and shown as 女.
        choose(picker(), 1);
        click(view(info, R.id.rly_birthday));
        AlertDialog birthday = picker();
        // DatePicker months start at 0, so month 2 is March and is saved as 1990年03月05日.
        find(birthday.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 2, 5);
        choose(birthday, -1);
        waitFor("birth", () -> "1990年03月05日".equals(UserUtil.getUserBean(info).getData().getBirth()));
        click(view(info, R.id.rly_signature));
        typeInDialog("每天走一万步");
        waitFor("signature", () -> "每天走一万步".equals(UserUtil.getUserBean(info).getData().getSignature()));
        // The server kept the gender and birth, and the screen shows all three edits.
        assertEquals("[2, 1990年03月05日]", "[" + stored(u).gender + ", " + stored(u).birth + "]");
        assertEquals("[女, 1990年03月05日, 每天走一万步]", "[" + ((TextView) view(info, R.id.tv_gender)).getText() + ", "
                + ((TextView) view(info, R.id.tv_birthday)).getText() + ", " + ((TextView) view(info, R.id.tv_signature)).getText() + "]");

        click(view(info, R.id.rly_height));
        // Height rows start at 100, so row 75 is 175; weight rows start at 0, so rows 70 and 58
        // are 70 and 58.
        choose(picker(), 75);
        click(view(info, R.id.rly_current_weight));
        choose(picker(), 70);
        click(view(info, R.id.rly_target_wridge));
        choose(picker(), 58);
        // The plan counts as saved once the screen and the cached plan data in InfoDataManager
        // both hold the new weights.
        waitFor("plan saved", () -> "[175, 70, 58]".equals(plan(info)) && "58".equals(InfoDataManager.getInstance().getData().getData().getTarget_weight())
                && "70".equals(InfoDataManager.getInstance().getData().getData().getWeight()));
        // The server stores the plan as decimals, hence 175.0.
        assertEquals("175.0 70.0 58.0", server.profile(stored(u).id).height + " " + server.profile(stored(u).id).weight
                + " " + server.profile(stored(u).id).targetWeight);
    }

    @Test
    public void avatarIsPickedUploadedAndSaved() throws Exception {
        UserBean u = member();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        click(view(info, R.id.rly_avatar));
        // The avatar row opens the picture picker from this activity with request code 188, which
        // the results below reuse.
        assertEquals(188, PictureSelector.getLastRequest().getRequestCode());
        assertTrue(PictureSelector.getLastRequest().getActivity() == info);

        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        File compressed = new File(dir, "small.png"), cut = new File(dir, "cut.png");
        // Both files start with the PNG signature, and their lengths differ so the uploaded bytes
        // show which file was sent.
        Files.write(compressed.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        Files.write(cut.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 9});
        LocalMedia m = new LocalMedia();
        m.setPath(cut.getPath());
        m.setCut(true);
        m.setCutPath(cut.getPath());
        m.setCompressPath(compressed.getPath());
        // Only the next upload fails, so the first result ends in the failure toast and the second
        // succeeds.
        server.failNext("POST common/common/upload"); // an error page instead of JSON
        info.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(m)));
        waitForToast("图片上传失败");
        info.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(Collections.singletonList(m)));

        waitFor("saved avatar", () -> !UserUtil.getUserBean(info).getData().getAvatar().isEmpty());
        String avatar = stored(u).avatar;
        assertEquals(avatar, UserUtil.getUserBean(info).getData().getAvatar());
        // The saved avatar is an absolute URL under upload/avatar ending in .png.
        assertTrue(avatar, avatar.matches("http://[^/]+/upload/avatar/jk\\d+\\.png"));
        byte[] uploaded = server.upload(avatar.substring(avatar.indexOf("/upload/")));
        // The compressed file is the one uploaded, not the cropped file.
        assertTrue(java.util.Arrays.equals(Files.readAllBytes(compressed.toPath()), uploaded));
    }

    @Test
    public void planRowOpensTheTargetWithType2() {
        member();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        waitFor("plan", () -> "60".equals(((TextView) view(info, R.id.tv_target_wridge)).getText().toString()));
        click(view(info, R.id.rly_plan));
        InputInfo3Activity plan = next(info, InputInfo3Activity.class);
        // The plan row passes type "2", and the target screen shows 65.5 minus 60 as 5.5 kilograms
        // to lose.
        assertEquals("2", plan.getIntent().getStringExtra("type"));
        TextView diff = view(plan, R.id.tv_weight);
        waitFor("target shown", () -> "5.5千克".equals(diff.getText().toString()));
        assertEquals("总减重", ((TextView) view(plan, R.id.tv_state)).getText().toString());
        click(view(plan, R.id.btn_next));
        // The next button on this screen finishes it.
        assertTrue(plan.isFinishing());
    }

    @Test
    public void newsListsTheMembersMessagesOrShowsItsEmptyState() {
        UserBean u = member();
        newsFromSecondMember(u.getData().getMobile(), 2);
        ActivityController<MainActivity> c = mainOnMyTab();
        click(myTab(c.get()).findViewById(R.id.rly_news));
        NewsActivity news = next(c.get(), NewsActivity.class);
        RecyclerView rv = view(news, R.id.rv_news);
        waitFor("rows", () -> rv.getChildCount() >= 2);
        List<String> row = texts(rv.getChildAt(0));
        // Rows list the newest comment first, so row 0 is the second comment; its second text is
        // the news title.
        assertEquals("新的评论", row.get(1));
        assertTrue(row.toString(), row.get(2).endsWith("评论了你的帖子：评论2"));
        assertEquals(View.GONE, view(news, R.id.lly_no_date).getVisibility());

        // A second fresh member has no news, so a new screen shows the empty state with no rows.
        member();
        NewsActivity empty = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitFor("empty state", () -> view(empty, R.id.lly_no_date).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) view(empty, R.id.rv_news)).getAdapter().getItemCount());
    }

    @Test
    public void settingsShowAndClearTheCacheAndTheVersion() throws Exception {
        member();
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // A 3 KB file makes the shown size a whole or decimal KB value.
        Files.write(new File(cache, "img.bin").toPath(), new byte[3 * 1024]);
        ActivityController<MainActivity> c = mainOnMyTab();
        click(myTab(c.get()).findViewById(R.id.tv_setup));
        SetUpActivity setup = next(c.get(), SetUpActivity.class);
        TextView size = view(setup, R.id.tv_cache);
        assertTrue(size.getText().toString(), size.getText().toString().matches("\\d+(\\.\\d+)?KB"));
        assertEquals("当前版本1.0", ((TextView) view(setup, R.id.tv_version)).getText().toString());

        // Clearing empties the cache directory, so the size shows 0K.
        click(view(setup, R.id.rly_cache));
        assertEquals("0K", size.getText().toString());
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        assertTrue(!new File(cache, "img.bin").exists());

        click(view(setup, R.id.rly_abount));
        AboutActivity about = next(setup, AboutActivity.class);
        // The about screen shows its title, the app name and the same version line.
        assertTrue(texts(about.getWindow().getDecorView()).containsAll(
                java.util.Arrays.asList("关于我们", about.getString(R.string.app_name), "当前版本1.0")));
    }

    @Test
    public void feedbackAndCustomerServiceOpenTheirScreens() throws Exception {
        member();
        ActivityController<MainActivity> c = mainOnMyTab();
        View tab = myTab(c.get());
        click(tab.findViewById(R.id.rly_fankui));
        FeedbackActivity feedback = next(c.get(), FeedbackActivity.class);
        assertEquals("意见反馈", ((TextView) view(feedback, R.id.tv_title)).getText().toString());

        click(tab.findViewById(R.id.rly_kefu));
        ContactActivity contact = next(c.get(), ContactActivity.class);
        String url = "http://service.standin/kefu?app_id=1&from=app";
        assertEquals(url, contact.getIntent().getStringExtra("url"));
        // The URL comes in as an intent extra and is loaded into the WebView as is.
        assertEquals(url, shadowOf((android.webkit.WebView) view(contact, R.id.web_view)).getLastLoadedUrl());
        // Opening customer service also sent a request to the redirect endpoint.
        assertTrue(server.requests().toString(), server.requests().stream()
                .anyMatch(r -> r.startsWith("GET https://www.redirect-service.example/v3/app/redirect")));

        // Counts the redirect requests made so far, so the wait below sees when the second click's
        // request arrives.
        long asked = server.requests().stream().filter(r -> r.contains("redirect-service")).count();
        click(tab.findViewById(R.id.rly_kefu));
        c.pause().stop().destroy(); // the user leaves before the link arrives
        waitFor("the link", () -> server.requests().stream().filter(r -> r.contains("redirect-service")).count() > asked);
        // The short sleep and idle let the late reply be handled, which must not start an activity
        // from the destroyed MainActivity.
        Thread.sleep(200);
        idle();
        assertEquals(null, started(c.get()));
    }
}

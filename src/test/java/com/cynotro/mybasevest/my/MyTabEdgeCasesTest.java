/*
 * Edge cases of the profile, news and settings screens reached from the My tab, each test starting
 * from a fresh member with a 170/65.5/60 plan where it needs one. Tests drive the real activities,
 * wait for server round trips with waitFor, and then check both what the screen shows and what the
 * server stored or received.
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
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.mvp.model.EditInfoModel;
import com.cynotro.mybasevest.mvp.model.MyInfoModel;
import com.cynotro.mybasevest.ui.activity.MainActivity;
import com.cynotro.mybasevest.ui.activity.MyInfoActivity;
import com.cynotro.mybasevest.ui.activity.NewsActivity;
import com.cynotro.mybasevest.ui.activity.SetUpActivity;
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
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.stream.Collectors;

public class MyTabEdgeCasesTest extends MyBase {

    private static MyInfoActivity myInfo() {
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // The plan loads after the screen is set up, so the screen counts as ready once the height
        // field shows 170.
        waitFor("plan", () -> "170".equals(((TextView) view(info, R.id.tv_height)).getText().toString()));
        return info;
    }

    private static String savedGender(Activity a) {
        // Reads the gender from the user saved on the device, which the activity updates after a
        // successful edit.
        return UserUtil.getUserBean(a).getData().getGender();
    }

    @Test
    public void editInfoSendsOnlyTheFilledFieldsAndAnEmptyNicknameIsRefused() {
        UserBean u = member();
        MyInfoActivity info = myInfo();
        click(view(info, R.id.rly_gender));
        // Row 1 of the gender picker is saved as code "2"; row 0 gives "1", as the next test
        // shows.
        choose(picker(), 1);
        waitFor("gender", () -> "2".equals(savedGender(info)));

        click(view(info, R.id.rly_name));
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.ed_content)).setText("   ");
        // A nickname of only spaces is refused with a toast and the dialog stays open; the next
        // text is trimmed before saving.
        click(d.findViewById(R.id.tv_confirm));
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        assertTrue(d.isShowing());
        ((EditText) d.findViewById(R.id.ed_content)).setText(" 阿梅 ");
        click(d.findViewById(R.id.tv_confirm));
        waitFor("nickname", () -> "阿梅".equals(UserUtil.getUserBean(info).getData().getNickname()));

        List<String> edits = server.requests().stream().filter(r -> r.contains("/member/member/edit/")).collect(Collectors.toList());
        // The last edit request carries only app_id and the nickname, and the server still has an
        // empty birth and signature, so unfilled fields are not sent.
        assertTrue(edits.get(edits.size() - 1), edits.get(edits.size() - 1).endsWith(" {app_id=1, nickname=阿梅}"));
        assertEquals("[2, , ]", "[" + stored(u).gender + ", " + stored(u).birth + ", " + stored(u).signature + "]");
    }

    @Test
    public void genderCodesAndTheirBadgeOnTheMyTab() {
        member();
        ActivityController<MainActivity> c = mainOnMyTab();
        View tab = myTab(c.get());
        TextView gender = tab.findViewById(R.id.tv_gender);
        View badge = tab.findViewById(R.id.img_gender);
        click(tab.findViewById(R.id.lly_click));
        MyInfoActivity info = next(c.get(), MyInfoActivity.class);

        click(view(info, R.id.rly_gender));
        choose(picker(), 0);
        waitFor("男", () -> "1".equals(savedGender(info)));
        // The tab reads the saved user again on resume, so pause and resume are needed before its
        // labels change.
        c.pause().resume();
        assertEquals("男", gender.getText().toString());
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals(R.mipmap.icon_nan, shadowOf(badge.getBackground()).getCreatedFromResId());

        click(view(info, R.id.rly_gender));
        choose(picker(), 1);
        waitFor("女", () -> "2".equals(savedGender(info)));
        c.pause().resume();
        assertEquals("女", gender.getText().toString());
        assertEquals(R.mipmap.icon_nv, shadowOf(badge.getBackground()).getCreatedFromResId());

        // Gender code 0 is set through a direct edit request, then the fetched profile is stored
        // with loginSuccess so the tab reads it on resume.
        BaseReq edit = new BaseReq();
        edit.setKey("app_id", MyApplication.APP_ID);
        edit.setKey("gender", "0");
        request(new EditInfoModel(), edit);
        BaseReq get = new BaseReq();
        get.setKey("app_id", MyApplication.APP_ID);
        get.setKey("uuid", MyApplication.UUID);
        UserUtil.loginSuccess(info, request(new MyInfoModel(), get));
        c.pause().resume();
        // Code 0 shows as unknown, with the badge hidden.
        assertEquals("未知", gender.getText().toString());
        assertEquals(View.GONE, badge.getVisibility());
    }

    @Test
    public void pickersStartOnTheCurrentValueAndBirthdaysEndToday() {
        UserBean u = member();
        MyInfoActivity info = myInfo();
        int[] rows = {R.id.rly_height, R.id.rly_current_weight, R.id.rly_target_wridge};
        int[] checked = new int[3];
        for (int i = 0; i < 3; i++) {
            click(view(info, rows[i]));
            AlertDialog p = picker();
            // Each picker opens on the current value: height 170 is row 70, weight 65.5 falls to
            // row 65 and target 60 is row 60.
            checked[i] = p.getListView().getCheckedItemPosition();
            p.dismiss();
        }
        assertEquals("[70, 65, 60]", Arrays.toString(checked));
        click(view(info, R.id.rly_current_weight));
        // Confirming the preselected weight row saves 65, the truncated value, to the server.
        choose(picker(), -1);
        waitFor("weight", () -> server.profile(stored(u).id).weight == 65);

        click(view(info, R.id.rly_birthday));
        DatePicker date = find(picker().getWindow().getDecorView(), DatePicker.class);
        Calendar max = Calendar.getInstance(), min = Calendar.getInstance();
        max.setTimeInMillis(date.getMaxDate());
        min.setTimeInMillis(date.getMinDate());
        Calendar today = Calendar.getInstance();
        // Year times 1000 plus day of year identifies a calendar day, since day of year never
        // reaches 1000, so the maximum date must fall on today whatever its time.
        assertEquals(today.get(Calendar.YEAR) * 1000 + today.get(Calendar.DAY_OF_YEAR), max.get(Calendar.YEAR) * 1000 + max.get(Calendar.DAY_OF_YEAR));
        // Calendar months start at 0, so this is 1 January 1900.
        assertEquals("1900-0-1", min.get(Calendar.YEAR) + "-" + min.get(Calendar.MONTH) + "-" + min.get(Calendar.DAY_OF_MONTH));
    }

    @Test
    public void onlyTheCroppedPickIsUploadedAndAFailedUploadSaysSo() throws Exception {
        UserBean u = member();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        File dir = RuntimeEnvironment.getApplication().getFilesDir();
        LocalMedia plain = media(dir, "plain.png", false, new byte[]{1}), cut = media(dir, "cut.png", true, new byte[]{2, 2});
        int before = server.requests().size();
        // The cancelled result is ignored; of the two picks in the accepted result only the
        // cropped one is uploaded.
        info.onActivityResult(188, Activity.RESULT_CANCELED, PictureSelector.putIntentResult(Arrays.asList(cut)));
        info.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(Arrays.asList(plain, cut)));
        waitFor("avatar", () -> !stored(u).avatar.isEmpty() && stored(u).avatar.equals(UserUtil.getUserBean(info).getData().getAvatar()));
        String avatar = stored(u).avatar;
        // The server holds the two-byte cropped file, and exactly one upload request followed the
        // two results.
        assertTrue(Arrays.equals(new byte[]{2, 2}, server.upload(avatar.substring(avatar.indexOf("/upload/")))));
        assertEquals(1, server.requests().subList(before, server.requests().size()).stream().filter(r -> r.contains("common/common/upload")).count());

        LocalMedia gone = media(dir, "gone.png", true, new byte[]{3});
        // The compress path now names a file that does not exist, so the upload ends in the
        // failure toast and the saved avatar stays as it was.
        gone.setCompressPath(new File(dir, "missing.png").getPath());
        info.onActivityResult(188, Activity.RESULT_OK, PictureSelector.putIntentResult(Arrays.asList(gone)));
        waitForToast("图片上传失败");
        assertEquals(avatar, stored(u).avatar);
    }

    /**
     * Writes the bytes to a file in dir and points the path, cut path and compress path of a new
     * LocalMedia at it.
     */
    private static LocalMedia media(File dir, String name, boolean isCut, byte[] bytes) throws Exception {
        File f = new File(dir, name);
        Files.write(f.toPath(), bytes);
        LocalMedia m = new LocalMedia();
        m.setPath(f.getPath());
        m.setCut(isCut);
        m.setCutPath(f.getPath());
        m.setCompressPath(f.getPath());
        return m;
    }

    @Test
    public void newsPagesByTenRefreshStartsOverAndAFailureShowsTheEmptyState() throws Exception {
        UserBean u = member();
        newsFromSecondMember(u.getData().getMobile(), 11);
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().get();
        RecyclerView rv = view(news, R.id.rv_news);
        List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData();
        // The first page holds ten of the eleven comments; scrolling loads the eleventh and then
        // the end row.
        waitFor("page 1", () -> data.size() == 10);
        scrollUntil(rv, 11);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        waitFor("end row", () -> texts(rv).contains("没有更多数据"));
        // Comment 1, the oldest, shows once the second page is loaded.
        assertTrue(texts(rv).stream().anyMatch(t -> t.endsWith("评论了你的帖子：评论1")));

        SwipeRefreshLayout swipe = view(news, R.id.swipe);
        // A pull on the decor view starts a refresh; waiting for the spinner to stop means the
        // reload has finished.
        pull(news.getWindow().getDecorView());
        waitFor("refreshed", () -> !swipe.isRefreshing());
        scrollUntil(rv, 11); // page 1 replaces the 11 loaded before; appended, they would double

        UserUtil.loginOut(news);
        // After logout the news request fails, and the new screen shows its empty state instead of
        // a list.
        NewsActivity failed = Robolectric.buildActivity(NewsActivity.class).setup().get();
        waitFor("empty state", () -> view(failed, R.id.lly_no_date).getVisibility() == View.VISIBLE);
    }

    @Test
    public void cacheSizeIsShownInKbAndMb() throws Exception {
        File cache = RuntimeEnvironment.getApplication().getCacheDir();
        // Starting from an empty cache makes the shown sizes depend only on the files written
        // here.
        for (File f : cache.listFiles()) f.delete();
        String[] shown = new String[3];
        int[] sizes = {500, 2060, 1536 * 1024};
        for (int i = 0; i < 3; i++) {
            Files.write(new File(cache, "f" + i).toPath(), new byte[sizes[i]]);
            // A new SetUpActivity each round reads the size again; the files add up, so the totals
            // are 500, 2560 and 1575424 bytes.
            shown[i] = ((TextView) view(Robolectric.buildActivity(SetUpActivity.class).setup().get(), R.id.tv_cache)).getText().toString();
        }
        // 500 bytes is under 1 KB and shows as 0K; 2560 / 1024 = 2.5KB; 1575424 / 1048576 ≈ 1.502,
        // shown as 1.5MB.
        assertEquals("[0K, 2.5KB, 1.5MB]", Arrays.toString(shown));
    }
}

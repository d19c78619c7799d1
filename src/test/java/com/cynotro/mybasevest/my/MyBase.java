/*
 * Shared helpers for the My-tab tests: member() logs in a fresh member with a saved plan, the view
 * helpers open MainActivity on the My tab and find its fragment or a view by type, and the picker
 * helpers confirm dialogs. newsFromSecondMember has a second member comment on the owner's post,
 * then logs the owner back in.
 */
package com.cynotro.mybasevest.my;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import com.cynotro.mybasevest.AppTest;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.mvp.model.PostCommentModel;
import com.cynotro.mybasevest.mvp.model.PostsCreatrModel;
import com.cynotro.mybasevest.ui.activity.MainActivity;
import com.cynotro.mybasevest.ui.fragment.MyFragment;
import com.cynotro.mybasevest.utils.InfoDataManager;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.server.StandInServer;

/** Shared setup of the my-tab tests: a member with a plan, the My tab, pickers and news made by a second member. */
abstract class MyBase extends AppTest {

    /** A new logged-in member with height 170, weight 65.5, target 60. */
    static UserBean member() {
        // InfoDataManager is a singleton kept between tests, so its plan fields are blanked before
        // the new login and the saveProfile call.
        InfoDataManager info = InfoDataManager.getInstance();
        info.setHeight("");
        info.setCurrentWeight("");
        info.setTargetWeight("");
        UserBean u = login(newMobile());
        saveProfile("170", "65.5", "60");
        return u;
    }

    static StandInServer.Member stored(UserBean u) {
        // Reads the server's own record, so tests check what was saved rather than what the app
        // cached.
        return server.memberByMobile(u.getData().getMobile());
    }

    static ActivityController<MainActivity> mainOnMyTab() {
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        click(c.get().findViewById(R.id.rb_my));
        return c;
    }

    static View myTab(MainActivity main) {
        for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof MyFragment) return f.getView();
        }
        throw new AssertionError("no MyFragment");
    }

    static void click(View v) {
        v.performClick();
        // idle() runs the work the click posted, so callers can assert right after clicking.
        idle();
    }

    /** The picker just shown (the stand-in shows it as an AlertDialog). */
    static AlertDialog picker() {
        idle();
        // Returns the newest AlertDialog, which is an older one if the last action opened none.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Picks a row of an option picker (or keeps the preselected one with -1) and confirms. */
    static void choose(AlertDialog picker, int index) {
        // A negative index skips the row click, so confirming keeps the row the picker
        // preselected.
        if (index >= 0) shadowOf(picker).clickOnItem(index);
        click(picker.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V find(View root, Class<V> type) {
        // Depth-first search: the root is tested before its children, the first match in that
        // order is returned, and null means no view of the type is in the tree.
        if (type.isInstance(root)) return (V) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V v = find(((ViewGroup) root).getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Gives the logged-in member (the owner) count news: a second member comments count times on the owner's post. */
    static void newsFromSecondMember(String ownerMobile, int count) {
        BaseReq post = new BaseReq();
        post.setKey("app_id", MyApplication.APP_ID);
        post.setKey("member_id", MyApplication.MENBER_ID);
        post.setKey("title", "晚饭");
        post.setKey("content", "清淡");
        post.setKey("section_id", "1");
        post.setKey("code", "350203");
        BaseReq secret = new BaseReq();
        secret.setSecret(post.getSecret());
        request(new PostsCreatrModel(), secret);
        // The new post is taken to be the last one in the server's list.
        String postId = server.posts().get(server.posts().size() - 1).id;
        // The comments come from a different, newly logged-in member, and the owner is logged back
        // in at the end.
        login(newMobile());
        for (int i = 1; i <= count; i++) {
            BaseReq req = new BaseReq();
            req.setKey("app_id", MyApplication.APP_ID);
            req.setKey("member_id", MyApplication.MENBER_ID);
            req.setKey("content", "评论" + i);
            req.setKey("post_id", postId);
            request(new PostCommentModel(), req);
        }
        login(ownerMobile);
    }
}

/*
 * Drives follow and unfollow through the profile screen and the follow lists, with several members
 * logged in one after another so that the latest login is the one acting. Each test checks the
 * screen's labels, the toasts and the server's follow records, waiting on each answer with
 * waitFor. Toasts are counted around the unfollow's delayed timer to show that one answer gives
 * exactly one toast. A failed unfollow, set up with server.failNext, must leave both the button
 * and the server's record unchanged.
 */
package com.cynotro.mybasevest.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.mvp.model.FollowModel;
import com.cynotro.mybasevest.ui.activity.MyFollowActivity;
import com.cynotro.mybasevest.ui.activity.PersonInfoActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class MemberTest extends CommunityTestBase {

    /**
     * Returns only once tv_name has text, so the profile answer has arrived before any count is
     * read.
     */
    private PersonInfoActivity openProfile(String memberId) {
        PersonInfoActivity p = open(PersonInfoActivity.class, new Intent().putExtra("id", memberId));
        waitFor("profile", () -> text(p.findViewById(android.R.id.content), R.id.tv_name).length() > 0);
        return p;
    }

    /** Waits past the unfollow's 2-second timer; returns the toasts shown since toastsBefore. */
    private static int toastsAfterTimer(int toastsBefore) throws InterruptedException {
        // A real sleep rather than looper time, so the 2-second timer has had its chance to fire;
        // idle() then runs whatever it posted to the main thread.
        Thread.sleep(2500);
        idle();
        return ShadowToast.shownToastCount() - toastsBefore;
    }

    /** Unfollow answers once: its answer cancels the 2-second timer that would show 取消关注成功 again. */
    private static void waitForUnfollow(int toastsBefore) throws InterruptedException {
        // The answer shows the first toast; the count after the timer must then be exactly one, so
        // a second 取消关注成功 from the timer fails the test.
        waitFor("unfollow", () -> ShadowToast.shownToastCount() > toastsBefore);
        assertEquals(1, toastsAfterTimer(toastsBefore));
    }

    @Test
    public void profileFollowsAndUnfollows() throws Exception {
        // The other member logs in first so the post below is written under their id; the second
        // login makes every later request come from me.
        UserBean other = login(newMobile());
        createPost("他的帖子", "内容", "350203");
        String me = login(newMobile()).getData().getId();
        PersonInfoActivity p = openProfile(other.getData().getId());
        View root = p.findViewById(android.R.id.content);
        assertEquals(other.getData().getNickname(), text(root, R.id.tv_name));
        // One post by the other member, so the profile's post count reads 1.
        assertEquals("1", text(root, R.id.tv_posts_num));
        assertEquals("关注", text(root, R.id.tv_follow));

        view(p, R.id.tv_follow).performClick();
        waitForToast("关注成功");
        waitFor("followed", () -> text(root, R.id.tv_follow).equals("已关注") && text(root, R.id.tv_followers_num).equals("1"));
        assertTrue(server.following(me).contains(other.getData().getId()));

        int toasts = ShadowToast.shownToastCount();
        view(p, R.id.tv_follow).performClick();
        waitForUnfollow(toasts);
        assertEquals("取消关注成功", ShadowToast.getTextOfLatestToast());
        waitFor("unfollowed", () -> text(root, R.id.tv_follow).equals("关注") && text(root, R.id.tv_followers_num).equals("0"));
        assertFalse(server.following(me).contains(other.getData().getId()));

        view(p, R.id.tv_follow).performClick();
        waitFor("followed again", () -> text(root, R.id.tv_follow).equals("已关注"));
        // Only the next unfollow request fails; the server logs it as "/unfollow failed", which
        // the wait below watches for.
        server.failNext("POST member/follow/unfollow");
        toasts = ShadowToast.shownToastCount();
        view(p, R.id.tv_follow).performClick();
        waitFor("failed unfollow", () -> server.requests().stream().anyMatch(r -> r.contains("/unfollow failed")));
        // A failed answer shows no toast, and the timer must not show one either, checked after
        // the full 2.5 seconds.
        assertEquals(0, toastsAfterTimer(toasts));
        assertEquals("已关注", text(root, R.id.tv_follow));
        assertTrue(server.following(me).contains(other.getData().getId()));
    }

    @Test
    public void followListsToggleRowsAndOpenProfiles() throws Exception {
        // The order of logins sets who follows whom: owner follows third, then me follows owner,
        // so owner's following list holds one row, third, whom me does not follow yet.
        String third = login(newMobile()).getData().getId();
        UserBean owner = login(newMobile());
        BaseReq req = new BaseReq();
        req.setKey("follow_member_id", third);
        request(new FollowModel(), req);
        UserBean me = login(newMobile());
        req = new BaseReq();
        req.setKey("follow_member_id", owner.getData().getId());
        request(new FollowModel(), req);

        PersonInfoActivity p = openProfile(owner.getData().getId());
        waitFor("counts", () -> text(p.findViewById(android.R.id.content), R.id.tv_following_num).equals("1"));
        view(p, R.id.rly_following).performClick();
        MyFollowActivity following = follow(p, MyFollowActivity.class);
        assertEquals("关注", text(following.findViewById(android.R.id.content), R.id.tv_title));
        RecyclerView rv = view(following, R.id.rv_follow);
        waitFor("following row", () -> rows(rv).size() == 1);
        // The row's button reflects me's relation to third, not owner's, hence 关注.
        assertEquals("关注", text(row(rv, 0), R.id.tv_follow));
        clickRow(rv, 0, R.id.tv_follow);
        waitForToast("关注成功");
        waitFor("row followed", () -> text(row(rv, 0), R.id.tv_follow).equals("已关注"));
        assertTrue(server.following(me.getData().getId()).contains(third));
        int toasts = ShadowToast.shownToastCount();
        idle();
        clickRow(rv, 0, R.id.tv_follow);
        waitForUnfollow(toasts);
        waitFor("row unfollowed", () -> text(row(rv, 0), R.id.tv_follow).equals("关注"));
        assertFalse(server.following(me.getData().getId()).contains(third));
        // Tapping the avatar opens third's profile with third's id as the "id" extra.
        clickRow(rv, 0, R.id.img_thumb);
        assertEquals(third, follow(following, PersonInfoActivity.class).getIntent().getStringExtra("id"));

        idle();
        view(p, R.id.rly_followers).performClick();
        MyFollowActivity followers = follow(p, MyFollowActivity.class);
        assertEquals("粉丝", text(followers.findViewById(android.R.id.content), R.id.tv_title));
        RecyclerView fans = view(followers, R.id.rv_follow);
        waitFor("follower row", () -> rows(fans).size() == 1);
        assertEquals(me.getData().getNickname(), text(row(fans, 0), R.id.tv_name));
        // Rows in the followers list hide the follow button.
        assertEquals(View.GONE, row(fans, 0).findViewById(R.id.tv_follow).getVisibility());
    }
}

/*
 * Drives the community tab end to end against the test backend: filtering by post type and region,
 * liking, unliking and collecting, refresh, and paging with its stop at the total count. Posts are
 * created on the server before the tab opens, and the checks read both the rendered rows and the
 * server's recorded requests and post state.
 */
package com.cynotro.mybasevest.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.bean.CommunityBean;
import com.cynotro.mybasevest.ui.activity.LoginActivity;
import com.cynotro.mybasevest.utils.UserUtil;

import org.junit.Test;

import java.util.List;
import java.util.stream.Collectors;

public class CommunityListTest extends CommunityTestBase {

    private static void pickType(View tab, int position) {
        // Opens the type popup and clicks the option at that position; position 2 is the member's
        // own posts, as the assertion after the first call shows.
        popup(tab.findViewById(R.id.lly_level), R.id.lly_types).getChildAt(position).performClick();
    }

    private static List<String> listRequests(String memberId) {
        // The trailing comma keeps member 12 from matching requests made for member 123.
        return server.requests().stream().filter(r -> r.contains("bbs/posts/list") && r.contains("member_id=" + memberId + ","))
                .collect(Collectors.toList());
    }

    @Test
    public void filtersByTypeAndRegionAndTogglesLikeAndCollect() {
        String me = login(newMobile()).getData().getId();
        String id = createPost("海沧帖", "海沧的内容", "350205");
        // The image path in the content shows as "[图片]" on its own line in the row.
        createPost("湖里帖", "第一段★/upload/posts/a.png", "350206");
        View tab = openCommunityTab();
        RecyclerView rv = tab.findViewById(R.id.rv_community);

        pickType(tab, 2);
        assertEquals("我的帖子", text(tab, R.id.tv_presen));
        waitFor("my posts", () -> rows(rv).size() == 2);
        List<String> sent = listRequests(me);
        assertTrue(sent.get(sent.size() - 1).contains("type=2"));
        // Newest first: the second post created is row 0.
        View first = row(rv, 0);
        assertEquals("湖里帖", text(first, R.id.tv_title));
        assertEquals("第一段\n[图片]", text(first, R.id.tv_content));
        assertEquals("湖里区", text(first, R.id.tv_area));

        RecyclerView regions = popup(tab.findViewById(R.id.lly_region), R.id.rv_region);
        // Row 0 is the unrestricted choice; row 2 picks the region of the first post.
        assertEquals("不限区域", text(row(regions, 0), R.id.tv_name));
        clickRow(regions, 2, R.id.rly_click);
        assertEquals("海沧区", text(tab, R.id.tv_region));
        waitFor("one region", () -> rows(rv).size() == 1 && texts(rv).contains("海沧帖"));

        clickRow(rv, 0, R.id.lly_zan);
        waitForToast("点赞成功");
        waitFor("liked row", () -> text(row(rv, 0), R.id.tv_zan).equals("1") && row(rv, 0).findViewById(R.id.img_zan).isSelected());
        // Checked against the server's state, not only the row.
        assertTrue(post(id).likes.contains(me));
        clickRow(rv, 0, R.id.lly_zan);
        waitForToast("取消点赞");
        waitFor("unliked row", () -> text(row(rv, 0), R.id.tv_zan).equals("0"));
        clickRow(rv, 0, R.id.lly_collection);
        waitForToast("收藏成功");
        waitFor("collected row", () -> text(row(rv, 0), R.id.tv_collection).equals("已收藏"));
        assertTrue(post(id).collects.contains(me));

        Activity main = (Activity) tab.getContext();
        // After logout a collect click opens the login screen and leaves the server's collects
        // unchanged.
        UserUtil.loginOut(main);
        clickRow(rv, 0, R.id.lly_collection);
        assertEquals(LoginActivity.class.getName(), started(main).getComponent().getClassName());
        assertTrue(post(id).collects.contains(me));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void refreshShowsNewPostsAndPagingStopsAtMetaTotal() throws Exception {
        String me = login(newMobile()).getData().getId();
        for (int i = 1; i <= 11; i++) createPost("帖子" + i, "内容" + i, "350203");
        View tab = openCommunityTab();
        RecyclerView rv = tab.findViewById(R.id.rv_community);
        pickType(tab, 2);
        // Eleven posts give a full first page of ten, newest on top.
        waitFor("first page", () -> rows(rv).size() == 10 && texts(row(rv, 0)).contains("帖子11"));

        createPost("帖子12", "内容12", "350203");
        pull(tab);
        waitFor("refreshed", () -> texts(row(rv, 0)).contains("帖子12"));

        // The second page holds the remaining two, with the oldest last.
        scrollUntil(rv, 12);
        assertEquals("帖子1", text(row(rv, 11), R.id.tv_title));
        // The footer row after the last post marks the end; waiting for it keeps a pending
        // load-more from appending after the like's reload.
        waitFor("end of list", () -> texts(row(rv, 12)).contains("没有更多数据"));
        clickRow(rv, 11, R.id.lly_zan);
        waitForToast("点赞成功");
        // the like reloads from page 1; the page it stood on alone would have dropped the 10 before it
        waitFor("reloaded with the like", () -> {
            rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
            List<CommunityBean.DataBean> data = (List<CommunityBean.DataBean>) rows(rv);
            return data.size() == 12 && "1".equals(data.get(11).getLikes());
        });
        assertEquals("帖子12", text(row(rv, 0), R.id.tv_title));
        // Twelve posts in pages of ten need only page 2; no request for page 3 shows that paging
        // stopped at the total.
        assertTrue(listRequests(me).stream().anyMatch(r -> r.contains("page=2,")));
        assertFalse(listRequests(me).stream().anyMatch(r -> r.contains("page=3,")));
    }
}

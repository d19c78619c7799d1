/*
 * Exercises the post detail and reply screens: the header's author, time and content split into
 * text and picture parts, paged comments with a footer, sending comments, likes, collects, reports
 * and replies under a comment. Comments and replies are written directly through PostCommentModel
 * as whichever member logged in last, and server.comments() is read back to check what the screens
 * sent. Header rows sit at adapter position 0, so comment or reply n appears at position n and the
 * paging footer right after the last one. Sends reload page 1, and the tests check the list does
 * not double.
 */
package com.cynotro.mybasevest.community;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.mvp.model.PostCommentModel;
import com.cynotro.mybasevest.ui.activity.PersonInfoActivity;
import com.cynotro.mybasevest.ui.activity.PostDetailActivity;
import com.cynotro.mybasevest.ui.activity.ReplyActivity;
import com.cynotro.mybasevest.utils.UrlManager;
import com.cynotro.mybasevest.utils.UserUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;

import standin.server.StandInServer;

public class PostDetailTest extends CommunityTestBase {

    /** The logged-in member comments on a post, or replies under a comment (parent), as the presenters send it. */
    private static String comment(String postId, String parent, String content) {
        // Writes as MyApplication.MENBER_ID, the member of the latest login; parent "0" makes a
        // top-level comment, a comment id makes a reply under it.
        BaseReq req = new BaseReq();
        req.setKey("member_id", MyApplication.MENBER_ID);
        req.setKey("post_id", postId);
        req.setKey("content", content);
        req.setKey("parent_id", parent);
        request(new PostCommentModel(), req);
        // Relies on the server appending each new comment at the end of its list.
        return last().id;
    }

    private static StandInServer.Comment last() {
        List<StandInServer.Comment> all = server.comments();
        return all.get(all.size() - 1);
    }

    /**
     * Fires the keyboard's send action, the path the screens take to submit text.
     */
    private static void send(EditText ed, String text) {
        ed.setText(text);
        ed.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    private PostDetailActivity openDetail(String postId) {
        return open(PostDetailActivity.class, new Intent().putExtra("id", postId));
    }

    @Test
    public void showsSplitContentAuthorAndPagedCommentsAndSendsAComment() {
        UserBean author = login(newMobile());
        // Content parts are joined with ★: plain text, a relative upload path, a full picture URL
        // and text again.
        String id = createPost("详情帖", "第一段★/upload/posts/a.png★http://img.example/b.png★短", "350203");
        // Eleven comments, one more than a page of 10, so a second page must load.
        for (int i = 1; i <= 11; i++) comment(id, "0", "评论" + i);
        String reader = login(newMobile()).getData().getId();
        // Relative picture paths get this base prefixed as is, which is why the expected part
        // below has a double slash.
        UrlManager.getInstance().setUSER_URL("http://member.standin/");
        PostDetailActivity detail = openDetail(id);
        RecyclerView comments = view(detail, R.id.rv_comment);
        View header = row(comments, 0);
        waitFor("detail", () -> text(header, R.id.tv_name).equals(author.getData().getNickname()));
        // The header time is the post's creation time formatted to the minute.
        assertEquals(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm").format(post(id).createdAt), text(header, R.id.tv_time));
        RecyclerView parts = header.findViewById(R.id.rv_postDetail);
        assertEquals(Arrays.asList("第一段", "http://member.standin//upload/posts/a.png", "http://img.example/b.png", "短"), rows(parts));
        assertEquals("第一段", text(row(parts, 0), R.id.tv_content));
        // Picture parts hide tv_content and show img_thumb; text parts do the opposite.
        assertEquals(View.GONE, row(parts, 1).findViewById(R.id.tv_content).getVisibility());
        assertEquals(View.VISIBLE, row(parts, 2).findViewById(R.id.img_thumb).getVisibility());

        // The header count shows all 11 while only the first 10 rows are loaded.
        waitFor("first page", () -> rows(comments).size() == 10 && text(header, R.id.tv_all_posts_num).equals("全部评论(11)"));
        scrollUntil(comments, 11);
        assertEquals("评论11", text(row(comments, 11), R.id.tv_content));
        // Position 12 is the footer after comment 11, reporting no more pages.
        waitFor("all comments", () -> texts(row(comments, 12)).contains("没有更多数据"));

        EditText ed = view(detail, R.id.ed_comment);
        // An empty send shows a prompt and posts nothing.
        send(ed, "");
        waitForToast("请输入评论内容");
        send(ed, "写得好");
        waitForToast("评论成功");
        // The count rises to 12 and the box is cleared once the send succeeds.
        waitFor("comment count", () -> text(header, R.id.tv_all_posts_num).equals("全部评论(12)") && ed.length() == 0);
        scrollUntil(comments, 12); // page 1 replaces the 11 loaded before; appended, they would double
        assertEquals("写得好", text(row(comments, 12), R.id.tv_content));
        assertEquals("写得好", last().content);
        // The new comment carries the reader, the member of the latest login.
        assertEquals(reader, last().memberId);
    }

    @Test
    public void likesCollectsReportsAndOpensTheAuthor() {
        UserBean reader = login(newMobile());
        String me = reader.getData().getId();
        // The author logs in after the reader, so the post and comment below are the author's.
        String author = login(newMobile()).getData().getId();
        String id = createPost("操作帖", "内容", "350203");
        String commentId = comment(id, "0", "沙发");
        // Switches the app's session back to the reader so the like, collect and report come from
        // them.
        UserUtil.loginSuccess(RuntimeEnvironment.getApplication(), reader);
        View tab = openCommunityTab();
        RecyclerView list = tab.findViewById(R.id.rv_community);
        // The newest post is at row 0 of the community list.
        waitFor("list", () -> text(row(list, 0), R.id.tv_title).equals("操作帖"));
        clickRow(list, 0, R.id.tv_content);
        PostDetailActivity detail = follow((Activity) tab.getContext(), PostDetailActivity.class);
        RecyclerView comments = view(detail, R.id.rv_comment);
        waitFor("comments", () -> rows(comments).size() == 1);

        View bar = (View) view(detail, R.id.ed_comment).getParent();
        bar.findViewById(R.id.lly_zan).performClick();
        waitForToast("点赞成功");
        assertTrue(post(id).likes.contains(me));
        waitFor("post liked", () -> bar.findViewById(R.id.img_zan).isSelected() && text(bar, R.id.tv_zan).equals("1"));
        // The like made on the detail screen also updates the list row left open on the main
        // screen.
        waitFor("row liked", () -> text(row(list, 0), R.id.tv_zan).equals("1"));
        view(detail, R.id.rly_right).performClick();
        waitForToast("收藏成功");
        assertTrue(post(id).collects.contains(me));
        waitFor("post collected", () -> view(detail, R.id.img_right).isSelected());
        waitFor("row collected", () -> text(row(list, 0), R.id.tv_collection).equals("已收藏"));
        clickRow(comments, 1, R.id.lly_zan);
        waitForToast("点赞成功");
        waitFor("comment liked", () -> text(row(comments, 1), R.id.tv_zan).equals("1") && row(comments, 1).findViewById(R.id.img_zan).isSelected());
        assertTrue(server.comments().stream().anyMatch(c -> c.id.equals(commentId) && c.likes.contains(me)));

        view(detail, R.id.lly_report).performClick();
        Dialog report = ShadowDialog.getLatestDialog();
        RecyclerView types = report.findViewById(R.id.rv_report);
        // The report dialog must have loaded its four types before confirming.
        waitFor("report types", () -> rows(types).size() == 4);
        report.findViewById(R.id.tv_confirm).performClick();
        waitForToast("请选择举报类型");
        clickRow(types, 2, R.id.rly_click);
        waitFor("picked", () -> row(types, 2).findViewById(R.id.img_type).getVisibility() == View.VISIBLE);
        assertEquals("辱骂", text(row(types, 2), R.id.tv_name));
        report.findViewById(R.id.tv_confirm).performClick();
        waitForToast("举报成功");
        assertFalse(report.isShowing());
        StandInServer.Report saved = server.reports().get(server.reports().size() - 1);
        // Picking position 2 sends type id "3" together with the post id and the reporter.
        assertEquals(Arrays.asList(id, "3", me), Arrays.asList(saved.postId, saved.typeId, saved.memberId));

        // Row 0 is the header; its avatar opens the author's profile.
        row(comments, 0).findViewById(R.id.img_thumb).performClick();
        PersonInfoActivity person = follow(detail, PersonInfoActivity.class);
        assertEquals(author, person.getIntent().getStringExtra("id"));
    }

    @Test
    public void repliesPageAndCarryTheirAuthors() {
        UserBean me = login(newMobile());
        // A second member logs in and writes the post, so neither the post nor the comment is
        // me's.
        login(newMobile());
        String id = createPost("回复帖", "内容", "350203");
        UserBean commenter = login(newMobile());
        String commentId = comment(id, "0", "第一条评论");
        // Ten replies under the comment fill exactly one page.
        for (int i = 1; i <= 10; i++) comment(id, commentId, "楼中楼" + i);
        UserUtil.loginSuccess(RuntimeEnvironment.getApplication(), me); // the stand-in last saw another member log in
        PostDetailActivity detail = openDetail(id);
        RecyclerView comments = view(detail, R.id.rv_comment);
        // Replies are not top-level comments, so the detail list holds only the one comment.
        waitFor("comment", () -> rows(comments).size() == 1);
        clickRow(comments, 1, R.id.tv_content);
        ReplyActivity reply = follow(detail, ReplyActivity.class);
        RecyclerView replies = view(reply, R.id.rv_reply);
        View header = row(replies, 0);
        assertEquals("第一条评论", text(header, R.id.tv_content));
        assertEquals(commenter.getData().getNickname(), text(header, R.id.tv_name));
        waitFor("replies", () -> rows(replies).size() == 10);
        // Row 11, after the header and ten replies, holds the footer text 没有更多数据.
        waitFor("all loaded", () -> texts(row(replies, 11)).contains("没有更多数据"));

        EditText ed = view(reply, R.id.ed_content);
        send(ed, "我的回复");
        waitForToast("评论成功");
        // Replying from the box targets the comment: parentId is the comment and replayId its
        // author.
        assertEquals(Arrays.asList(me.getData().getId(), commentId, commenter.getData().getId()),
                Arrays.asList(last().memberId, last().parentId, last().replayId));
        scrollUntil(replies, 11);
        View mine = row(replies, 11);
        assertEquals("我的回复", text(mine, R.id.tv_content));
        assertEquals(me.getData().getNickname(), text(mine, R.id.tv_name));
        waitFor("all replies", () -> texts(row(replies, 12)).contains("没有更多数据"));

        // Tapping reply on a row targets that row's author, shown in the hint; here it is me.
        mine.findViewById(R.id.tv_reply).performClick();
        assertEquals("回复: " + me.getData().getNickname(), ed.getHint().toString());
        idle();
        send(ed, "再回复");
        waitFor("reply to a reply", () -> last().content.equals("再回复"));
        assertEquals(me.getData().getId(), last().replayId);
        scrollUntil(replies, 12); // the new reply reloads page 1 in replace mode; appended, the 11 would double
        // A reply to a reply shows 回复, the target's nickname and a colon before the text.
        assertEquals("回复" + me.getData().getNickname() + ":再回复", text(row(replies, 12), R.id.tv_content));
    }
}

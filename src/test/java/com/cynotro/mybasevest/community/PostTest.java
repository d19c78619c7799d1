/*
 * Publishes posts through PostActivity and checks what reaches the server: the picked region code,
 * the title, and content in which a picture becomes ★ followed by its uploaded URL. Pictures go
 * through a real file under /storage and a faked picker result, then the upload the screen makes;
 * a failed upload is set up with server.failNext. One test builds content whose emoji straddles
 * the first 100-character chunk of the request, to show the text still arrives whole. The newest
 * post is found by its numeric id.
 */
package com.cynotro.mybasevest.community;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.ui.activity.PostActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import org.junit.Test;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import standin.server.StandInServer;

public class PostTest extends CommunityTestBase {
    /**
     * Picture bytes written to disk before publishing and compared with what the upload stored.
     */
    private static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    private static StandInServer.Post newest() {
        List<StandInServer.Post> all = server.posts();
        // Ids must parse as ints; the highest id is taken as the latest post.
        return Collections.max(all, Comparator.comparingInt(p -> Integer.parseInt(p.id)));
    }

    @Test
    public void newPostWithPictureIsUploadedAndShowsInTheList() throws Exception {
        login(newMobile());
        View tab = openCommunityTab();
        RecyclerView list = tab.findViewById(R.id.rv_community);
        tab.findViewById(R.id.tv_right).performClick();
        PostActivity post = follow((Activity) tab.getContext(), PostActivity.class);
        // Publishing is refused in order: region first, then title, then content, each with its
        // own toast.
        post.findViewById(R.id.tv_action).performClick();
        waitForToast("请选择区域");
        RecyclerView regions = popup(post.findViewById(R.id.rly_region), R.id.rv_region);
        // Position 1 of the region list is 思明区.
        clickRow(regions, 1, R.id.rly_click);
        assertEquals("思明区", text(post.findViewById(android.R.id.content), R.id.tv_region));
        post.findViewById(R.id.tv_action).performClick();
        waitForToast("请填写标题");
        ((EditText) post.findViewById(R.id.ed_title)).setText("带图的帖子");
        post.findViewById(R.id.tv_action).performClick();
        waitForToast("请填写内容");

        publishWithPicture(post, "第一段文字");
        assertTrue(post.isFinishing());
        String content = newest().content;
        String prefix = "第一段文字★http://member.upload-host.example/upload/posts/";
        // The file name part of the upload URL is not fixed, so only the prefix and the .png
        // ending are checked.
        assertTrue(content, content.startsWith(prefix) && content.endsWith(".png"));
        // The server keeps the upload under the path from /upload/ on, and it must equal the bytes
        // written.
        assertArrayEquals(PNG, server.upload(content.substring(content.indexOf("/upload/"))));
        waitFor("post in list", () -> text(row(list, 0), R.id.tv_title).equals("带图的帖子"));
        // The list row's summary shows a picture as [图片] on a new line.
        assertEquals("第一段文字\n[图片]", text(row(list, 0), R.id.tv_content));
        assertEquals("思明区", text(row(list, 0), R.id.tv_area));
    }

    /** Types the text, adds a picture after it and publishes. */
    private static void publishWithPicture(PostActivity post, String text) throws Exception {
        // Android's pictures live under /storage, and PostPresenter uploads only files there.
        Path root = Paths.get("/storage");
        // Remembered so cleanup removes the /storage directories only when this helper created
        // them.
        boolean hadRoot = Files.exists(root);
        Path dir = Files.createDirectories(root.resolve("emulated/0/DCIM"));
        // nanoTime keeps the file names of different calls apart.
        Path pic = dir.resolve("standin-" + System.nanoTime() + ".png");
        try {
            Files.write(pic, PNG);
            EditText editor = post.findViewById(R.id.ed_content);
            editor.setText(text);
            // The cursor at the end places the picture after the text.
            editor.setSelection(editor.length());
            post.findViewById(R.id.img_add).performClick();
            LocalMedia media = new LocalMedia();
            media.setPath(pic.toString());
            media.setCutPath(pic.toString());
            // Feeds the picker's result back under the request code the screen last asked with, as
            // if the user had picked this file.
            post.onActivityResult(PictureSelector.getLastRequest().getRequestCode(), Activity.RESULT_OK,
                    PictureSelector.putIntentResult(Collections.singletonList(media)));
            idle();
            post.findViewById(R.id.tv_action).performClick();
            waitForToast("发布成功");
        } finally {
            Files.deleteIfExists(pic);
            if (!hadRoot) {
                // Walks up from DCIM through emulated/0 and emulated to /storage itself, stopping
                // at / because it does not start with root.
                for (Path p = dir; p.startsWith(root); p = p.getParent()) Files.deleteIfExists(p);
            }
        }
    }

    @Test
    public void failedUploadLetsThePostGoOutWithoutThePicture() throws Exception {
        login(newMobile());
        PostActivity post = open(PostActivity.class, null);
        clickRow(popup(post.findViewById(R.id.rly_region), R.id.rv_region), 1, R.id.rly_click);
        ((EditText) post.findViewById(R.id.ed_title)).setText("图片没传上");
        server.failNext("POST common/common/upload"); // an error page instead of JSON
        publishWithPicture(post, "文字");
        assertTrue(server.requests().stream().anyMatch(r -> r.contains("/common/common/upload failed")));
        // The failed upload drops the picture but keeps its ★ separator.
        assertEquals("文字★", newest().content);
    }

    @Test
    public void longTextGoesInRsaChunksAndArrivesWhole() {
        String me = login(newMobile()).getData().getId();
        PostActivity post = open(PostActivity.class, null);
        RecyclerView regions = popup(post.findViewById(R.id.rly_region), R.id.rv_region);
        clickRow(regions, 3, R.id.rly_click);
        ((EditText) post.findViewById(R.id.ed_title)).setText("长帖");
        // PostPresenter cuts "app_id=1&member_id=..&title=..&content=.." every 100 characters: put an emoji across the first cut.
        int before = 99 - ("app_id=1&member_id=" + me + "&title=长帖&content=").length();
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < before; i++) text.append('长');
        text.append("\uD83D\uDE00 运动打卡第一天，");
        for (int i = 0; i < 30; i++) text.append("坚持就是胜利！");
        text.append("完");
        ((EditText) post.findViewById(R.id.ed_content)).setText(text);
        idle();
        post.findViewById(R.id.tv_action).performClick();
        waitForToast("发布成功");
        StandInServer.Post saved = newest();
        assertEquals(text.toString(), saved.content);
        assertEquals("长帖", saved.title);
        // Region position 3 saves code 350206.
        assertEquals("350206", saved.code);
    }
}

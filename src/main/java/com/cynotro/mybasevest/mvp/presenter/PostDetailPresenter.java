/*
 * Backs the post detail screen: loading the main post, paging its comments, posting a new comment,
 * and liking or collecting the post or a reply. Every request names the current member through
 * MyApplication.MENBER_ID, goes through DataModel to its model, and reports back to the
 * IPostDetailActivity view. After a comment is posted the view is only told through setCommResult,
 * and this class does not reload the comment list itself.
 */
package com.cynotro.mybasevest.mvp.presenter;

import com.cynotro.mybasevest.base.BasePresenter;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.CommentBean;
import com.cynotro.mybasevest.bean.PostDetailBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.CommentModel;
import com.cynotro.mybasevest.mvp.model.OperateModel;
import com.cynotro.mybasevest.mvp.model.PostCommentModel;
import com.cynotro.mybasevest.mvp.model.PostDetailModel;
import com.cynotro.mybasevest.mvp.view.IPostDetailActivity;
import com.cynotro.mybasevest.utils.LogUtils;

public class PostDetailPresenter extends BasePresenter<IPostDetailActivity> {
    /**
     * 获取主贴数据
     *
     * @param postid
     */
    public void getPostsDetailData(String postid) {
        BaseReq req = new BaseReq();
        // The post is chosen by the id given to the PostDetailModel constructor, and the request
        // carries only member_id.
        req.setKey("member_id", MyApplication.MENBER_ID);
        DataModel.request(new PostDetailModel(postid))
                .params(req)
                .execute(new Callback<PostDetailBean>() {
                    @Override
                    public void onSuccess(String msg, PostDetailBean data) {
                        getView().setPostsDetail(data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    // A failed load calls nothing on the view.
                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * 获取评论
     *
     * @param page
     */
    public void getCommentData(int page, String post_id, String memberId) {
        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("member_id", MyApplication.MENBER_ID);
        req.setKey("post_id", post_id);
        // Ten comments are fetched per page, and the page number is sent as text, so page 2
        // becomes "2".
        req.setKey("page", "" + page);
        req.setKey("page_size", "10");
        LogUtils.e("获取评论列表==" + req.getString());
        DataModel.request(new CommentModel())
                .params(req)
                .execute(new Callback<CommentBean>() {
                    @Override
                    public void onSuccess(String msg, CommentBean data) {
                        getView().setCommonList(data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Any failure calls noDate, and the error text is not passed on.
                        getView().noDate();
                    }
                });
    }

    /**
     * 发表评论
     *
     * @param post_id
     * @param content
     */
    public void postComment(String post_id, String content) {
        // Empty content stops here with a prompt and sends nothing. Content must not be null,
        // since length() is called on it. Whitespace is not trimmed, so a single space has length
        // 1 and is sent.
        if (content.length() == 0) {
            showToast("请输入评论内容");
            return;
        }
        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("member_id", MyApplication.MENBER_ID);
        req.setKey("content", content);
        req.setKey("post_id", post_id);
        LogUtils.e("发表评论==>" + req.getString());
        DataModel.request(new PostCommentModel())
                .params(req)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        showToast(msg);
                        // setCommResult carries no data, and the new comment is not added to any
                        // list here.
                        getView().setCommResult();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }


    /**
     * 点赞、取消点赞、收藏、取消收藏单个主贴或回帖
     *
     * @param targetId  主贴或回帖id
     */
    public void postOperate(String targetId, String type, String operation, String action) {
        // Builds the same keys as the community list's postOperate, namely member, type, operation
        // and action, with the target id going to OperateModel's constructor.
        BaseReq req = new BaseReq();
        req.setKey("member_id", MyApplication.MENBER_ID);
        req.setKey("type", type);
        req.setKey("operation", operation);
        req.setKey("action", action);
        LogUtils.e(" 点赞、取消点赞、收藏、取消收藏单个主贴或回帖==>" + req.getString());
        DataModel.request(new OperateModel(targetId))
                .params(req)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        showToast(msg);
                        // Unlike the list version, the view gets no on or off flag, only setResult
                        // after the server's message is shown.
                        getView().setResult();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    // A failed operation shows nothing.
                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }
}

/*
 * Loads and posts comments on a forum post for the reply screen. getCommentData fetches one page
 * with the app and member ids and either hands the data to the view or tells it there is none.
 * postComment checks the text, submits a reply with the member id, and notifies the view only on
 * success.
 */
package com.cynotro.mybasevest.mvp.presenter;

import com.cynotro.mybasevest.base.BasePresenter;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.CommentBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.CommentModel;
import com.cynotro.mybasevest.mvp.model.PostCommentModel;
import com.cynotro.mybasevest.mvp.view.IReplyActivity;
import com.cynotro.mybasevest.utils.LogUtils;

public class ReplyPresenter extends BasePresenter<IReplyActivity> {

    /**
     * Page number and the fixed page size of 10 are sent as strings. A failure calls noDate on the
     * view; error and completion do nothing.
     */
    public void getCommentData(int page, String post_id, String parent_id) {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        baseReq.setKey("member_id", MyApplication.MENBER_ID);
        baseReq.setKey("post_id", post_id);
        baseReq.setKey("parent_id", parent_id);
        baseReq.setKey("page", page + "");
        baseReq.setKey("page_size", 10 + "");
        LogUtils.e("获取评论==》" + baseReq.getString());
        DataModel.request(new CommentModel())
                .params(baseReq)
                .execute(new Callback<CommentBean>() {
                    @Override
                    public void onSuccess(String message, CommentBean commentBeen) {
                        getView().setCommonList(commentBeen);
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        getView().noDate();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError() {
                    }
                });
    }

    /**
     * Empty content shows a toast and returns without a request. On success the server message is
     * shown and setResult notifies the view; failure, error and completion are silent.
     */
    public void postComment(String post_id, String content, String parent_id, String replay_id) {
        if (content.length() == 0) {
            showToast("请输入评论内容");
            return;
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("member_id", MyApplication.MENBER_ID);
        baseReq.setKey("post_id", post_id);
        baseReq.setKey("content", content);
        baseReq.setKey("parent_id", parent_id);
        baseReq.setKey("replay_id", replay_id);
        LogUtils.e("发表评论==>" + baseReq.getString());
        DataModel.request(new PostCommentModel())
                .params(baseReq)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String message, String data) {
                        showToast(message);
                        getView().setResult();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onFailure(String errMessage) {
                    }
                });
    }

}

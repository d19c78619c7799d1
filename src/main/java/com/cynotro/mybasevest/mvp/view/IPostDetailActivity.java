/*
 * Presenter callbacks for a post detail screen: the post itself, its comment list or an empty-list
 * signal, and the results of commenting, liking, collecting and liking a comment.
 */
package com.cynotro.mybasevest.mvp.view;

import com.cynotro.mybasevest.base.BaseView;
import com.cynotro.mybasevest.bean.CommentBean;
import com.cynotro.mybasevest.bean.PostDetailBean;

public interface IPostDetailActivity extends BaseView {

    //帖子详情
    void setPostsDetail(PostDetailBean postDetailBean);

    //评论列表
    void setCommonList(CommentBean commentBean);

    void noDate();

    //评论成功
    void setCommResult();

    //点赞、收藏结果
    void setResult();

    //评论点赞结果
    void setCommLikeResult(int position, boolean liked);
}

/*
 * Presenter callbacks that deliver a reply list or an empty signal, report a successful reply, and
 * give a comment's new like state by list position.
 */
package com.cynotro.mybasevest.mvp.view;

import com.cynotro.mybasevest.base.BaseView;
import com.cynotro.mybasevest.bean.CommentBean;

public interface IReplyActivity extends BaseView {

    //回复列表
    void setCommonList(CommentBean commentBean);

    void noDate();

    //回复成功
    void setResult();

    //评论点赞结果
    void setCommLikeResult(int position, boolean liked);
}

/*
 * Binds each CommentBean.DataBean to one comment row and registers the avatar, comment, like and
 * content views as child-click targets; what those clicks do is left to the host's child-click
 * listener.
 */
package com.cynotro.mybasevest.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.bean.CommentBean;
import com.cynotro.mybasevest.utils.GlideUtils.GlideUtil;

import java.util.List;

/**
 * 帖子详情的评论列表
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean.DataBean, BaseViewHolder> {

    private Context context;

    public CommentAdapter(Context context, int layoutResId, @Nullable List<CommentBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        // Without these registrations, BaseQuickAdapter does not report taps on these views to its
        // item child click listener.
        helper.addOnClickListener(R.id.img_thumb).addOnClickListener(R.id.lly_comment)
                .addOnClickListener(R.id.lly_zan).addOnClickListener(R.id.tv_content);
        GlideUtil.loadCircleImg(context, item.getAvatar(), (ImageView) helper.getView(R.id.img_thumb));
        helper.setText(R.id.tv_name, item.getNickname()).setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_zan, item.getLikes()).setText(R.id.tv_content, item.getContent());
        // The like icon's selected state follows has_likes, so after setHas_likes and setLikes the
        // row must be bound again to show the change.
        helper.getView(R.id.img_zan).setSelected(item.isHas_likes());
    }
}

/*
 * Binds each CommunityBean.DataBean to one post row, registers five child views for clicks and
 * flattens the ★-separated body with getText. The like and collect icons take their selected state
 * from the item, and the collect label switches with has_collected. Changing the item through its
 * setters and binding the row again is what refreshes it.
 */
package com.cynotro.mybasevest.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.bean.CommunityBean;
import com.cynotro.mybasevest.utils.GlideUtils.GlideUtil;

import java.util.List;

/**
 * 社区帖子列表：正文只显示文字，图片显示为 [图片]。字段为空的占位数据也能显示
 */
public class CommunityAdapter extends BaseQuickAdapter<CommunityBean.DataBean, BaseViewHolder> {

    private Context context;

    public CommunityAdapter(Context context, int layoutResId, @Nullable List<CommunityBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommunityBean.DataBean item) {
        helper.addOnClickListener(R.id.img_thumb).addOnClickListener(R.id.tv_content)
                .addOnClickListener(R.id.lly_zan).addOnClickListener(R.id.lly_collection)
                .addOnClickListener(R.id.lly_comment);
        GlideUtil.loadCircleImg(context, item.getAvatar(), (ImageView) helper.getView(R.id.img_thumb));
        helper.setText(R.id.tv_name, item.getNickname())
                .setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_area, item.getArea_name())
                .setText(R.id.tv_title, item.getTitle())
                .setText(R.id.tv_content, getText(item.getContent()))
                .setText(R.id.tv_zan, item.getLikes())
                .setText(R.id.tv_comment, item.getComments())
                .setText(R.id.tv_collection, item.isHas_collected() ? "已收藏" : "收藏");
        helper.getView(R.id.img_zan).setSelected(item.isHas_likes());
        helper.getView(R.id.img_collection).setSelected(item.isHas_collected());
    }

    //正文以★分隔，图片（http 或 /upload 开头）显示为 [图片]
    private String getText(String content) {
        // A null body yields an empty string, so split is never called on null.
        if (content == null) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        for (String s : content.split("★")) {
            // A newline is added only once the builder holds text, so leading empty pieces vanish:
            // "★a" splits into "" and "a" and returns "a", while "a★★b" keeps its empty middle and
            // returns "a\n\nb".
            if (builder.length() > 0) {
                builder.append("\n");
            }
            // For example, "hi★/upload/1.jpg★bye" becomes "hi\n[图片]\nbye".
            builder.append(s.startsWith("http") || s.startsWith("/upload") ? "[图片]" : s);
        }
        return builder.toString();
    }
}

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
 * Binds each comment reply row: round avatar, nickname, time, like count, content and like icon
 * state. Taps on the avatar, the like area and the reply button go to the child-click listener.
 * member_id, given at construction, decides whether the content gets a reply prefix.
 */
public class ReplyAdapter extends BaseQuickAdapter<CommentBean.DataBean,BaseViewHolder>{

    private Context context;
    private String member_id;

    public ReplyAdapter(Context context,String member_id,int layoutResId, @Nullable List<CommentBean.DataBean> data) {
        super(layoutResId, data);
        this.context=context;
        this.member_id=member_id;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataBean item) {
        helper.addOnClickListener(R.id.img_thumb).addOnClickListener(R.id.lly_zan).addOnClickListener(R.id.tv_reply);
        GlideUtil.loadCircleImg(context,item.getAvatar(),(ImageView)helper.getView(R.id.img_thumb));
        helper.setText(R.id.tv_name,item.getNickname()).setText(R.id.tv_time,item.getCreated_at())
                .setText(R.id.tv_zan,item.getLikes());
        // When the reply's target differs from member_id, the text names getHigher(): higher "A"
        // and content "ok" give "回复A:ok". member_id must be non-null here.
        if(!member_id.equals(item.getReplay_id())){
            helper.setText(R.id.tv_content,"回复"+item.getHigher()+":"+item.getContent());
        }else{
            helper.setText(R.id.tv_content,item.getContent());
        }
        // The selected state drives the like icon; both branches run because views are recycled.
        if(item.isHas_likes()){
            helper.getView(R.id.img_zan).setSelected(true);
        }else{
            helper.getView(R.id.img_zan).setSelected(false);
        }

    }
}

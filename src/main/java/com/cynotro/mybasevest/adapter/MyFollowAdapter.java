/*
 * Renders each followed user as a row with a round avatar, nickname and signature, plus a follow
 * button. The button's look depends on whether the viewer already follows that user, and the
 * button is hidden on the viewer's own row. Taps on the avatar and the button go to the adapter's
 * child-click listener.
 */
package com.cynotro.mybasevest.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.bean.MyFollowBean;
import com.cynotro.mybasevest.utils.GlideUtils.GlideUtil;
import com.cynotro.mybasevest.utils.LogUtils;

import java.util.List;

public class MyFollowAdapter extends BaseQuickAdapter<MyFollowBean.DataBean,BaseViewHolder>{

    /**
     * Used by the image loader and to resolve colour resources on each bind.
     */
    private Context context;

    public MyFollowAdapter(Context context,int layoutResId, @Nullable List<MyFollowBean.DataBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowBean.DataBean item) {
        helper.addOnClickListener(R.id.img_thumb).addOnClickListener(R.id.tv_follow);
        LogUtils.e("avather==>"+item.getAvatar());
        GlideUtil.loadCircleImg(context,item.getAvatar(),(ImageView) helper.getView(R.id.img_thumb));
        helper.setText(R.id.tv_name,item.getNickname()).setText(R.id.tv_autograph,item.getSignature());
        // Visibility is set in both branches because rows are recycled, so a row reused from the
        // viewer's own entry would otherwise keep the button hidden.
        if(!item.isIs_self()){
            helper.getView(R.id.tv_follow).setVisibility(View.VISIBLE);
            if(item.isHas_followed()){
                // Followed state uses an unselected background with grey text; the other branch
                // flips both, so the same view shows the follow prompt.
                helper.getView(R.id.tv_follow).setSelected(false);
                helper.setText(R.id.tv_follow,"已关注");
                ((TextView)helper.getView(R.id.tv_follow)).setTextColor(context.getResources().getColor(R.color.A666));
            }else{
                helper.getView(R.id.tv_follow).setSelected(true);
                helper.setText(R.id.tv_follow,"关注");
                ((TextView)helper.getView(R.id.tv_follow)).setTextColor(context.getResources().getColor(R.color.white));
            }
        }else{
            helper.getView(R.id.tv_follow).setVisibility(View.GONE);
        }
    }
}

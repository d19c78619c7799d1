/*
 * Shows a post body split into string pieces, one piece per row, each row holding either text or
 * an image. A piece whose first four characters compare equal to "http" is loaded into the image
 * view, and anything else is shown as text. The host supplies the context that the image loader
 * uses.
 */
package com.cynotro.mybasevest.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.utils.GlideUtils.GlideUtil;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.StringUtil;

import java.util.List;

public class PostDetailAdapter extends BaseQuickAdapter<String,BaseViewHolder>{

    private Context context;

    public PostDetailAdapter(Context context, int layoutResId, @Nullable List<String> data) {
        super(layoutResId, data);
        this.context=context;
    }


    @Override
    protected void convert(BaseViewHolder helper, String item) {
        LogUtils.e("item==>"+item);
        // Pieces of four characters or fewer go straight to text, which keeps them away from the
        // four-character lookup below.
        if(item.length()>4){
            if(StringUtil.getIndexInSymbol(item,4).equals("http")){
                // Both views are set in every branch because rows are recycled and may have shown
                // the other kind of piece before.
                helper.getView(R.id.tv_content).setVisibility(View.GONE);
                helper.getView(R.id.img_thumb).setVisibility(View.VISIBLE);
                GlideUtil.loadImage(context,item,(ImageView) helper.getView(R.id.img_thumb));
            }else{
                helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
                helper.getView(R.id.img_thumb).setVisibility(View.GONE);
                helper.setText(R.id.tv_content,item);
            }
        }else{
            helper.getView(R.id.tv_content).setVisibility(View.VISIBLE);
            helper.getView(R.id.img_thumb).setVisibility(View.GONE);
            helper.setText(R.id.tv_content,item);
        }
    }
}

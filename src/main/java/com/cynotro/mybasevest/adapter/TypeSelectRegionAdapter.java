/*
 * Renders selectable region entries. The selected entry shows a check icon and its name in the
 * main colour, while the others hide the icon and use grey text. Row taps go to the child-click
 * listener, and the adapter itself never changes a select flag.
 */
package com.cynotro.mybasevest.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.bean.TypeSelectRegionBean;

import java.util.List;

public class TypeSelectRegionAdapter extends BaseQuickAdapter<TypeSelectRegionBean.DataBean,BaseViewHolder>{

    /**
     * Used only to resolve the two text colours on each bind.
     */
    private Context context;

    public TypeSelectRegionAdapter(Context context, int layoutResId, @Nullable List<TypeSelectRegionBean.DataBean> data) {
        super(layoutResId, data);
        this.context=context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TypeSelectRegionBean.DataBean item) {
        helper.setText(R.id.tv_name,item.getName());
        helper.addOnClickListener(R.id.rly_click);
        // Icon and colour are both reset in each branch so recycled rows carry no stale state.
        if(item.isSelect()){
            helper.getView(R.id.img_select).setVisibility(View.VISIBLE);
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.miancolor));
        }else{
            helper.getView(R.id.img_select).setVisibility(View.GONE);
            ((TextView)helper.getView(R.id.tv_name)).setTextColor(context.getResources().getColor(R.color.A666));
        }
    }
}

/*
 * Lists report reasons, each with a name and a check mark that shows only when the bean's select
 * flag is set. Row taps go to the child-click listener, so the host must change the flags and
 * refresh for the mark to move.
 */
package com.cynotro.mybasevest.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.bean.ReportTypeBean;

import java.util.List;

public class ReportAdapter extends BaseQuickAdapter<ReportTypeBean.DataBean,BaseViewHolder>{

    public ReportAdapter(int layoutResId, @Nullable List<ReportTypeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ReportTypeBean.DataBean item) {
        helper.addOnClickListener(R.id.rly_click).setText(R.id.tv_name,item.getName());
        if(item.isSelect()){
            helper.getView(R.id.img_type).setVisibility(View.VISIBLE);
        }else{
            helper.getView(R.id.img_type).setVisibility(View.GONE);
        }
    }
}

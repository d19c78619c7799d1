/*
 * Binds each exercise entry to one row, showing its name, its duration with a minutes suffix and
 * its amount with a kilocalories suffix.
 */
package com.cynotro.mybasevest.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.bean.ItemsListBean;

import java.util.List;

public class MotionDetailAdapter extends BaseQuickAdapter<ItemsListBean.DataBean,BaseViewHolder>{

    public MotionDetailAdapter(int layoutResId, @Nullable List<ItemsListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ItemsListBean.DataBean item) {
        // Registered on every bind so a tap on rly_click reaches the hosting screen through the
        // child-click callback, with the row position.
        helper.addOnClickListener(R.id.rly_click);
        helper.setText(R.id.tv_name,item.getName())
                .setText(R.id.tv_time,item.getDuration()+"分钟")
                .setText(R.id.tv_num,item.getMotion_amount()+"千卡");
    }
}

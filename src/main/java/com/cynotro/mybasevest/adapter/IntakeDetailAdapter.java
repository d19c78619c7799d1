/*
 * Binds each food record of one meal to a row that shows its name, its time and the kcal value
 * taken from motion_amount.
 */
package com.cynotro.mybasevest.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.bean.IntakeListBean;

import java.util.List;

/**
 * 某餐的食物记录，点击 rly_click 弹出编辑/删除
 */
public class IntakeDetailAdapter extends BaseQuickAdapter<IntakeListBean.DataBean, BaseViewHolder> {

    public IntakeDetailAdapter(int layoutResId, @Nullable List<IntakeListBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, IntakeListBean.DataBean item) {
        // Only rly_click is registered, so the host's child-click listener sees taps on that view
        // and on nothing else in the row.
        helper.addOnClickListener(R.id.rly_click);
        helper.setText(R.id.tv_name, item.getFoods_name())
                .setText(R.id.tv_time, item.getCreated_at())
                .setText(R.id.tv_num, item.getMotion_amount() + "千卡");
    }
}

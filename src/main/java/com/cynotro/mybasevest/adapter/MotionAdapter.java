/*
 * Binds each of today's exercise records to a row; no click targets are registered, so the rows
 * only display.
 */
package com.cynotro.mybasevest.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.bean.HealthConsumeBean;

import java.util.List;

/**
 * 今日运动记录（只读）
 */
public class MotionAdapter extends BaseQuickAdapter<HealthConsumeBean.DataBean.ConsumeListBean, BaseViewHolder> {

    public MotionAdapter(int layoutResId, @Nullable List<HealthConsumeBean.DataBean.ConsumeListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthConsumeBean.DataBean.ConsumeListBean item) {
        // Units are appended as text: a duration of "30" and a motion_amount of "120" show as 30分钟
        // and 120千卡.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_time, item.getDuration() + "分钟")
                .setText(R.id.tv_num, item.getMotion_amount() + "千卡");
    }
}

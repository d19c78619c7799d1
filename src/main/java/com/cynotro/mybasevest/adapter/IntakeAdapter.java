/*
 * Binds each meal summary from HealthIntakeBean to a row, appends the kcal unit to intake and
 * suggest, and registers rly_click so the host hears taps.
 */
package com.cynotro.mybasevest.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.bean.HealthIntakeBean;

import java.util.List;

/**
 * 今日各餐摄入：一餐一行，点击进入该餐详情
 */
public class IntakeAdapter extends BaseQuickAdapter<HealthIntakeBean.DataBean, BaseViewHolder> {

    public IntakeAdapter(int layoutResId, @Nullable List<HealthIntakeBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HealthIntakeBean.DataBean item) {
        helper.addOnClickListener(R.id.rly_click);
        // TextUtils.isEmpty treats null and "" alike, so a meal with no foods shows 暂无记录. An
        // intake of "350" with a suggest of "600" shows 350千卡 and 建议摄入600千卡.
        helper.setText(R.id.tv_name, item.getName())
                .setText(R.id.tv_intake, item.getIntake() + "千卡")
                .setText(R.id.tv_suggest, "建议摄入" + item.getSuggest() + "千卡")
                .setText(R.id.tv_foods, TextUtils.isEmpty(item.getFoods()) ? "暂无记录" : item.getFoods());
    }
}

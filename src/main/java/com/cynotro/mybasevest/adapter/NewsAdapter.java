/*
 * Fills each news row with the bean's creation time, title and content strings as they come, with
 * no formatting and no click handling.
 */
package com.cynotro.mybasevest.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.bean.NewsBean;

import java.util.List;

public class NewsAdapter extends BaseQuickAdapter<NewsBean.DataBean,BaseViewHolder>{

    public NewsAdapter(int layoutResId, @Nullable List<NewsBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsBean.DataBean item) {
        helper.setText(R.id.tv_time,item.getCreated_at()).setText(R.id.tv_title,item.getTitle())
                .setText(R.id.tv_content,item.getContent());
    }
}

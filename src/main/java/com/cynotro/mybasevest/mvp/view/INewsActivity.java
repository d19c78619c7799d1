/*
 * Callbacks a presenter uses to deliver the message list, or to report that there is none.
 */
package com.cynotro.mybasevest.mvp.view;

import com.cynotro.mybasevest.base.BaseView;
import com.cynotro.mybasevest.bean.NewsBean;

public interface INewsActivity extends BaseView {

    //消息列表
    void setData(NewsBean newsBean);

    void noData();
}

/*
 * View callbacks for a follow list: deliver entries, signal no data, and report a follow change at
 * one position.
 */
package com.cynotro.mybasevest.mvp.view;

import com.cynotro.mybasevest.base.BaseView;
import com.cynotro.mybasevest.bean.MyFollowBean;

public interface IMyFollowActivity extends BaseView {

    //关注 / 粉丝列表
    void setListData(MyFollowBean myFollowBean);

    void noData();

    //关注、取消关注结果
    void setFollowResult(int position, boolean followed);
}

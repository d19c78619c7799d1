/*
 * Presenter callbacks that deliver a profile page's data and signal that a follow or unfollow
 * request finished.
 */
package com.cynotro.mybasevest.mvp.view;

import com.cynotro.mybasevest.base.BaseView;
import com.cynotro.mybasevest.bean.PersonInfoBean;

public interface IPersonInfoActivity extends BaseView {

    //个人主页信息
    void setPersonInfoData(PersonInfoBean personInfoBean);

    //关注、取消关注结果
    void setResult();
}

/*
 * Presenter callbacks that deliver the region list for a new post, then signal that the post
 * succeeded.
 */
package com.cynotro.mybasevest.mvp.view;

import com.cynotro.mybasevest.base.BaseView;
import com.cynotro.mybasevest.bean.TypeSelectRegionBean;

public interface IPostActivity extends BaseView {

    //区域列表
    void getRegionResult(TypeSelectRegionBean typeSelectRegionBean);

    //发帖成功
    void postsSuccessResult();
}

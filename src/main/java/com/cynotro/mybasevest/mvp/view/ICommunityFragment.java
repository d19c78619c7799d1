/*
 * Callbacks a community view receives: the region list, a page of posts, an empty-result signal,
 * and the outcome of a like or collection action for one list position.
 */
package com.cynotro.mybasevest.mvp.view;

import com.cynotro.mybasevest.base.BaseView;
import com.cynotro.mybasevest.bean.CommunityBean;
import com.cynotro.mybasevest.bean.TypeSelectRegionBean;

public interface ICommunityFragment extends BaseView {

    //区域列表
    void getRegionResult(TypeSelectRegionBean typeSelectRegionBean);

    //帖子列表
    void setPostListData(CommunityBean communityBean);

    void noData();

    //点赞、收藏结果
    void setResult(int position, String type, boolean flag);
}

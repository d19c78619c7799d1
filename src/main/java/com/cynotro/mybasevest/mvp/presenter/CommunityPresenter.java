/*
 * Drives the community screen. Each method builds a BaseReq of string keys, hands it to a model
 * through DataModel.request(...).params(...).execute(...), and forwards the answer to the
 * ICommunityFragment returned by getView. Region lookup, the paged post list and like or collect
 * operations are independent requests that share nothing beyond the view and the static values on
 * MyApplication. Failures are silent except in the post list, which asks the view to show its
 * empty state.
 */
package com.cynotro.mybasevest.mvp.presenter;

import com.cynotro.mybasevest.base.BasePresenter;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.CommunityBean;
import com.cynotro.mybasevest.bean.TypeSelectRegionBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.LocationModel;
import com.cynotro.mybasevest.mvp.model.OperateModel;
import com.cynotro.mybasevest.mvp.model.PostsListModel;
import com.cynotro.mybasevest.mvp.view.ICommunityFragment;
import com.cynotro.mybasevest.utils.LogUtils;

public class CommunityPresenter extends BasePresenter<ICommunityFragment> {
    /**
     * 获取地区信息
     */
    public void getRegion() {
        // The type and parent values are fixed, so every call asks for the same set of areas, and
        // a failure leaves the view unchanged.
        BaseReq req = new BaseReq();
        req.setKey("type", "area");
        req.setKey("parent", "3502");
        DataModel.request(new LocationModel())
                .params(req)
                .execute(new Callback<TypeSelectRegionBean>() {
                    @Override
                    public void onSuccess(String msg, TypeSelectRegionBean data) {
                        getView().getRegionResult(data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * 获取社区列表
     *
     * @param page
     */
    public void getPostsList(int page, String areaId, final String type) {
        BaseReq req = new BaseReq();
        // Section, owner and page size are fixed; the page, the area code and the post type change
        // between calls.
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("member_id", MyApplication.MENBER_ID);
        req.setKey("section_id", "1");
        req.setKey("owner", "0");
        req.setKey("code", areaId);
        req.setKey("type", type);
        req.setKey("page", "" + page);
        req.setKey("page_size", "10");
        LogUtils.e("社区列表==>" + req.getString());
        DataModel.request(new PostsListModel())
                .params(req)
                .execute(new Callback<CommunityBean>() {
                    @Override
                    public void onSuccess(String msg, CommunityBean data) {
                        getView().setPostListData(data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // Any failure, whether a server rejection or a transport error, is reduced
                        // to noData, and the error text is dropped.
                        getView().noData();
                    }
                });
    }

    /**
     * 点赞、取消点赞、收藏、取消收藏单个主贴或回帖
     *
     * @param targetId  主贴或回帖id
     */
    public void postOperate(final String targetId, String type, final String operation, final String action, int position) {
        BaseReq req = new BaseReq();
        req.setKey("member_id", MyApplication.MENBER_ID);
        req.setKey("type", type);
        req.setKey("operation", operation);
        req.setKey("action", action);
        LogUtils.e(" 点赞、取消点赞、收藏、取消收藏单个主贴或回帖==>" + req.getString());
        DataModel.request(new OperateModel(targetId))
                .params(req)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        LogUtils.e("操作==" + msg);
                        // The server's message is shown as a toast before the view is updated.
                        showToast(msg);
                        boolean resoult;
                        // The flag tells the view whether the item is now on or off: action
                        // "submit" gives true, and any other action string, for example "cancel",
                        // gives false. The operation string goes through unchanged alongside it,
                        // and the first argument is always 1.
                        switch (action) {
                            case "submit":
                                resoult = true;
                                break;
                            default:
                                resoult = false;
                                break;
                        }

                        getView().setResult(1, operation, resoult);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    // A failed operation shows nothing and makes no call on the view.
                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

}

/*
 * Fetches the post list as a CommunityBean through getPostsList on the community instance. execute
 * passes MyApplication.AUTH to getData, which sends mParams.getSecret() alone, applies setThread
 * and subscribes; the reply is handled later in the observer's callbacks.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.CommunityBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class PostsListModel extends BaseModel<CommunityBean> {

    @Override
    public void execute(Callback<CommunityBean> callback) {
        getData(MyApplication.AUTH, callback);
    }

    public void getData(String auth, Callback callback) {
        RetrofitFactory.getCommunityInstence()
                .API()
                .getPostsList(mParams.getSecret())
       
                .compose(setThread())
                .subscribe(new BaseObserver<CommunityBean>() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity<CommunityBean> baseEntity) throws Exception {
                        // A reply flagged successful hands errmsg and getResult() to onSuccess;
                        // any other reply hands errmsg to onFailure.
                        if (baseEntity.isSuccess()) {
                            callback.onSuccess(baseEntity.getErrmsg(), baseEntity.getResult());
                        } else {
                            callback.onFailure(baseEntity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWork) throws Exception {
                        // Errors from the request reach the caller as the Throwable's toString
                        // text.
                        callback.onFailure(e.toString());

                    }
                });
    }
}

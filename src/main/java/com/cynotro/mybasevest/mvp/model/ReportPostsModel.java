/*
 * Posts a report through postReportPosts on the community instance and tells a Callback whether it
 * succeeded. execute passes MyApplication.AUTH to getData, which sends it with
 * mParams.getSecret(), applies setThread and subscribes.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class ReportPostsModel extends BaseModel {

    @Override
    public void execute(Callback callback) {
        getData(MyApplication.AUTH, callback);
    }

    public void getData(String auth, Callback callback) {
        RetrofitFactory.getCommunityInstence()
                .API()
                .postReportPosts(auth, mParams.getSecret())
             
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity baseEntity) throws Exception {
                        // Success carries no data, so onSuccess receives errmsg and an empty
                        // string; an unsuccessful flag sends errmsg to onFailure.
                        if (baseEntity.isSuccess()) {
                            callback.onSuccess(baseEntity.getErrmsg(), "");
                        } else {
                            callback.onFailure(baseEntity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWork) throws Exception {
                        // Errors signalled by the observer reach the caller as the Throwable's
                        // toString text.
                        callback.onFailure(e.toString());

                    }
                });
    }
}

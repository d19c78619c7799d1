/*
 * Sends an unfollow request to the user service and reports the outcome through a Callback.
 * execute fills in the stored MyApplication.AUTH value and delegates to getData, which callers can
 * also invoke with an auth value of their own.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

/**
 * 取消关注model
 * errno 204 表示操作成功
 */

public class UnFollowModel extends BaseModel<Object> {
    @Override
    public void execute(Callback<Object> callback) {
        getData(MyApplication.AUTH, callback);
    }

    public void getData(String auth, final Callback callback) {
        RetrofitFactory.getUserInstence()
                .API()
                .postUnFollow(auth, mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccees(BaseEntity entity) throws Exception {
                        // Success is judged by errno being the string "204", not by isSuccess, so
                        // any other code, for example "200", goes to onFailure with errmsg. On
                        // success the callback gets an empty string as its data, so callers can
                        // rely only on the message.
                        if (entity.getErrno().equals("204")) {
                            callback.onSuccess(entity.getErrmsg(), "");
                        } else {
                            callback.onFailure(entity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        callback.onFailure(e.toString());
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}

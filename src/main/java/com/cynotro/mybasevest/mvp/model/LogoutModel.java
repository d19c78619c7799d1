/*
 * Posts a logout request on the user instance and reports the outcome to a Callback without data.
 * execute passes MyApplication.AUTH to getData, which sends it with mParams.getSecret() through
 * postLogout, applies setThread and subscribes.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class LogoutModel extends BaseModel {

    @Override
    public void execute(Callback callback) {
        getData(MyApplication.AUTH, callback);
    }

    /**
     * Public, so callers may supply an auth value directly instead of going through execute.
     */
    public void getData(String auth, Callback callback) {
        RetrofitFactory.getUserInstence()
                .API()
                .postLogout(auth,  mParams.getSecret())
             
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity baseEntity) throws Exception {
                        // A successful reply carries no data for the caller, so onSuccess gets
                        // errmsg with an empty string.
                        if (baseEntity.isSuccess()) {
                            callback.onSuccess(baseEntity.getErrmsg(), "");
                        } else {
                            callback.onFailure(baseEntity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWork) throws Exception {
                        callback.onFailure(e.toString());
                    }
                });
    }
}

/*
 * Posts a member item creation request on the health instance and reports success or failure to a
 * Callback. execute passes MyApplication.AUTH to getData, which sends postMemberitemCreate with
 * mParams.getSecret() only, applies setThread and subscribes.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class MemberitemCreateModel extends BaseModel {

    @Override
    public void execute(Callback callback) {
        getData(MyApplication.AUTH, callback);
    }



    public void getData(String auth, Callback callback) {
        RetrofitFactory.getHealthInstence()
                .API()
                .postMemberitemCreate( mParams.getSecret())
               
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity baseEntity) throws Exception {
                        // The reply's success flag picks the branch; on success the message is
                        // errmsg and the data an empty string.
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

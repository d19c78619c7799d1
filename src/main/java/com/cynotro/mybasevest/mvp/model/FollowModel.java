/*
 * Sends a follow request for the current user. execute reads the auth token from MyApplication,
 * and getData posts it with the secret through setThread. The untyped BaseObserver checks only the
 * success flag, so no response body is forwarded to the caller.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class FollowModel extends BaseModel {
    @Override
    public void execute(final Callback callback) {
        getData(MyApplication.AUTH,callback);
    }

    /**
     * Both the Callback and the BaseObserver are raw types, so the result type is not checked
     * here.
     */
    public void getData(String auth,final Callback callback) {
        RetrofitFactory.getUserInstence().API()
                .postFollow(auth,mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccees(BaseEntity t) throws Exception {
                        if(t.isSuccess()){
                            // On success the payload is an empty string, so callers should rely on
                            // the message alone.
                            callback.onSuccess(t.getErrmsg(),"");
                        }else{
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Stream errors report the exception text.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}

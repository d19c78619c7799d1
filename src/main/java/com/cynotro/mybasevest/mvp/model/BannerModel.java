/*
 * Fetches banner data and hands it to a Callback. execute builds the request from the inherited
 * mParams secret and runs it through the base class's setThread transformer. A BaseObserver then
 * maps the server envelope onto onSuccess or onFailure.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.bean.BannerBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class BannerModel extends BaseModel<BannerBean> {
    /**
     * mParams is read as soon as execute runs, so the inherited params must be set before this
     * call.
     */
    @Override
    public void execute(final Callback<BannerBean> callback) {
        RetrofitFactory.getBannerInstence().API()
                .getBanner(mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<BannerBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<BannerBean> t) throws Exception {
                        // Success needs both the success flag and a non-null result. A successful
                        // reply without a result is reported as a failure carrying the server
                        // message.
                        if(t.isSuccess()){
                            if(t.getResult() != null){
                                callback.onSuccess(t.getErrmsg(),t.getResult());
                            }else{
                                callback.onFailure(t.getErrmsg());
                            }
                        }else{
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Errors from the stream end here, and the exception's toString becomes
                        // the failure message.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}

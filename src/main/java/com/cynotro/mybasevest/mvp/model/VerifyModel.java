/*
 * Fetches verification data from the user service and delivers it through a Callback. The request
 * is built from the secret in the inherited mParams and run through setThread. BaseObserver then
 * routes the reply to one of two branches.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.bean.VerifyBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class VerifyModel extends BaseModel<VerifyBean> {
    @Override
    public void execute(final Callback<VerifyBean> callback) {
        RetrofitFactory.getUserInstence()
                .API()
                .getVerify(mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<VerifyBean>() {

                    @Override
                    protected void onSuccees(BaseEntity<VerifyBean> entity) throws Exception {
                        // When isSuccess is false the result is dropped and only errmsg reaches
                        // onFailure; the success branch passes both errmsg and the result.
                        if (entity.isSuccess()) {
                            callback.onSuccess(entity.getErrmsg(), entity.getResult());
                        } else {
                            callback.onFailure(entity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Errors surface as the throwable's toString, and whether it was a network
                        // error is not forwarded.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}

/*
 * Requests region data through getLacition on the field instance and delivers a
 * TypeSelectRegionBean to the Callback. execute builds and subscribes the request itself, with no
 * separate getData step, sending only mParams.getSecret() and applying setThread before
 * subscribing.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.bean.TypeSelectRegionBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class LocationModel extends BaseModel<TypeSelectRegionBean> {

    @Override
    public void execute(Callback<TypeSelectRegionBean> callback) {
        RetrofitFactory.getFieldInstence()
                .API()
                .getLacition( mParams.getSecret())

                .compose(setThread())
                .subscribe(new BaseObserver<TypeSelectRegionBean>() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity<TypeSelectRegionBean> baseEntity) throws Exception {
                        // A successful flag yields errmsg as the message and getResult() as the
                        // data; any other reply ends in onFailure with errmsg.
                        if (baseEntity.isSuccess()) {
                            callback.onSuccess(baseEntity.getErrmsg(), baseEntity.getResult());
                        } else {
                            callback.onFailure(baseEntity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWork) throws Exception {
                        // Errors signalled by the observer are reported as the Throwable's
                        // toString text.
                        callback.onFailure(e.toString());
                    }
                });
    }
}

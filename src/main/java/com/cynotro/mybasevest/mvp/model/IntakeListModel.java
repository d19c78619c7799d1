/*
 * Fetches the intake list and hands it to a Callback typed on IntakeListBean. execute passes
 * MyApplication.AUTH to getData, which builds getIntakeList on the health instance with only
 * mParams.getSecret(), applies setThread and subscribes; results arrive later through the
 * observer.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.IntakeListBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class IntakeListModel extends BaseModel<IntakeListBean> {

    @Override
    public void execute(Callback<IntakeListBean> callback) {
        getData(MyApplication.AUTH, callback);
    }

    public void getData(String auth, Callback callback) {
        RetrofitFactory.getHealthInstence()
                .API()
                .getIntakeList( mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<IntakeListBean>() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity<IntakeListBean> baseEntity) throws Exception {
                        // A reply flagged successful delivers its errmsg as the message and
                        // getResult() as the data, as they are; any other reply sends errmsg to
                        // onFailure.
                        if (baseEntity.isSuccess()) {
                            callback.onSuccess(baseEntity.getErrmsg(), baseEntity.getResult());
                        } else {
                            callback.onFailure(baseEntity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWork) throws Exception {
                        // Errors signalled through the observer reach the caller only as the
                        // Throwable's toString text.
                        callback.onFailure(e.toString());
                    }
                });
    }
}

/*
 * Sends an edit request for the record whose id was given at construction and reports the result
 * to a Callback. execute reads MyApplication.AUTH and passes it to getData, which builds
 * putIntakeEdit on the health instance, applies setThread and subscribes; the outcome arrives
 * later through the observer.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class IntakeEditModel extends BaseModel {

    /**
     * Set in the constructor and sent with every request that getData builds.
     */
    private String id;

    public IntakeEditModel(String id) {
        this.id = id;
    }

    @Override
    public void execute(Callback callback) {
        getData(MyApplication.AUTH, callback);
    }

    public void getData(String auth, Callback callback) {
        RetrofitFactory.getHealthInstence()
                .API()
                .putIntakeEdit(auth, id, mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity baseEntity) throws Exception {
                        // The reply's own success flag decides the branch; a successful reply
                        // carries no data for the caller, so an empty string is passed alongside
                        // errmsg.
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

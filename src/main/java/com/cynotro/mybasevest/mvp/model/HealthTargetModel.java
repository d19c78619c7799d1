/*
 * Fetches the user's health targets. execute hands the auth token from MyApplication to getData.
 * getData sends the inherited mParams secret through setThread. A BaseObserver then reports a
 * success flag as onSuccess with the HealthTargetBean result, and any other reply as onFailure
 * with the server message.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.HealthTargetBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class HealthTargetModel extends BaseModel<HealthTargetBean> {
    @Override
    public void execute(final Callback<HealthTargetBean> callback) {
        getData(MyApplication.AUTH,callback);
    }

    /**
     * The query comes from mParams.getSecret(), so mParams must be filled before execute is
     * called.
     */
    public void getData(String auth,final Callback callback) {
        RetrofitFactory.getHealthInstence().API()
                .getHealthTarget(mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<HealthTargetBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<HealthTargetBean> t) throws Exception {
                        // The result is handed over without a null check whenever the success flag
                        // is set.
                        if(t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getResult());
                        }else{
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Stream errors report the exception text as the failure message.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}

/*
 * Posts login data through postLogin on the user instance and returns a UserBean to the Callback.
 * execute builds the request from mParams.getSecret() alone, applies setThread and subscribes, so
 * the result arrives later through the observer.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;
import com.cynotro.mybasevest.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class LoginModel extends BaseModel<UserBean> {

    @Override
    public void execute(Callback<UserBean> callback) {
        RetrofitFactory.getUserInstence()
                .API()
                .postLogin( mParams.getSecret())
          
                .compose(setThread())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity<UserBean> baseEntity) throws Exception {
                        // Two checks guard success: the reply must be flagged successful and must
                        // carry a non-null result, otherwise the caller gets onFailure with
                        // errmsg.
                        if (baseEntity.isSuccess()) {
                            // For example, a successful flag with a null result still ends in
                            // onFailure, so onSuccess only ever receives a non-null UserBean.
                            if (baseEntity.getResult()!=null){
                                callback.onSuccess(baseEntity.getErrmsg(), baseEntity.getResult());
                            }else {
                                callback.onFailure(baseEntity.getErrmsg());
                            }

                        } else {
                            callback.onFailure(baseEntity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWork) throws Exception {
                        // The error text is logged first, then the same text is passed to
                        // onFailure.
                        LogUtils.e("222==>"+e.toString());
                        callback.onFailure(e.toString());
                    }
                });
    }
}

/*
 * Fetches a UserBean through postInfo on the user instance for the member id held in
 * MyApplication.MENBER_ID. execute reads that field and MyApplication.AUTH and passes both to
 * getData, which adds mParams.getSecret(), applies setThread and subscribes.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class MyInfoModel extends BaseModel<UserBean> {

    @Override
    public void execute(Callback<UserBean> callback) {
        // Both static values are read when execute runs, so whatever they hold at that moment is
        // what gets sent.
        getData(MyApplication.AUTH, MyApplication.MENBER_ID, callback);
    }

    public void getData(String auth, String memberId, Callback callback) {
        RetrofitFactory.getUserInstence()
                .API()
                .postInfo(auth, memberId, mParams.getSecret())
         
                .compose(setThread())
                .subscribe(new BaseObserver<UserBean>() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity<UserBean> baseEntity) throws Exception {
                        // A reply flagged successful passes errmsg and getResult() to onSuccess as
                        // they are; other replies send errmsg to onFailure.
                        if (baseEntity.isSuccess()) {
                            callback.onSuccess(baseEntity.getErrmsg(), baseEntity.getResult());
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

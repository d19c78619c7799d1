/*
 * Fetches a PersonInfoBean for the person id given at construction through getPsersonInfo on the
 * user instance. execute passes MyApplication.AUTH and the stored id to getData, which adds
 * mParams.getSecret(), applies setThread and subscribes; execute then logs the id after the
 * request has been subscribed.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.PersonInfoBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;
import com.cynotro.mybasevest.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class PersonInfoModel extends BaseModel<PersonInfoBean> {

    /**
     * Fixed at construction; this class has no setter, so another person needs a new instance.
     */
    private String id;

    public PersonInfoModel(String id) {
        this.id = id;
    }

    @Override
    public void execute(Callback<PersonInfoBean> callback) {
        getData(MyApplication.AUTH, id, callback);
        LogUtils.e("id==" + id);
    }

    public void getData(String auth, String personId, Callback callback) {
        RetrofitFactory.getUserInstence()
                .API()
                .getPsersonInfo(auth, personId, mParams.getSecret())
      
                .compose(setThread())
                .subscribe(new BaseObserver<PersonInfoBean>() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity<PersonInfoBean> baseEntity) throws Exception {
                        if (baseEntity.isSuccess()) {
                            // A successful flag sends errmsg and getResult() to onSuccess;
                            // otherwise errmsg goes to onFailure.
                            callback.onSuccess(baseEntity.getErrmsg(), baseEntity.getResult());
                        } else {
                            callback.onFailure(baseEntity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWork) throws Exception {
                        // Errors reach the caller as the Throwable's toString text.
                        callback.onFailure(e.toString());
                    }
                });
    }
}

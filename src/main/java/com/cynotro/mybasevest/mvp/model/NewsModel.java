/*
 * Fetches news as a NewsBean through getNews on the user instance and reports it to a Callback.
 * execute passes MyApplication.AUTH to getData, which sends it with mParams.getSecret(), applies
 * setThread and subscribes; the reply is handled later in the observer.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.NewsBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class NewsModel extends BaseModel<NewsBean> {

    @Override
    public void execute(Callback<NewsBean> callback) {
        getData(MyApplication.AUTH, callback);
    }

    public void getData(String auth, Callback callback) {
        RetrofitFactory.getUserInstence()
                .API()
                .getNews(auth,  mParams.getSecret())
           
                .compose(setThread())
                .subscribe(new BaseObserver<NewsBean>() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity<NewsBean> baseEntity) throws Exception {
                        // Success is decided by the reply's flag: true sends errmsg and
                        // getResult() to onSuccess, false sends errmsg to onFailure.
                        if (baseEntity.isSuccess()) {
                            callback.onSuccess(baseEntity.getErrmsg(), baseEntity.getResult());
                        } else {
                            callback.onFailure(baseEntity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWork) throws Exception {
                        // Errors from the request reach the caller as the Throwable's toString
                        // text.
                        callback.onFailure(e.toString());
                    }
                });
    }
}

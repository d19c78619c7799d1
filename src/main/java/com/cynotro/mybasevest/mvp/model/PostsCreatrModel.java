/*
 * Posts a new post through postPostsCreate on the community instance and returns a PostsCreatrBean
 * to the Callback. execute passes MyApplication.AUTH to getData, which logs and then sends
 * mParams.getSecrets(), a different accessor from the getSecret() used by the other models here,
 * before applying setThread and subscribing.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.PostsCreatrBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;
import com.cynotro.mybasevest.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class PostsCreatrModel extends BaseModel<PostsCreatrBean> {

    @Override
    public void execute(Callback<PostsCreatrBean> callback) {
        getData(MyApplication.AUTH, callback);
    }

    public void getData(String auth, Callback callback) {
        // Logs the value that the request just below sends, before the request is built.
        LogUtils.e("getSecrets==>"+mParams.getSecrets());
        RetrofitFactory.getCommunityInstence()
                .API()
                .postPostsCreate( mParams.getSecrets())

                .compose(setThread())
                .subscribe(new BaseObserver<PostsCreatrBean>() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity<PostsCreatrBean> baseEntity) throws Exception {
                        if (baseEntity.isSuccess()) {
                            // A true success flag sends errmsg and getResult() to onSuccess; a
                            // false one sends errmsg to onFailure.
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

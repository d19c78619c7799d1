/*
 * Fetches the items list and passes it to a Callback typed on ItemsListBean. execute passes
 * MyApplication.AUTH to getData, which issues getItemsList on the health instance using
 * mParams.getSecret(), applies setThread and subscribes; the reply is handled later in the
 * observer's callbacks.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.ItemsListBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class ItemsListModel extends BaseModel<ItemsListBean> {

    @Override
    public void execute(Callback<ItemsListBean> callback) {
        getData(MyApplication.AUTH, callback);
    }

    public void getData(String auth, Callback callback) {
        RetrofitFactory.getHealthInstence()
                .API()
                .getItemsList( mParams.getSecret())
     
                .compose(setThread())
                .subscribe(new BaseObserver<ItemsListBean>() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity<ItemsListBean> baseEntity) throws Exception {
                        // Branching follows the reply's success flag: true sends errmsg and
                        // getResult() to onSuccess, false sends errmsg to onFailure.
                        if (baseEntity.isSuccess()) {
                            callback.onSuccess(baseEntity.getErrmsg(), baseEntity.getResult());
                        } else {
                            callback.onFailure(baseEntity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWork) throws Exception {
                        // Request-level errors reach the caller only as the Throwable's toString
                        // text, so no exception type survives.
                        callback.onFailure(e.toString());
                    }
                });
    }
}

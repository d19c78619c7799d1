/*
 * Sends a putOperate request on the community instance for a stored id and reports the outcome to
 * a Callback without data. The id comes from the constructor and can be replaced with setId;
 * execute reads it at call time and passes it to getData, which adds mParams.getSecret().
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class OperateModel extends BaseModel {

    /**
     * Read by execute when the request is built, so setId must be called before execute to change
     * which id is sent.
     */
    private String id;

    public OperateModel(String id) {
        this.id = id;
    }

    @Override
    public void execute(Callback callback) {
        getData(id, callback);
    }

    /**
     * Takes the id as a parameter, so it can send any id without changing the stored field.
     */
    public void getData(String operateId, Callback callback) {
        RetrofitFactory.getCommunityInstence()
                .API()
                .putOperate(operateId, mParams.getSecret())
             
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity baseEntity) throws Exception {
                        if (baseEntity.isSuccess()) {
                            // Successful replies carry no data, so an empty string is passed
                            // alongside errmsg.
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

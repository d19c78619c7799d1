/*
 * Deletes one intake record by id. The id is fixed at construction. execute passes the auth token
 * from MyApplication to getData, which sends the id and the inherited secret through setThread.
 * Unlike the other models here, success is judged by the errno field rather than the success flag,
 * and a match reports an empty-string payload.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;
import com.cynotro.mybasevest.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class IntakeDeleteModel extends BaseModel<Object> {

    /**
     * Id of the record to delete, set once in the constructor and reused by every execute call.
     */
    private String id;

    public IntakeDeleteModel(String id) {
        this.id = id;
    }

    @Override
    public void execute(final Callback<Object> callback) {
        getData(MyApplication.AUTH, callback);
    }

    /**
     * The raw Callback and BaseObserver leave the result untyped; no record data is read from the
     * reply.
     */
    public void getData(String auth, final Callback callback) {
        RetrofitFactory.getHealthInstence().API()
                .deleteIntakeEdit(id,mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver() {
                    @Override
                    protected void onSuccees(BaseEntity t) throws Exception {
                        // Debug log marking that a response arrived, before errno is inspected.
                        LogUtils.e("删除1111111111111");

                        // a successful delete is reported with errno "204"
                        if (t.getErrno().equals("204")) {
                            // No record data is forwarded; the payload is an empty string, and the
                            // server message comes with it.
                            callback.onSuccess(t.getErrmsg(), "");

                        } else {
                            // Any other errno, including a success-flagged reply with a different
                            // code, is reported as a failure carrying the server message.
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Logs that the request failed, then reports the exception text to the
                        // caller.
                        LogUtils.e("删除222222222");

                        callback.onFailure(e.toString());
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}

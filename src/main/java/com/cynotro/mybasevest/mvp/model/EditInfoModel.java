/*
 * Submits profile edits for the signed-in member. execute takes the auth token and member id from
 * MyApplication statics and calls getData. getData logs the raw params, sends them with the secret
 * through setThread, and routes the reply to onSuccess or onFailure.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.EditInfoBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;
import com.cynotro.mybasevest.utils.LogUtils;

import io.reactivex.disposables.Disposable;

public class EditInfoModel extends BaseModel<EditInfoBean> {
    @Override
    public void execute(final Callback<EditInfoBean> callback) {
        // MyApplication.AUTH and MENBER_ID are read at call time, so they must already hold values
        // when execute runs.
        getData(MyApplication.AUTH,MyApplication.MENBER_ID,callback);
    }

    public void getData(String auth, String member_id, final Callback callback) {
        // Logs mParams.getString() before sending so the outgoing payload can be inspected.
        LogUtils.e("str==>"+mParams.getString());
        RetrofitFactory.getUserInstence().API()
                .putEditInfo(auth,member_id,mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<EditInfoBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<EditInfoBean> t) throws Exception {
                        if(t.isSuccess()){
                            // When the success flag is set, the result goes to onSuccess
                            // unchecked, so it may be null.
                            callback.onSuccess(t.getErrmsg(),t.getResult());
                        }else{
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // The exception's toString becomes the failure message.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}

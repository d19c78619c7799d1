/*
 * Fetches the list of report types from the community service and turns the server envelope into a
 * Callback result. The request carries the secret from the inherited mParams and passes through
 * the base class's setThread transformer. BaseObserver then routes the outcome to either onSuccees
 * or onFailure.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.bean.ReportTypeBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class ReportTypeModel extends BaseModel<ReportTypeBean> {
    @Override
    public void execute(final Callback<ReportTypeBean> callback) {
        RetrofitFactory.getCommunityInstence()
                .API()
                .getReportTypes(mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<ReportTypeBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<ReportTypeBean> entity) throws Exception {
                        // A reply that arrives but is not marked successful still goes to
                        // onFailure, with the server's errmsg as the text; only the success branch
                        // hands over the result.
                        if (entity.isSuccess()) {
                            callback.onSuccess(entity.getErrmsg(), entity.getResult());
                        } else {
                            callback.onFailure(entity.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Transport and parsing errors reach the callback only as the throwable's
                        // toString, and the network-error flag is not passed on.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}

/*
 * Lists the members who follow a given member. member_id is fixed at construction. execute takes
 * the auth token from MyApplication, and getData sends auth, member_id and the secret through
 * setThread. The reply becomes onSuccess with the MyFollowBean result, or onFailure with the
 * server message.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.MyFollowBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class FollowersModel extends BaseModel<MyFollowBean> {
    /**
     * Target member, set once by the constructor and reused by every execute call on this
     * instance.
     */
    private String member_id;
    public FollowersModel(String member_id) {
        this.member_id = member_id;
    }

    @Override
    public void execute(final Callback<MyFollowBean> callback) {
        getData(MyApplication.AUTH,callback);
    }

    public void getData(String auth, final Callback callback) {
        RetrofitFactory.getUserInstence().API()
                .getFollowers(auth,member_id,mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<MyFollowBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<MyFollowBean> t) throws Exception {
                        // A success flag passes the result on without a null check; otherwise the
                        // server message goes to onFailure.
                        if(t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getResult());
                        }else{
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Stream errors report the exception text as the failure message.
                        callback.onFailure(e.toString());
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
}

/*
 * Loads the community comment list, either unfiltered or for one member. execute delegates to the
 * one-argument getData. The two-argument overload adds a member_id to the query. Both run the
 * request through setThread, report a success flag as onSuccess with the result and anything else
 * as onFailure with the server message.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.bean.CommentBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class CommentModel extends BaseModel<CommentBean> {
    /**
     * execute always takes the unfiltered path. To get one member's comments, call
     * getData(member_id, callback) directly.
     */
    @Override
    public void execute(final Callback<CommentBean> callback) {
        getData(callback);
    }

    /**
     * The raw Callback accepts any result type. The result is forwarded without a null check
     * whenever the success flag is set.
     */
    public void getData(final Callback callback) {
        RetrofitFactory.getCommunityInstence().API()
                .getCommonList(mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<CommentBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<CommentBean> t) throws Exception {
                        if(t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getResult());
                        }else{
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // Stream errors report an empty message here rather than the exception
                        // text, so callers receive no error detail.
                        callback.onFailure("");
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    }
    /**
     * Same flow as getData(callback), except that member_id is sent ahead of the secret to narrow
     * the list.
     */
    public void getData(String member_id, final Callback callback) {
        RetrofitFactory.getCommunityInstence().API()
                .getCommonList(member_id, mParams.getSecret())
                .compose(setThread())
                .subscribe(new BaseObserver<CommentBean>() {
                    @Override
                    protected void onSuccees(BaseEntity<CommentBean> t) throws Exception {
                        if(t.isSuccess()){
                            callback.onSuccess(t.getErrmsg(),t.getResult());
                        }else{
                            callback.onFailure(t.getErrmsg());
                        }
                    }

                    @Override
                    protected void onFailure(Throwable e, boolean isNetWorkError) throws Exception {
                        // As in the other overload, stream errors yield an empty failure message.
                        callback.onFailure("");
                    }

                    @Override
                    protected void onRequestStart(Disposable d) {

                    }
                });
    } 
}

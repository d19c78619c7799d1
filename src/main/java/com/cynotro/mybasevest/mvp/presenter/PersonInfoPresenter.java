/*
 * Backs another member's profile screen: loading the profile, following that member and
 * unfollowing them. Each call builds a BaseReq, passes it through DataModel to the matching model
 * and, on success, calls the IPersonInfoActivity view. Follow and unfollow both end in the same
 * setResult, which takes no arguments. As in the follow list, unfollow starts a two-second timer
 * that reports success on its own unless an answer arrives first.
 */
package com.cynotro.mybasevest.mvp.presenter;

import android.annotation.SuppressLint;

import com.cynotro.mybasevest.base.BasePresenter;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.PersonInfoBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.FollowModel;
import com.cynotro.mybasevest.mvp.model.PersonInfoModel;
import com.cynotro.mybasevest.mvp.model.UnFollowModel;
import com.cynotro.mybasevest.mvp.view.IPersonInfoActivity;
import com.cynotro.mybasevest.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PersonInfoPresenter extends BasePresenter<IPersonInfoActivity> {
    /**
     * 获取其他用户资料信息
     *
     * @param menberId
     */
    public void getPersonInfo(String menberId) {
        BaseReq req = new BaseReq();
        // The member to show goes to the PersonInfoModel constructor; the request itself carries
        // only the app id and UUID from MyApplication.
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("uuid", MyApplication.UUID);
        LogUtils.e("获取其它用户资料==" + req.getString());
        DataModel.request(new PersonInfoModel(menberId))
                .params(req)
                .execute(new Callback<PersonInfoBean>() {
                    @Override
                    public void onSuccess(String msg, PersonInfoBean data) {
                        getView().setPersonInfoData(data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    // A failed load calls nothing on the view, so the screen keeps whatever it
                    // showed before.
                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * 关注
     *
     * @param menberId
     */
    public void postFollow(String menberId) {
        BaseReq req = new BaseReq();
        req.setKey("follow_member_id", menberId);
        LogUtils.e("关注==>" + req.getString());
        DataModel.request(new FollowModel())
                .params(req)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        showToast(msg);
                        // setResult carries no flag, so follow and unfollow end in the same call.
                        getView().setResult();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String errorMsg) {

                    }
                });
    }

    /**
     * 取消关注
     *
     * @param menberId
     */
    @SuppressLint("CheckResult")
    public void postNoFollow(String menberId) {
        // The timer's notice stands only while no answer has come; the answer cancels it.
        final Disposable timer = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    // After two seconds without an answer, the main thread shows a fixed success
                    // text and calls setResult, without the server's confirmation.
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showToast("取消关注成功");
                        getView().setResult();
                    }
                });
        BaseReq req = new BaseReq();
        req.setKey("unfollow_member_id", menberId);
        LogUtils.e("取消关注==>" + req.getString());
        DataModel.request(new UnFollowModel())
                .params(req)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // Disposing first keeps the fixed notice from appearing. An answer slower
                        // than two seconds finds the timer already fired, so setResult runs twice.
                        timer.dispose();
                        showToast(msg);
                        getView().setResult();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // The only reaction to failure is cancelling the timer; no message is
                        // shown.
                        timer.dispose();
                    }
                });
    }
}

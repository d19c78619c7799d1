/*
 * Serves the follow screen: it loads pages of the people a member follows or of that member's
 * followers, and sends follow and unfollow requests for one list entry. Both list loaders ask for
 * ten entries per page, pass the member id to the model's constructor, and end in setListData or
 * noData on the view. The follow actions carry the list position through to setFollowResult so
 * that one row is updated. Unfollow also starts a two-second timer that reports success if no
 * answer has arrived by then.
 */
package com.cynotro.mybasevest.mvp.presenter;

import com.cynotro.mybasevest.base.BasePresenter;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.bean.MyFollowBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.FollowModel;
import com.cynotro.mybasevest.mvp.model.FollowersModel;
import com.cynotro.mybasevest.mvp.model.FollowingModel;
import com.cynotro.mybasevest.mvp.model.UnFollowModel;
import com.cynotro.mybasevest.mvp.view.IMyFollowActivity;
import com.cynotro.mybasevest.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MyFollowPresenter extends BasePresenter<IMyFollowActivity> {

    /**
     * 获取关注列表
     *
     * @param page
     */
    public void getFollowing(int page, String auth, String menberId) {
        BaseReq req = new BaseReq();
        // Only page and page size go into the request; the member whose list is wanted travels in
        // the FollowingModel constructor, and the auth argument is not placed in the request.
        req.setKey("page", "" + page);
        req.setKey("page_size", "10");
        LogUtils.e("关注列表==>" + req.getString());
        DataModel.request(new FollowingModel(menberId))
                .params(req)
                .execute(new Callback<MyFollowBean>() {
                    @Override
                    public void onSuccess(String msg, MyFollowBean data) {
                        getView().setListData(data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        getView().noData();
                    }
                });
    }

    /**
     * 获取粉丝列表
     *
     * @param page
     * @param auth
     * @param menberId
     */
    public void getFollowers(int page, String auth, String menberId) {
        BaseReq req = new BaseReq();
        req.setKey("page", "" + page);
        req.setKey("page_size", "10");
        LogUtils.e("粉丝列表==>" + req.getString());
        // This is the same request as getFollowing, but FollowersModel selects the follower list
        // for menberId.
        DataModel.request(new FollowersModel(menberId))
                .params(req)
                .execute(new Callback<MyFollowBean>() {
                    @Override
                    public void onSuccess(String msg, MyFollowBean data) {
                        getView().setListData(data);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        getView().noData();
                    }
                });
    }

    /**
     * 关注
     *
     * @param menberId
     * @param postion
     */
    public void postFollow(String menberId, final int postion) {
        BaseReq req = new BaseReq();
        req.setKey("follow_member_id", menberId);
        LogUtils.e("关注==>" + req.getString());
        DataModel.request(new FollowModel())
                .params(req)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        showToast(msg);
                        // true marks the row at postion as followed. A failed follow leaves the
                        // row unchanged because onFailure does nothing.
                        getView().setFollowResult(postion, true);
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
     * @param postion
     */
    public void postNoFollow(String menberId, final int postion) {
        // The timer's notice stands only while no answer has come; the answer cancels it.
        final Disposable timer = Observable.timer(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    // Runs on the main thread after two seconds and reports the unfollow as done
                    // with a fixed message, before the server has confirmed anything.
                    @Override
                    public void accept(Long aLong) throws Exception {
                        showToast("取消关注成功");
                        getView().setFollowResult(postion, false);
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
                        // Disposing first keeps the fixed notice from appearing. If the answer
                        // took longer than two seconds, the timer has already fired, so the view
                        // receives setFollowResult(postion, false) a second time.
                        timer.dispose();
                        showToast(msg);
                        getView().setFollowResult(postion, false);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFailure(String errorMsg) {
                        // On failure the timer is cancelled and nothing is shown, so the row keeps
                        // its followed state. A failure that arrives after two seconds comes too
                        // late to stop the timer's notice.
                        timer.dispose();
                    }
                });
    }
}

/*
 * Fetches a PostDetailBean for one post through getPostsDetail on the community instance. The post
 * id comes from the constructor and may be replaced with setId; execute reads it at call time and
 * passes it to getData, which adds mParams.getSecret(), applies setThread and subscribes.
 */
package com.cynotro.mybasevest.mvp.model;

import com.cynotro.mybasevest.base.BaseEntity;
import com.cynotro.mybasevest.base.BaseModel;
import com.cynotro.mybasevest.base.BaseObserver;
import com.cynotro.mybasevest.bean.PostDetailBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.utils.HttpUtil.RetrofitFactory;

import io.reactivex.disposables.Disposable;

public class PostDetailModel extends BaseModel<PostDetailBean> {
/**
 * Read when execute runs, so a setId call takes effect on the next execute.
 */
private String id;

    public PostDetailModel(String id) {
        this.id = id;
    }

    @Override
    public void execute(Callback<PostDetailBean> callback) {
        getData(id, callback);
    }

    /**
     * Uses its postId argument rather than the field, so direct callers choose the post.
     */
    public void getData(String postId, Callback callback) {
        RetrofitFactory.getCommunityInstence()
                .API()
                .getPostsDetail(postId, mParams.getSecret())
         
                .compose(setThread())
                .subscribe(new BaseObserver<PostDetailBean>() {
                    @Override
                    protected void onRequestStart(Disposable d) {

                    }

                    @Override
                    protected void onSuccees(BaseEntity<PostDetailBean> baseEntity) throws Exception {
                        if (baseEntity.isSuccess()) {
                            // A reply flagged successful sends errmsg and getResult() to
                            // onSuccess; otherwise errmsg goes to onFailure.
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

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

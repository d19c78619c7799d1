/*
 * Base for request models: a caller stores a BaseReq through params, which returns the model so
 * execute can be chained, and subclasses report results to a Callback. setThread yields a
 * transformer that subscribes on the IO scheduler and delivers on the Android main thread.
 */
package com.cynotro.mybasevest.base;

import com.cynotro.mybasevest.mvp.Callback;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public abstract class BaseModel<T> {

    public BaseReq mParams;

    public BaseModel(){
    }

    public BaseModel params(BaseReq param) {
        mParams = param;
        return this;
    }

    /**
     * The flag is not read; this overload stores the request exactly as the one-argument form
     * does.
     */
    public BaseModel params(BaseReq param, boolean isother) {
        mParams = param;
        return this;
    }

    public abstract void execute(Callback<T> callback);

    protected void requestGetAPI(String url, Callback<T> callback) {
    }

    protected void requestPostAPI(String url, Map map, Callback<T> callback) {
    }

    public <Z> ObservableTransformer<Z, Z> setThread(){
        return new ObservableTransformer<Z, Z>() {
            @Override
            public ObservableSource<Z> apply(Observable<Z> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }
}

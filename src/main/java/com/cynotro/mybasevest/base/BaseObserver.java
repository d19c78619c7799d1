/*
 * Adapts RxJava's observer calls for responses wrapped in BaseEntity. Subscribing hands the
 * Disposable to onRequestStart. A value ends the request and goes to onSuccees. An error ends the
 * request, is classified and goes to onFailure. Exceptions thrown by either subclass hook are
 * caught and printed, so they never reach the stream. onComplete does nothing, so a stream that
 * completes without a value never calls onRequestEnd.
 */
package com.cynotro.mybasevest.base;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public abstract class BaseObserver<T> implements Observer<BaseEntity<T>> {

    private String TAG = "ssss";//日志显示

    protected Context mContext;

    public BaseObserver() {
    }

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onSubscribe(@NonNull Disposable d) {
        onRequestStart(d);
    }

    @Override
    public void onNext(BaseEntity<T> response) {
        // The request is marked finished before the subclass sees the data, so the progress hook
        // runs even if onSuccees throws.
        onRequestEnd();
        try {
            onSuccees(response);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e(TAG, "失败原因:==>" + e.toString());
        onRequestEnd();
        try {
            // Connection failures and timeouts show a timeout toast, while no network and an
            // unresolved host show a no-network toast; each of these passes true to onFailure. Any
            // other error passes false and shows no toast. The toasts use the application context,
            // so they work when mContext is null.
            if (e instanceof ConnectException  || e instanceof TimeoutException || e instanceof SocketTimeoutException) {
                Toast.makeText(MyApplication.getMyApplication(),"网络连接超时",Toast.LENGTH_SHORT).show();
                onFailure(e, true);
            } else if (e instanceof NetworkErrorException) {
                Toast.makeText(MyApplication.getMyApplication(),"没有网络连接",Toast.LENGTH_SHORT).show();
                onFailure(e, true);
            } else if (e instanceof UnknownHostException) {
                Toast.makeText(MyApplication.getMyApplication(),"没有网络连接",Toast.LENGTH_SHORT).show();
                onFailure(e, true);
            } else {
                onFailure(e, false);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public void onComplete() {
    }

    /**
     * 网络开始
     */
    protected abstract void onRequestStart(Disposable d);

    /**
     * 结束网络请求
     */
    protected void onRequestEnd() {
        closeProgressDialog();
    }

    /**
     * 返回成功
     *
     * @param response
     * @throws Exception
     */
    protected abstract void onSuccees(BaseEntity<T> response) throws Exception;

    /**
     * 状态码错误
     *
     * @param response
     */
    protected void onCodeError(BaseEntity<T> response) throws Exception {
    }

    /**
     * 请求失败
     *
     * @param e
     * @param isNetWorkError 是否是网络错误
     * @throws Exception
     */
    protected abstract void onFailure(Throwable e, boolean isNetWorkError) throws Exception;

    public void closeProgressDialog() {
    }

    public void showProgressDialog() {
    }
}

/*
 * Listener through which models report a request's outcome to callers.
 */
package com.cynotro.mybasevest.mvp;

public interface Callback<T> {
    void onSuccess(String str, T t);

    void onFailure(String str);

    void onError();

    void onComplete();
}

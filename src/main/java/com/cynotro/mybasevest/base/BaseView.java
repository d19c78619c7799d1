/*
 * Contract a presenter uses to drive its screen: loading state, errors, toasts and a context.
 */
package com.cynotro.mybasevest.base;

import android.content.Context;

public interface BaseView {
    void showLoading();
    void hideLoading();
    void showErr();
    void showToast(String message);
    Context getContext();
}

/*
 * Holds a presenter's view between attachView and detachView and offers toast and loading-dialog
 * helpers built on that view's context. showToast and both showLoading methods dereference the
 * view, so they must run only while a view is attached.
 */
package com.cynotro.mybasevest.base;

import android.widget.Toast;

import com.cynotro.mybasevest.dialog.LoadingDailog;

public class BasePresenter<V extends BaseView> {

    private V mvpView;
    /**
     * Static, so one toast built from the application context is shared by all presenters, and
     * later messages replace its text instead of stacking.
     */
    private static Toast toast;
    public static final int MOVE_UPDATA = 1;
    public static final int MOVE_LOADING = 2;

    public BasePresenter() {
    }

    public void attachView(V view) {
        mvpView = view;
    }

    public void detachView() {
        mvpView = null;
    }

    public boolean isViewAttached() {
        return mvpView != null;
    }

    public V getView() {
        return mvpView;
    }

    public void showToast(String msg) {
        if (toast == null) {
            toast = Toast.makeText(mvpView.getContext().getApplicationContext(), msg, Toast.LENGTH_SHORT);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    public void showLoading() {
        LoadingDailog.getInstance(mvpView.getContext());
        LoadingDailog.show();
    }

    public void showLoading(String msg) {
        LoadingDailog.getInstance(mvpView.getContext());
        LoadingDailog.show(msg);
    }

    public void hideLoading(){
        LoadingDailog.dismiss();
    }

}

/*
 * Fragment version of BaseActivity. onCreateView inflates and binds the layout, onViewCreated
 * registers with EventBus if asked and calls initView, and onDestroyView reverses both steps. The
 * host Activity saved in onAttach is the context for the loading dialog and for toasts.
 */
package com.cynotro.mybasevest.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynotro.mybasevest.dialog.LoadingDailog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements BaseView {

    protected Activity mActivity;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast fails with ClassCastException if the fragment is attached to a context that is
        // not an Activity. mActivity stays null until this runs, so showLoading and showToast work
        // only after attach.
        mActivity = (Activity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(intiLayout(), container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (isBindEventBus()) {
            EventBus.getDefault().register(this);
        }
        initView();
    }

    //布局id
    public abstract int intiLayout();

    //初始化控件和数据
    public abstract void initView();

    //是否注册EventBus
    protected abstract boolean isBindEventBus();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Registration follows the view's lifecycle, so a fragment whose view is destroyed and
        // recreated on the back stack registers again without EventBus throwing for a second
        // registration.
        if (isBindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void showLoading() {
        LoadingDailog.getInstance(mActivity);
        LoadingDailog.show();
    }

    @Override
    public void hideLoading() {
        LoadingDailog.dismiss();
    }

    @Override
    public void showErr() {
        hideLoading();
        showToast("网络异常，请稍后重试");
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(mActivity, message, Toast.LENGTH_SHORT).show();
    }
}

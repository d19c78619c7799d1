/*
 * Base for screens that implement BaseView. onCreate sets the subclass layout, binds the
 * ButterKnife views, registers with EventBus if the subclass asks and then calls initView;
 * onDestroy undoes the binding and the registration. The loading, error and toast methods give
 * every screen the same way to report state.
 */
package com.cynotro.mybasevest.base;

import android.content.Context;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cynotro.mybasevest.dialog.LoadingDailog;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseActivity extends AppCompatActivity implements BaseView {

    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must exist before ButterKnife.bind, which looks up the annotated views
        // in it. initView runs last so it can use those views.
        setContentView(intiLayout());
        unbinder = ButterKnife.bind(this);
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
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
        // isBindEventBus is asked again here, so it must return the same value as in onCreate for
        // register and unregister to pair up.
        if (isBindEventBus()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void showLoading() {
        LoadingDailog.getInstance(this);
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
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Context getContext() {
        return this;
    }
}

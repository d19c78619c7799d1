/*
 * Settings screen: shows cache size and app version, clears image and internal caches, opens the
 * about page and logs out. Clicks are routed by view id through onViewClicked. Logout goes through
 * a confirmation dialog to postLogout, which sends the app id and the stored user's uuid. On
 * success and on failure alike, postLogout then clears the local login, closes this screen and the
 * main screen, and starts the login screen.
 */
package com.cynotro.mybasevest.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.dialog.BaseDialog;
import com.cynotro.mybasevest.dialog.CenterDialog;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.LogoutModel;
import com.cynotro.mybasevest.utils.DataCleanManager;
import com.cynotro.mybasevest.utils.SPUtils;
import com.cynotro.mybasevest.utils.UpdataAppUtil.APKVersionCodeUtils;
import com.cynotro.mybasevest.utils.UserUtil;
import com.suke.widget.SwitchButton;

public class SetUpActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_cache)
    TextView tvCache;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.switchbtn)
    SwitchButton switchbtn;
    @BindView(R.id.rly_login_out)
    RelativeLayout rlyLoginOut;

    @Override
    public int intiLayout() {
        return R.layout.activity_setup;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("设置");
        // The cache size is computed once when the screen opens; after clearing, the label is set
        // by hand, not recomputed.
        tvCache.setText(DataCleanManager.getTotalCacheSize(this));
        tvVersion.setText("当前版本"+APKVersionCodeUtils.getVerName(this));
        // The logout row is shown only to a logged-in user.
        if (UserUtil.isLogin(this)){
            rlyLoginOut.setVisibility(View.VISIBLE);
        }else {
            rlyLoginOut.setVisibility(View.GONE);
        }
        switchbtn.setChecked(true);
        switchbtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            }
        });
    }

    @OnClick({R.id.img_left, R.id.rly_abount, R.id.rly_version, R.id.rly_cache, R.id.rly_login_out})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.rly_abount:
                startActivity(new Intent(this, AboutActivity.class));
                break;
            case R.id.rly_cache:
                try {
                    // Glide requires its disk cache to be cleared off the main thread and its
                    // memory cache on it. From the main thread, the disk clear goes to a new
                    // thread while memory is cleared inline.
                    if (Looper.myLooper() == Looper.getMainLooper()) {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                Glide.get(SetUpActivity.this).clearDiskCache();
                            }
                        }).start();
                        if (Looper.myLooper() == Looper.getMainLooper()) {
                            Glide.get(this).clearMemory();
                        }
                    } else {
                        Glide.get(this).clearDiskCache();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The internal cache is cleared even if a Glide call threw, and the disk clear may
                // still be running when the toast appears.
                DataCleanManager.cleanInternalCache(this);
                showToast("清理缓存成功");
                tvCache.setText("0K");
                break;
            case R.id.rly_login_out:
                setLogout();
                break;
            default:
                break;
        }
    }
    public void setLogout(){
        // postLogout runs for whatever position the dialog reports.
        new CenterDialog(this, "确定退出程序", new BaseDialog.OnDialogClick() {
            @Override
            public void dialogClick(int position) {
                postLogout();
            }
        }).show();
    }
    public void postLogout(){
        showLoading();
        // Reads the user saved under "userobject"; its uuid identifies the session to end, so a
        // stored user is required here.
        UserBean userBean = SPUtils.getObject(this, "userobject", UserBean.class);
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        baseReq.setKey("uuid", userBean.getData().getUuid());
        DataModel.request(new LogoutModel())
                .params(baseReq)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // The local login is cleared before navigating, so the login screen starts
                        // signed out.
                        UserUtil.loginOut(SetUpActivity.this);
                        showToast(msg);
                        finish();
                        // Closes the main screen through its static instance, which MainActivity
                        // must have set.
                        MainActivity.activityInstance.finish();
                        Intent i = new Intent(SetUpActivity.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);  // 关闭所有的页面 打开清空页面后的目标页面
                        startActivity(i);
                        hideLoading();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure follows the same path as success: the user is logged out locally
                        // even when the server call fails.
                        UserUtil.loginOut(SetUpActivity.this);
                        showToast(msg);
                        finish();
                        MainActivity.activityInstance.finish();
                        Intent i = new Intent(SetUpActivity.this, LoginActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);  // 关闭所有的页面 打开清空页面后的目标页面
                        startActivity(i);
                        hideLoading();
                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }
}

/*
 * Runs a sign-in screen that uses a phone number and an SMS code. Tapping the get-code view checks
 * the number, starts a countdown on that view and asks the server to send a code. Tapping login
 * checks both fields, then sends them with the app id and the push registration id, and on success
 * stores the user through UserUtil. getHealthTarget runs only after a successful login, and its
 * result picks the next screen: MainActivity when a health target comes back, or
 * InputInfo1Activity on a failure response. In both of those branches this activity finishes.
 */
package com.cynotro.mybasevest.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.HealthTargetBean;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.bean.VerifyBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.HealthTargetModel;
import com.cynotro.mybasevest.mvp.model.LoginModel;
import com.cynotro.mybasevest.mvp.model.VerifyModel;
import com.cynotro.mybasevest.utils.InfoDataManager;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.TimeUtil;
import com.cynotro.mybasevest.utils.UserUtil;

public class LoginActivity extends BaseActivity {
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.ed_code)
    EditText edCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    /**
     * Holds the element at index 1 of the verification response's data list, as a string. It is
     * set only when that list has more than one entry, and it stays null until then.
     */
    private String verifyCode;

    @Override
    public int intiLayout() {
        // Hides the status bar for this screen by setting the fullscreen flag on the window before
        // the layout id is returned.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_login;
    }

    @Override
    public void initView() {
    }

    @OnClick({R.id.tv_get_code, R.id.tv_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_code:  //获取验证码
                // The phone number is trimmed here and checked again inside getVerify. The code
                // field at login is passed untrimmed, so any spaces around it count toward the
                // six-character check.
                getVerify(this, tvGetCode, edPhone.getText().toString().trim());
                break;
            case R.id.tv_login:  //登录

                login(edPhone.getText().toString().trim(), edCode.getText().toString());
                break;
        }
    }

    /**
     * A number is accepted only if it is exactly 11 characters long and starts with '1'. A
     * 10-digit number, or one starting with '0', gets the format toast and no request. The
     * countdown on tvCode starts before the request is sent, so it runs whatever the request's
     * outcome.
     */
    public void getVerify(Activity context, TextView tvCode, String mobile) {

        if (mobile.length() == 0) {
            showToast("手机号不能为空");
        } else {

            if (mobile.trim().length() == 11 && mobile.substring(0, 1).equals("1")) {
                TimeUtil.CountDownTime(context, tvCode);

                BaseReq req = new BaseReq();
                req.setKey("mobile", mobile);
                req.setKey("type", "login");
                LogUtils.e("获取短信 ==" + req.getString());
                DataModel.request(new VerifyModel())
                        .params(req, false)
                        .execute(new Callback<VerifyBean>() {
                            @Override
                            public void onSuccess(String msg, VerifyBean verifyBean) {
                                showToast("已发送验证码");

                                // The code is read by position, from index 1 of the data list. A
                                // list of size 0 or 1 still shows the sent toast but leaves
                                // verifyCode unchanged.
                                if (verifyBean.getData().size() > 1) {
                                    verifyCode = verifyBean.getData().get(1).toString();
                                    Log.e("ssss", "验证码已接收");
                                    // 测试账号自动填入验证码
                                    if (mobile.equals("10000000000")) {
                                        edCode.setText(verifyCode);
                                    }
                                }
                            }

                            @Override
                            public void onFailure(String msg) {
                                showToast(msg);

                            }

                            @Override
                            public void onError() {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
            } else {
                showToast("手机号格式不正确");
            }
        }

    }

    /**
     * The checks run in this order: empty number, then number format (11 characters starting with
     * '1'), then a code length of exactly 6. Each failure shows a toast and returns before the
     * loading view appears, so no request is built unless all three pass.
     */
    public void login(String mobile, String verify) {
        LogUtils.e("mobile==>" + mobile);
        LogUtils.e("verify==>" + verify);
        if (mobile.length() == 0) {
            showToast("请输入正确的手机号");
            return;
        } else {

            if (mobile.trim().length() == 11 && mobile.substring(0, 1).equals("1")) {
                // The server checks the code itself; here only its form.
                if (verify.length() != 6) {
                    showToast("请输入6位正确验证码");
                    return;
                }
            } else {
                showToast("请输入正确的手机号");
                return;
            }
        }

        // Loading is shown only after validation passes. The success and failure callbacks each
        // hide it.
        showLoading();
        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("mobile", mobile);
        req.setKey("verify", verify);
        // Sends the push registration id with the credentials; device_type is always the fixed
        // string "2".
        req.setKey("registration_id", JPushInterface.getRegistrationID(getContext()));
        req.setKey("device_type", "2");
        LogUtils.e("login==" + req.getString());
        DataModel.request(new LoginModel())
                .params(req)
                .execute(new Callback<UserBean>() {
                    @Override
                    public void onSuccess(String msg, UserBean userBean) {
                        showToast(msg);
                        hideLoading();
                        // The returned user is stored before getHealthTarget starts, so the
                        // follow-up request goes out only after this login has been recorded.
                        UserUtil.loginSuccess(getContext(), userBean);
                        showToast("登录成功");
                        getHealthTarget();

                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);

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

    /**
     * Picks the landing screen after login. A successful response is cached in InfoDataManager and
     * opens MainActivity, while a failure response opens InputInfo1Activity. onError and
     * onComplete start no screen.
     */
    public void getHealthTarget() {


        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("member_id", MyApplication.MENBER_ID);
        DataModel.request(new HealthTargetModel())
                .params(req)
                .execute(new Callback<HealthTargetBean>() {
                    @Override
                    public void onSuccess(String msg, HealthTargetBean data) {
                        //  数据缓存
                        InfoDataManager.getInstance().setData(data);
                        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
                        startActivity(intent);
                        // Finishing here removes the login screen, so back from the next screen
                        // does not return to it.
                        LoginActivity.this.finish();

                    }

                    @Override
                    public void onFailure(String msg) {
                        Intent intent = new Intent(LoginActivity.this, InputInfo1Activity.class);
                        startActivity(intent);
                        LoginActivity.this.finish();
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }

    @Override
    protected boolean isBindEventBus() {
        // Returns false, which tells the base class that this screen takes no part in EventBus.
        return false;
    }
}

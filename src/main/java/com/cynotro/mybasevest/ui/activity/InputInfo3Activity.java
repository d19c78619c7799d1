/*
 * Third step of an info-entry flow. On open it uploads the height, current weight and target
 * weight held in the InfoDataManager singleton. From that call's onSuccess it fetches the
 * resulting health target and fills the four text views. The next button branches on the "type"
 * extra. When it is "1", gender and birthday are sent, the user profile is then reloaded, handed
 * to UserUtil.loginSuccess, and MainActivity starts on a cleared task. Any other value just closes
 * the screen. Within each chain, the next request starts only from the previous one's onSuccess.
 */
package com.cynotro.mybasevest.ui.activity;

import android.content.Intent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.EditInfoBean;
import com.cynotro.mybasevest.bean.HealthEditBean;
import com.cynotro.mybasevest.bean.HealthTargetBean;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.EditInfoModel;
import com.cynotro.mybasevest.mvp.model.HealthEditModel;
import com.cynotro.mybasevest.mvp.model.HealthTargetModel;
import com.cynotro.mybasevest.mvp.model.MyInfoModel;
import com.cynotro.mybasevest.utils.InfoDataManager;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.UserUtil;

public class InputInfo3Activity extends BaseActivity {

    @BindView(R.id.tv_target_time)
    TextView tvTargetTime;
    @BindView(R.id.tv_energy)
    TextView tvEnergy;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_state)
    TextView tvState;
    /**
     * Set from the launching Intent in initView. Only the exact value "1" makes the next button
     * save profile data; null or any other value closes the screen.
     */
    private String type="";

    @Override
    public int intiLayout() {
        return R.layout.activity_input_info_3;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        // Needs the launching Intent to carry extras. A missing "type" key leaves the field null,
        // and onViewClicked treats null like any value other than "1".
        type=getIntent().getExtras().getString("type");
        LogUtils.e("sdsds=="+ InfoDataManager.getInstance().toString());
        // The target is not requested here directly. postHealthEdit calls getHealthTarget from its
        // onSuccess, so the shown target is computed from the measurements just sent.
        postHealthEdit();
    }


    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Comparing with "1".equals(type) instead of type.equals keeps a null type from throwing.
        if("1".equals(type)) {
            editInfo();
        }else {
            finish();
        }
    }

    //获取健康目标
    public void getHealthTarget(){
        // Identifies the member by app_id and member_id from MyApplication.
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        baseReq.setKey("member_id", MyApplication.MENBER_ID);
        DataModel.request(new HealthTargetModel())
                .params(baseReq)
                .execute(new Callback<HealthTargetBean>() {
                    @Override
                    public void onSuccess(String msg, HealthTargetBean data) {
                        // The full response goes into the InfoDataManager singleton before the
                        // views are filled. The views then show target date, type, suggested
                        // intake and weight difference.
                        InfoDataManager.getInstance().setData(data);
                        tvTargetTime.setText(data.getData().getTarget_date());
                        tvState.setText("总"+data.getData().getType());
                        tvEnergy.setText(data.getData().getSuggest_intake());
                        // The weight difference is concatenated as text, so a value of "3.5"
                        // displays as "3.5千克".
                        tvWeight.setText(data.getData().getDiff_weight()+"千克");
                    }
                    @Override
                    public void onFailure(String msg) {
                        // On failure only the loading indicator is hidden, and the four views keep
                        // their layout contents.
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

    //修改信息
    public void editInfo(){
        // Sends only app_id, gender and birth. The body measurements were already uploaded by
        // postHealthEdit when the screen opened.
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        baseReq.setKey("gender", InfoDataManager.getInstance().getGender());
        baseReq.setKey("birth", InfoDataManager.getInstance().getBirthday());
        // The loading shown here covers editInfo and the getInfo that follows. It is hidden on
        // editInfo failure and when getInfo answers.
        showLoading();
        DataModel.request(new EditInfoModel())
                .params(baseReq,false)
                .execute(new Callback<EditInfoBean>() {
                    @Override
                    public void onSuccess(String msg, EditInfoBean data) {
                        showToast(msg);
                        // The profile is reloaded only after the edit succeeds, and the loading
                        // indicator stays up until getInfo answers.
                        getInfo();
                    }
                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        showToast(msg);
                    }
                    @Override
                    public void onError() {
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    //获取用户信息
    public void getInfo(){
        // Unlike the health requests, this one identifies the user by MyApplication.UUID, not
        // member_id.
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        baseReq.setKey("uuid", MyApplication.UUID);
        DataModel.request(new MyInfoModel())
                .params(baseReq,false)
                .execute(new Callback<UserBean>() {
                    @Override
                    public void onSuccess(String msg, UserBean data) {
                        LogUtils.e("修改info参数=="+data.toString());
                        hideLoading();
                        // loginSuccess runs with the fresh profile before MainActivity is started,
                        // so the main screen opens after the updated user has been passed on.
                        UserUtil.loginSuccess(InputInfo3Activity.this,data);
                        Intent intent = new Intent(InputInfo3Activity.this, MainActivity.class);
                        // 设置Intent对象的标记位：FLAG_ACTIVITY_CLEAR_TOP | FLAG_ACTIVITY_NEW_TASK
                        // 清空在该任务栈中位于该Activity之上的所有Activity
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        finish();
                    }
                    @Override
                    public void onFailure(String msg) {
                        // On failure the user stays on this screen with the message shown and can
                        // press next again.
                        hideLoading();
                        showToast(msg);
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
     * Uploads height, weight and target_weight keyed by member_id, without app_id. Only onSuccess
     * continues to getHealthTarget; on failure or error, the target views are not filled.
     */
    public void postHealthEdit(){
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("member_id", MyApplication.MENBER_ID);
        baseReq.setKey("height", InfoDataManager.getInstance().getHeight());
        baseReq.setKey("weight", InfoDataManager.getInstance().getCurrentWeight());
        baseReq.setKey("target_weight", InfoDataManager.getInstance().getTargetWeight());
        DataModel.request(new HealthEditModel())
                .params(baseReq)
                .execute(new Callback<HealthEditBean>() {
                    @Override
                    public void onSuccess(String msg, HealthEditBean data) {
                        getHealthTarget();
                    }
                    @Override
                    public void onFailure(String msg) {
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

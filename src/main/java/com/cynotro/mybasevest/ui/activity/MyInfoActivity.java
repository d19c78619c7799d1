/*
 * Shows and edits the signed-in user's profile: avatar, nickname, gender, birthday and signature,
 * plus height, current weight and target weight. editInfo() fills the views from the cached
 * UserBean and the cached HealthTargetBean, and fetches the health target when none is cached.
 * Profile edits go through editInfo(...) and then getInfo(), which stores the new user and
 * refreshes the views. Health edits go through postHealthEdit() and then getHealthTarget(), which
 * refreshes the health cache and the views. A new avatar goes from the gallery result to an OkHttp
 * upload, and the handler brings the reply back to the main thread before editInfo(...) saves the
 * returned file.
 */
package com.cynotro.mybasevest.ui.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.EditInfoBean;
import com.cynotro.mybasevest.bean.FileLoadBean;
import com.cynotro.mybasevest.bean.HealthEditBean;
import com.cynotro.mybasevest.bean.HealthTargetBean;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.dialog.AutographEditTextDialog;
import com.cynotro.mybasevest.dialog.BaseDialog;
import com.cynotro.mybasevest.dialog.CenterEditTextDialog;
import com.cynotro.mybasevest.event.UpdataFoodEvent;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.EditInfoModel;
import com.cynotro.mybasevest.mvp.model.HealthEditModel;
import com.cynotro.mybasevest.mvp.model.HealthTargetModel;
import com.cynotro.mybasevest.mvp.model.MyInfoModel;
import com.cynotro.mybasevest.utils.GlideUtils.GlideUtil;
import com.cynotro.mybasevest.utils.InfoDataManager;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.TimeUtil;
import com.cynotro.mybasevest.utils.UrlManager;
import com.cynotro.mybasevest.utils.UserUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

/**
 * Description:个人资料页面
 */
public class MyInfoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rly_avatar)
    RelativeLayout rlyAvatar;
    @BindView(R.id.rly_name)
    RelativeLayout rlyName;
    @BindView(R.id.rly_gender)
    RelativeLayout rlyGender;
    @BindView(R.id.rly_birthday)
    RelativeLayout rlyBirthday;
    @BindView(R.id.rly_height)
    RelativeLayout rlyHeight;
    @BindView(R.id.rly_current_weight)
    RelativeLayout rlyCurrentWeight;
    @BindView(R.id.rly_target_wridge)
    RelativeLayout rlyTargetWridge;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_right)
    ImageView imgRight;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.tv_height)
    TextView tvHeight;
    @BindView(R.id.tv_current_weight)
    TextView tvCurrentWeight;
    @BindView(R.id.tv_target_wridge)
    TextView tvTargetWridge;
    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * Built once in initSelect() and only shown when the birthday row is clicked, so initSelect()
     * must run before that row can be used.
     */
    private TimePickerView birthdayTime;

    @BindView(R.id.tv_signature)
    TextView tvSignature;

    /**
     * Read fresh from UserUtil on every editInfo() call; when it is null no view is filled and no
     * health data is fetched.
     */
    private UserBean userBean;

    @Override
    public int intiLayout() {
        return R.layout.activity_myinfo;
    }

    @Override
    public void initView(){
        tvTitle.setText("个人资料");

        editInfo();

        initSelect();

    }

    /**
     * Repaints every field from the caches. Each successful save calls it again, and so does a
     * failed health edit, so the views fall back to the stored values.
     */
    private void editInfo() {

        userBean = UserUtil.getUserBean(this);

        if(userBean != null){
            GlideUtil.loadCircleImg(getContext(),userBean.getData().getAvatar(),imgAvatar);
            tvName.setText(userBean.getData().getNickname());
            tvPhone.setText(userBean.getData().getMobile());
            // The server code "1" shows male; any other value, including null or "2", shows
            // female.
            if("1".equals(userBean.getData().getGender())){
                tvGender.setText("男");
            }else {
                tvGender.setText("女");
            }
            tvSignature.setText(userBean.getData().getSignature());
            tvBirthday.setText(userBean.getData().getBirth());

            // The health cache is separate from the user bean; height and both weights come only
            // from here.
            HealthTargetBean data = InfoDataManager.getInstance().getData();

            if(data != null){
                tvHeight.setText(data.getData().getHeight());
                tvCurrentWeight.setText(data.getData().getWeight());
                tvTargetWridge.setText(data.getData().getTarget_weight());
            }else {
                // The fetch's success stores the data and calls editInfo() again, which then finds
                // the cache filled and stops fetching.
                getHealthTarget();
            }

        }
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);

    }

    /**
     * One handler for all the rows. Each picker or dialog is built fresh on every click, so
     * nothing carries over between openings.
     */
    @OnClick({R.id.rly_avatar, R.id.rly_name, R.id.rly_gender, R.id.img_left, R.id.rly_birthday, R.id.rly_height, R.id.rly_current_weight, R.id.rly_target_wridge
            ,R.id.rly_signature,R.id.rly_plan})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.rly_avatar:
                // The request code 188 passed to forResult below is the value onActivityResult
                // checks; changing one without the other drops the result.
                PictureSelector.create(MyInfoActivity.this)
                        .openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                        .maxSelectNum(1)
                        .minSelectNum(1)
                        .imageSpanCount(3)// 每行显示个数
                        .selectionMode(PictureConfig.SINGLE)// 多选 or 单选PictureConfig.MULTIPLE : PictureConfig.SINGLE
                        .previewImage(true)// 是否可预览图片
                        .previewVideo(false)// 是否可预览视频
                        .enablePreviewAudio(false) // 是否可播放音频
                        .isCamera(true)// 是否显示拍照按钮
                        .imageFormat(PictureMimeType.PNG)// 拍照保存图片格式后缀
                        .isZoomAnim(true)// 图片列表点击 缩放效果
                        .sizeMultiplier(0.5f)// glide 加载图片大小 0~1之间
                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径
                        .enableCrop(true)// 是否裁剪
                        .compress(true)// 是否压缩
                        .withAspectRatio(1, 1)// 裁剪比例 1:1
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽
                        .circleDimmedLayer(false)// 是否圆形裁剪
                        .showCropFrame(true)// 是否显示裁剪矩形边框
                        .showCropGrid(true)// 是否显示裁剪矩形网格
                        .openClickSound(false)// 是否开启点击声音
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .synOrAsy(true)//同步true或异步false 压缩
                        .rotateEnabled(false) // 裁剪是否可旋转图片
                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                        .isDragFrame(true)// 是否可拖动裁剪框
                        .forResult(188);//结果回调onActivityResult code
                break;
            case R.id.rly_plan:
                startActivity(new Intent(MyInfoActivity.this,InputInfo3Activity.class).putExtra("type","2"));
                break;
            case R.id.rly_name:
                new CenterEditTextDialog(MyInfoActivity.this, new BaseDialog.OnEdDialogClick() {
                    @Override
                    public void dialogClick(String s, int type) {
                        // The dialog text is sent as the nickname and the type argument is
                        // ignored. An empty entry sends no nickname, because editInfo(...) leaves
                        // out empty fields.
                        editInfo(s,"","","","","","","");
                    }
                }).show();

                break;
            case R.id.rly_gender:

                List<String> genderList = new ArrayList<>();
                genderList.add("男");
                genderList.add("女");

                OptionsPickerView pvsex = new OptionsPickerBuilder(MyInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        // The label changes before the server answers. A failed save leaves it
                        // until the next refresh.
                        tvGender.setText(genderList.get(options1));

                        // Index 0 ("男") maps to "1" and index 1 ("女") maps to "2", the same codes
                        // editInfo() reads back.
                        String gender = "男".equals(genderList.get(options1))?"1":"2";

                        editInfo("",gender,"","","","","","");

                    }
                }).setLineSpacingMultiplier(1.8f)
                        .build();

                pvsex.setPicker(genderList);

                pvsex.show();

                break;
            case R.id.rly_birthday:
                birthdayTime.show();
                break;
            case R.id.rly_height:
                List<String> heightList = new ArrayList<>();

                // Holds 131 items, "100" to "230", so an item's index is its value minus 100.
                for (int i = 100 ; i <= 230 ; i++){
                    heightList.add("" + i);
                }

                OptionsPickerView pvheight = new OptionsPickerBuilder(MyInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        tvHeight.setText(heightList.get(options1));

                        postHealthEdit(heightList.get(options1), "","");


                    }
                }).setLineSpacingMultiplier(1.8f)
                        .build();

                pvheight.setPicker(heightList);
                if (!TextUtils.isEmpty(tvHeight.getText())) {
                    // Turns the shown height into a list index. For example, "170" gives 170 - 100
                    // = 70, the item "170". "175.8" is truncated to 175 and gives index 75.
                    pvheight.setSelectOptions((int) Float.parseFloat(tvHeight.getText().toString()) - 100);
                }
                pvheight.show();

                break;
            case R.id.rly_current_weight:


                List<String> currentWeightList = new ArrayList<>();

                // Holds 301 items, "0" to "300". Both weight pickers use this shape, so an index
                // equals the weight.
                for (int i = 0 ; i <= 300 ; i++){
                    currentWeightList.add("" + i);
                }

                OptionsPickerView pvcurrentWeight = new OptionsPickerBuilder(MyInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        tvCurrentWeight.setText(currentWeightList.get(options1));

                        postHealthEdit("", currentWeightList.get(options1),"");

                    }
                }).setLineSpacingMultiplier(1.8f)
                        .build();
                pvcurrentWeight.setPicker(currentWeightList);
                // The list starts at 0, so the index equals the value. A stored "65.5" is
                // truncated to 65 and selects the item "65"; an empty value selects nothing.
                if (!TextUtils.isEmpty(tvCurrentWeight.getText())) {
                    pvcurrentWeight.setSelectOptions((int) Float.parseFloat(tvCurrentWeight.getText().toString()));
                }
                pvcurrentWeight.show();

                break;
            case R.id.rly_target_wridge:

                List<String> targetWeightList = new ArrayList<>();

                for (int i = 0 ; i <= 300 ; i++){
                    targetWeightList.add("" + i);
                }

                OptionsPickerView pvtargetWeight = new OptionsPickerBuilder(MyInfoActivity.this, new OnOptionsSelectListener() {
                    @Override
                    public void onOptionsSelect(int options1, int option2, int options3, View v) {

                        tvTargetWridge.setText(targetWeightList.get(options1));

                        postHealthEdit("", "",targetWeightList.get(options1));

                    }
                }).setLineSpacingMultiplier(1.8f)
                        .build();
                // Selects the stored target weight. As with current weight, the truncated value is
                // used directly as the index.
                if (!TextUtils.isEmpty(tvTargetWridge.getText())) {
                    pvtargetWeight.setSelectOptions((int) Float.parseFloat(tvTargetWridge.getText().toString()));
                }
                pvtargetWeight.setPicker(targetWeightList);
                pvtargetWeight.show();
                break;
            case R.id.rly_signature:

                new AutographEditTextDialog(MyInfoActivity.this, new BaseDialog.OnEdDialogClick() {
                    @Override
                    public void dialogClick(String s, int type) {
                        // The label changes at once, and the signature is then sent as the only
                        // profile field besides app_id.
                        tvSignature.setText(s);
                        editInfo("","","","",s,"","","");

                    }
                }).show();
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker gives a result other than RESULT_OK and is ignored.
        if (resultCode==RESULT_OK) {
            if(requestCode == 188){
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);

                for (int i=0;i<selectList.size();i++) {
                    // Only cropped items are used. The preview loads the crop path, while the
                    // upload sends the compressed path.
                    if (selectList.get(i).isCut()){
                        LogUtils.e("path==>" + selectList.get(i).getCutPath());
                        GlideUtil.loadCircleImg(MyInfoActivity.this,selectList.get(i).getCutPath(),imgAvatar);
                        uploadImg(selectList.get(i).getCompressPath());
                    }
                }
            }
        }
    }

    private void initSelect() {

        Date now = new Date(System.currentTimeMillis());


        // Double.parseDouble ignores the trailing space in these patterns, so each formatted part
        // becomes a plain number.
        int year = (int) Double.parseDouble(new SimpleDateFormat("yyyy ").format(now));
        int month = (int) Double.parseDouble(new SimpleDateFormat("MM ").format(now));
        int day = (int) Double.parseDouble(new SimpleDateFormat("dd ").format(now));

        //时间选择器
        Calendar selectedDate = Calendar.getInstance();//系统当前时间
        Calendar startDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        Calendar endDate = Calendar.getInstance();
        // Calendar months count from zero, so a formatted month of "03" becomes 2. The end limit
        // is today, so no birthday can be in the future, and the earliest is 1 January 1900.
        endDate.set(year, month-1, day);
        //生日选择器，可选范围到今天为止
        birthdayTime = new TimePickerBuilder(MyInfoActivity.this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvBirthday.setText(getTime(date));
                // The birth value is sent in the same "yyyy年MM月dd日" form that is shown, not as a
                // bare date.
                editInfo("","","","" + getTime(date),"","","","");
                LogUtils.e("time==>" + getTime(date));
            }
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("年", "月", "日", "", "", "")
                .setDate(selectedDate)// 默认显示的日期
                .setRangDate(startDate, endDate)
                .build();
    }


    /**
     * The handler is created on the main thread with the activity, so upload results from OkHttp's
     * worker thread are handled here, where views and toasts can be used. what 0 means the request
     * failed and what 1 carries the response body as a String.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showToast("图片上传失败");
                    break;
                case 1:
                    LogUtils.e("图片返回==》" + msg.obj);
                    FileLoadBean fileLoadBean = null;
                    try {
                        // Malformed JSON leaves fileLoadBean null, which ends in the failure toast
                        // below.
                        fileLoadBean = new Gson().fromJson((String) msg.obj, FileLoadBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }

                    if(fileLoadBean != null){
                        // Only errno "000" counts as success. The returned file value is then
                        // saved as the avatar through the normal profile update.
                        if("000".equals(fileLoadBean.getErrno())){
                            editInfo("","",fileLoadBean.getResult().getData().getFile(),"","","","","");
                        }else {
                            showToast("图片上传失败");
                        }
                    }else {
                        showToast("图片上传失败");
                    }
                    break;
            }

            super.handleMessage(msg);
        }
    };

    /**
     * Posts the image as multipart form data and returns at once. The outcome arrives later as a
     * handler message, not as a return value.
     */
    public void uploadImg(String path) {

        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);

        File file = new File(path);
        RequestBody body = RequestBody.create(MediaType.parse("image/*"), file);

        BaseReq baseReq = new BaseReq();
        baseReq.setKey("type","avatar");

        // The file part gets a name made of "jk", the current millis and ".png", and a "type"
        // field set to "avatar" travels with it.
        builder.addFormDataPart("file", "jk" + TimeUtil.getCurrentTimeMillis() + ".png", body)
                .addFormDataPart("type","avatar");

        // Falls back to a fixed base address when UrlManager has no user URL yet.
        String url = TextUtils.isEmpty(UrlManager.getInstance().getUSER_URL())?"http://member.service.example/":UrlManager.getInstance().getUSER_URL();

        String strurl = url + "common/common/upload";

        LogUtils.e("strurl==" + strurl);
        Request request = new Request.Builder()
                .url(strurl)
                .post(builder.build())
                .build();

        // A derived client with a 5-second read timeout. A slower reply goes to onFailure and
        // shows the failure toast.
        OkHttpClient newClient = client.newBuilder().readTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
        Call call = newClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Runs on an OkHttp thread, so only a message is sent and no UI is touched here.
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read here on the worker thread, and only the string is passed on. A
                // non-2xx reply still arrives as what 1 and is then judged by errno.
                String json = response.body().string();
                Message message = new Message();
                message.what = 1;
                message.obj = json;
                handler.sendMessage(message);
            }
        });
    }

    /**
     * An empty string means "leave this field unchanged". Only non-empty arguments are added next
     * to app_id, so each caller fills just its own position. For example, editInfo("", "2", "",
     * "", "", "", "", "") sends app_id and gender only.
     */
    public void editInfo(String nickname,String gender,String avatar,String birth,String signature,String height,String current_weight,String target_wridge){

        BaseReq baseReq = new BaseReq();

        baseReq.setKey("app_id", MyApplication.APP_ID);
        if(!"".equals(nickname)){
            baseReq.setKey("nickname",nickname);
        }
        if(!"".equals(gender)){
            baseReq.setKey("gender",gender);
        }
        if(!"".equals(avatar)){
            baseReq.setKey("avatar",avatar);
        }
        if(!"".equals(birth)){
            baseReq.setKey("birth",birth);
        }
        if(!"".equals(signature)){
            baseReq.setKey("signature",signature);
        }
        if(!"".equals(height)){
            baseReq.setKey("height",height);
        }
        if(!"".equals(current_weight)){
            baseReq.setKey("current_weight",current_weight);
        }
        if(!"".equals(target_wridge)){
            baseReq.setKey("target_wridge",target_wridge);
        }

        LogUtils.e("editInfo=" + baseReq.getString());

        // Hidden in onFailure below, or when the follow-up getInfo() answers.
        showLoading();

        // On success the user is fetched again, not taken from the EditInfoBean, so the cached
        // user matches what the server stored.
        DataModel.request(new EditInfoModel()).params(baseReq,false)
                .execute(new Callback<EditInfoBean>() {
                    @Override
                    public void onSuccess(String msg,EditInfoBean data) {

                        showToast(msg);
                        // The loading shown in editInfo(...) is not hidden here. getInfo() hides
                        // it once it answers.
                        getInfo();

                    }

                    @Override
                    public void onFailure(String msg) {hideLoading();showToast(msg);}

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Uses the same empty-string rule as editInfo(...). Each picker passes one value, so one field
     * is sent together with member_id.
     */
    public void postHealthEdit(String height,String weight,String target_weight){
        BaseReq baseReq = new BaseReq();

        baseReq.setKey("member_id",MyApplication.MENBER_ID);
        if(!"".equals(height)){
            baseReq.setKey("height",height);
        }
        if(!"".equals(weight)){
            baseReq.setKey("weight",weight);
        }
        if(!"".equals(target_weight)){
            baseReq.setKey("target_weight",target_weight);
        }

        LogUtils.e("修改体重/身高/目标体重==" + baseReq.getString());

        DataModel.request(new HealthEditModel()).params(baseReq)
                .execute(new Callback<HealthEditBean>() {
                    @Override
                    public void onSuccess(String msg, HealthEditBean data) {

                        // Re-reads the whole health target so the cache and all three labels
                        // reflect the server's values.
                        getHealthTarget();
                    }

                    @Override
                    public void onFailure(String msg) {
                        showToast(msg);
                        // shows the saved values again in place of the picked one
                        editInfo();
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Loads the health data for the current member. On success it updates the cache, the views and
     * any listeners.
     */
    public void getHealthTarget(){
        BaseReq baseReq = new BaseReq();

        baseReq.setKey("app_id",MyApplication.APP_ID);
        baseReq.setKey("member_id", MyApplication.MENBER_ID);

        LogUtils.e("减肥/增重计划==" + baseReq.getString());

        DataModel.request(new HealthTargetModel()).params(baseReq)
                .execute(new Callback<HealthTargetBean>() {
                    @Override
                    public void onSuccess(String msg, HealthTargetBean data) {

                        // The cache is set before editInfo() runs, so editInfo() finds data and
                        // does not start another fetch.
                        InfoDataManager.getInstance().setData(data);

                        editInfo();

                        // Tells other screens that subscribe to UpdataFoodEvent that the user's
                        // data changed.
                        EventBus.getDefault().post(new UpdataFoodEvent());
                    }

                    @Override
                    public void onFailure(String msg) {

                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }
                });
    }

    /**
     * Reloads the full user after a profile save. It is also where the loading indicator from
     * editInfo(...) ends on success.
     */
    public void getInfo(){

        BaseReq baseReq = new BaseReq();

        baseReq.setKey("app_id",MyApplication.APP_ID);
        baseReq.setKey("uuid",MyApplication.UUID);

        DataModel.request(new MyInfoModel())
                .params(baseReq,false)
                .execute(new Callback<UserBean>() {
                    @Override
                    public void onSuccess(String msg,UserBean data) {

                        LogUtils.e("修改info参数==" + data.toString());

                        hideLoading();

                        // The new user is stored before editInfo(), because editInfo() reads the
                        // user from UserUtil and not from this callback's data.
                        UserUtil.loginSuccess(MyInfoActivity.this,data);

                        editInfo();

                        EventBus.getDefault().post(new UpdataFoodEvent());

                    }

                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        showToast(msg);
                    }

                    @Override
                    public void onComplete() {

                    }

                    @Override
                    public void onError() {

                    }
                });

    }

    /**
     * Formats as a four-digit year, two-digit month and two-digit day, each followed by 年, 月 or 日.
     * The birthday label and the saved birth value both use this form.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
        return format.format(date);
    }

}

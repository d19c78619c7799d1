/*
 * Shows the signed-in user's profile and routes menu taps to other screens. onResume re-reads the
 * stored user each time the page becomes visible. The customer-service entry fetches a link with
 * OkHttp on a background thread and posts the response body to a Handler. The Handler parses the
 * JSON and opens ContactActivity only when errno is "000" and a non-empty link is present.
 */
package com.cynotro.mybasevest.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseFragment;
import com.cynotro.mybasevest.bean.UserBean;
import com.cynotro.mybasevest.ui.activity.ContactActivity;
import com.cynotro.mybasevest.ui.activity.FeedbackActivity;
import com.cynotro.mybasevest.ui.activity.MyInfoActivity;
import com.cynotro.mybasevest.ui.activity.NewsActivity;
import com.cynotro.mybasevest.ui.activity.SetUpActivity;
import com.cynotro.mybasevest.utils.AppUtils;
import com.cynotro.mybasevest.utils.GlideUtils.GlideUtil;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.UserUtil;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class MyFragment extends BaseFragment {

    @BindView(R.id.img_avatar)
    ImageView imgAvatar;
    @BindView(R.id.img_gender)
    ImageView imgGender;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;

    @Override
    public int intiLayout() {
        return R.layout.fragment_my;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reading the profile on every resume means changes saved on another screen show up
        // when the user returns here.
        upadataInfo();
    }

    private void upadataInfo() {
        UserBean userBean = UserUtil.getUserBean(getContext());
        // With no stored user, the views keep whatever they showed before.
        if (userBean != null){
            GlideUtil.loadCircleImg(getContext(),userBean.getData().getAvatar(),imgAvatar);
            tvName.setText(userBean.getData().getNickname());
            //性别，1男，2女，其他未知
            if ("1".equals(userBean.getData().getGender())){
                tvGender.setText("男");
                imgGender.setVisibility(View.VISIBLE);
                imgGender.setBackgroundResource(R.mipmap.icon_nan);
            }else if ("2".equals(userBean.getData().getGender())){
                tvGender.setText("女");
                imgGender.setVisibility(View.VISIBLE);
                imgGender.setBackgroundResource(R.mipmap.icon_nv);
            }else{
                imgGender.setVisibility(View.GONE);
                tvGender.setText("未知");
            }
            tvIntroduce.setText(userBean.getData().getSignature());
        }
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    /**
     * There is nothing to set up; view content is filled in onResume.
     */
    @Override
    public void initView() {

    }

    /**
     * All five IDs are bound to this method, and the switch dispatches on the tapped view's ID.
     */
    @OnClick({R.id.tv_setup, R.id.rly_fankui, R.id.rly_kefu, R.id.rly_news, R.id.lly_click})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_setup:
                startActivity(new Intent(getContext(), SetUpActivity.class));
                break;
            case R.id.rly_fankui:
                startActivity(new Intent(mActivity, FeedbackActivity.class));
                break;
            case R.id.rly_news:
                startActivity(new Intent(mActivity, NewsActivity.class));
                break;
            case R.id.rly_kefu:
                // Customer service opens only after the network lookup completes and the Handler
                // accepts the result.
                getRedirect();
                break;
            case R.id.lly_click:
                startActivity(new Intent(mActivity, MyInfoActivity.class));
                break;
        }
    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the fragment. OkHttp callbacks post here so that parsing results and starting activities
     * happen on that thread. what 0 marks a failure and carries nothing; what 1 carries the body
     * string in obj.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    break;
                case 1:
                    try {
                        // result is read as a string and parsed again, which works whether it
                        // arrives as a nested object or as JSON text.
                        JSONObject json = new JSONObject((String) msg.obj);
                        String errno = json.optString("errno");
                        LogUtils.e("errno==>"+errno);
                        if ("000".equals(errno)){
                            JSONObject result = new JSONObject(json.optString("result"));
                            String customer_service = result.optString("customer_service");
                            LogUtils.e("customer_service==" + customer_service);
                            // Nothing opens once the user has left this screen.
                            if (customer_service != null && !TextUtils.isEmpty(customer_service) && isAdded()) {
                                Intent intent = new Intent(mActivity, ContactActivity.class);
                                // Escaped "&amp;" sequences are turned back into "&" so the link's
                                // query parameters separate correctly.
                                intent.putExtra("url", customer_service.replaceAll("&amp;", "&"));
                                startActivity(intent);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Starts an asynchronous GET with a new OkHttpClient. getView() must be non-null here, so this
     * runs only while the fragment's view exists.
     */
    public void getRedirect(){
        LogUtils.e("weburl==>"+ (String) AppUtils.getMetaData(getView().getContext(),"WEBURL"));
        String url = "https://www.redirect-service.example/v3/app/redirect?app_id=YOUR_APP_ID";
        LogUtils.e("url==>"+url);
        OkHttpClient client = new OkHttpClient();
        //创建一个Request
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // On failure it posts what 0, which the Handler ignores.
                Message message = new Message();
                message.what = 0;
                handler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is read on the callback thread. Any HTTP status reaches the
                // Handler, which decides only by errno.
                String body = response.body().string();
                Message message = new Message();
                message.what = 1;
                message.obj = body;
                handler.sendMessage(message);
            }
        });
    }

}

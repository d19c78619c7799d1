/*
 * Publishes a forum post whose content is an ordered list of entries, some of them local image
 * paths that are uploaded before the post is sent. postsCreate checks the input and resets the
 * shared progress state. postImage then walks the list one entry at a time, either keeping an
 * entry as it is or handing it to uploadImg. The upload runs on an OkHttp background thread and
 * reports to handler, which records the result and calls postImage again for the next entry. Once
 * every entry has a result, postIssuance joins them, encrypts the request and submits the post;
 * getRegion separately loads the region choices for the view.
 */
package com.cynotro.mybasevest.mvp.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.cynotro.mybasevest.base.BasePresenter;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.FileLoadBean;
import com.cynotro.mybasevest.bean.PostsCreatrBean;
import com.cynotro.mybasevest.bean.TypeSelectRegionBean;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.LocationModel;
import com.cynotro.mybasevest.mvp.model.PostsCreatrModel;
import com.cynotro.mybasevest.mvp.view.IPostActivity;
import com.cynotro.mybasevest.utils.HttpUtil.Rsa;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.utils.StringUtil;
import com.cynotro.mybasevest.utils.TimeUtil;
import com.cynotro.mybasevest.utils.UrlManager;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class PostPresenter extends BasePresenter<IPostActivity> {

    /**
     * Position in localList of the entry being processed. Each step adds exactly one result before
     * incrementing, so within this class it matches stringList.size() whenever postImage reads it.
     */
    private int curIndex = 0;
    /**
     * Entries supplied by the caller, in post order; the same list is passed back into postImage
     * at every step of one publish.
     */
    private List<String> localList = new ArrayList<>();
    /**
     * One result per processed entry, in localList order: the entry itself, an uploaded file path,
     * or an empty string when an upload failed.
     */
    private List<String> stringList = new ArrayList<>();


    /**
     * Kept in fields because postIssuance runs at the end of an asynchronous chain, after
     * postsCreate has returned.
     */
    private String code, title;
    /**
     * Longest request text that is sent without chunked RSA encryption in postIssuance.
     */
    int chunkSize = 100;


    /**
     * Requests the areas under a fixed parent code and passes them to the view; failure, error and
     * completion are ignored, so the view gets no call in those cases.
     */
    public void getRegion() {
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("type", "area");
        baseReq.setKey("parent", "3502");
        DataModel.request(new LocationModel())
                .params(baseReq)
                .execute(new com.cynotro.mybasevest.mvp.Callback<TypeSelectRegionBean>() {
                    @Override
                    public void onSuccess(String msg, TypeSelectRegionBean result) {
                        getView().getRegionResult(result);
                    }

                    @Override
                    public void onFailure(String errMessage) {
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
     * An empty region code, empty title or empty content list shows a toast and returns before the
     * loading indicator appears. Clearing stringList and resetting curIndex is required, or
     * results from an earlier attempt would be counted and the chain would end early with stale
     * entries.
     */
    public void postsCreate(String regionCode, String postTitle, List<String> localList) {
        code = regionCode;
        title = postTitle;
        this.localList = localList;
        if ("".equals(code)) {
            showToast("请选择区域");
            return;
        }
        if ("".equals(title)) {
            showToast("请填写标题");
            return;
        }
        if (localList.size() == 0) {
            showToast("请填写内容");
            return;
        }
        showLoading();
        stringList.clear();
        curIndex = 0;
        postImage(this.localList);

    }

    // Local files under /storage are uploaded first; other entries are kept as they are
    public void postImage(List<String> localList) {
        // Each call handles only localList[curIndex] and adds one result, either right away or
        // later from the upload callback. The chain continues while localList is longer than
        // stringList and publishes once the sizes match.
        this.localList = localList;
        LogUtils.e("localList==>" + this.localList.size());
        LogUtils.e("stringList.size==>" + stringList.size());
        LogUtils.e("curIndex==>" + curIndex);
        // Entries of 8 characters or fewer skip the prefix test and are kept as they are.
        if (localList.get(curIndex).length() > 8) {
            if ("/storage".equals(StringUtil.getIndexInSymbol(localList.get(curIndex), 8))) {
                // Only the upload starts here; handler advances stringList and curIndex later, so
                // uploads run one after another and results stay in list order.
                uploadImg(this.localList.get(curIndex));
            } else {
                stringList.add(localList.get(curIndex));
                // Example with three entries: after the first result 3 > 1 moves to index 1; after
                // the third, 3 > 3 fails and the list is published.
                if (this.localList.size() > stringList.size()) {
                    curIndex++;
                    postImage(this.localList);
                } else {
                    LogUtils.e("上传成功222");
                    for (int i = 0; i < stringList.size(); i++) {
                        LogUtils.e("2223==>" + stringList.get(i));
                    }
                    postIssuance(stringList);
                }
            }
        } else {
            stringList.add(localList.get(curIndex));
            if (this.localList.size() > stringList.size()) {
                curIndex++;
                postImage(this.localList);
            } else {
                postIssuance(stringList);
                LogUtils.e("上传成功111");
                for (int i = 0; i < stringList.size(); i++) {
                    LogUtils.e("111==>" + stringList.get(i));
                }
            }
        }
    }

    /**
     * Joins the results with a star separator, so ["a", "", "b"] becomes "a★★b", with a failed
     * upload leaving an empty slot. Adds the app and member ids, the stored title and region code,
     * and a fixed section id.
     */
    public void postIssuance(List<String> localList) {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < localList.size(); i++) {
            if (i == 0) {
                stringBuffer.append(localList.get(i));
            } else {
                stringBuffer.append("★" + localList.get(i));
            }
        }
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        baseReq.setKey("member_id", MyApplication.MENBER_ID);
        baseReq.setKey("title", title);
        baseReq.setKey("content", stringBuffer.toString());
        baseReq.setKey("section_id", "1");
        baseReq.setKey("code", code);
        LogUtils.e("发布参数==》" + baseReq.getString().length() + "===" + baseReq.getString());
        // The submitted request carries only a secret value: either the chunked RSA text built
        // below or the secret that baseReq produces itself.
        BaseReq baseReqSecert = new BaseReq();
        // Long payloads are split into chunkSize chunks, each RSA-encrypted and joined with commas
        if (baseReq.getString().length() > chunkSize) {
            List<String> strList = StringUtil.getStrList(baseReq.getString(), chunkSize);
            LogUtils.e("size==>" + strList.size());
            String rsa = "";
            // Chunks are encrypted one by one in list order, and only the first has no leading
            // comma, so n chunks give n encrypted pieces joined by n-1 commas.
            for (int i = 0; i < strList.size(); i++) {
                LogUtils.e("1212==>" + strList.get(i));
                if (i == 0) {
                    rsa += Rsa.encryptByPublic(strList.get(i));
                } else {
                    rsa += "," + Rsa.encryptByPublic(strList.get(i));
                }
            }
            baseReqSecert.setSecret(rsa);
            LogUtils.e("rsa==》" + rsa);
        } else {
            baseReqSecert.setSecret(baseReq.getSecret());
        }

        DataModel.request(new PostsCreatrModel())
                .params(baseReqSecert)
                .execute(new com.cynotro.mybasevest.mvp.Callback<PostsCreatrBean>() {
                    // Success toasts the server message, hides the loading indicator and tells the
                    // view the post was created. Failure and error only hide the indicator.
                    @Override
                    public void onSuccess(String message, PostsCreatrBean result) {
                        showToast(message);
                        hideLoading();
                        getView().postsSuccessResult();
                    }

                    @Override
                    public void onFailure(String errMessage) {
                        hideLoading();
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError() {
                        hideLoading();
                    }
                });

    }

    /**
     * Uploads one image as a multipart form with a "file" part under a timestamped png name and a
     * "type" field of "posts". A fixed default host is used when no user URL is configured. Both
     * outcomes are posted to handler because OkHttp runs enqueue callbacks on a background thread.
     */
    public void uploadImg(String path) {
        OkHttpClient client = new OkHttpClient();
        MultipartBody.Builder builder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);
        File file = new File(path);
        RequestBody requestBody = RequestBody.create(MediaType.parse("image/*"), file);
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("type", "posts");

        builder.addFormDataPart("file",
                "zl" + TimeUtil.getCurrentTimeMillis() + ".png", requestBody)
                .addFormDataPart("type", "posts");
        String USER_URL = UrlManager.getInstance().getUSER_URL();
        if (TextUtils.isEmpty(USER_URL)) {
            USER_URL = "http://member.upload-host.example/";
        }
        Request request = new Request.Builder()
                .url(USER_URL + "common/common/upload")
                .post(builder.build()).build();
        // A derived client sets the 5000 ms read timeout; the plain client is only its template.
        OkHttpClient okHttpClient = client.newBuilder()
                .readTimeout(5000, TimeUnit.MILLISECONDS)
                .build();
        Call call = okHttpClient.newCall(request);

        call.enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // What 0 marks the upload as failed; no exception details reach handler.
                Message msg = new Message();
                msg.what = 0;
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {


                // The body is read in full on the background thread and handed over as msg.obj for
                // parsing in handler.
                String str = response.body().string();

                Message msg = new Message();
                msg.what = 1;
                msg.obj = str;
                handler.sendMessage(msg);

            }
        });


    }

    /**
     * Built with no Looper argument, so it runs on the looper of the thread that creates the
     * presenter, and postImage and the view calls continue there. What 0 means failure; what 1
     * carries the response body.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    showToast("图片太大，上传失败");
                    // An empty string is added rather than skipping the entry, so stringList keeps
                    // pace with localList and the index stays aligned.
                    stringList.add("");
                    if (localList.size() > stringList.size()) {
                        curIndex++;
                        postImage(localList);
                    } else {
                        LogUtils.e("上传成功444");
                        for (int i = 0; i < stringList.size(); i++) {
                            LogUtils.e("333==>" + stringList.get(i));
                        }
                        postIssuance(stringList);
                    }
                    hideLoading();
                    break;
                case 1:
                    LogUtils.e("图片返回==》" + msg.obj);
                    FileLoadBean fileLoadBean = null;
                    try {
                        // A JsonSyntaxException is caught and leaves fileLoadBean null, which
                        // takes the same path as an empty body.
                        fileLoadBean = new Gson().fromJson((String) msg.obj, FileLoadBean.class);
                    } catch (JsonSyntaxException e) {
                        e.printStackTrace();
                    }
                    if (fileLoadBean == null) {
                        // an error page or an empty body: the upload failed
                        sendEmptyMessage(0);
                        break;
                    }
                    // Only errno "000" counts as success. Any other value shows the server message
                    // and records an empty placeholder, as a network failure does.
                    if (fileLoadBean.getErrno().equals("000")) {
                        stringList.add(fileLoadBean.getResult().getData().getFile());

                        if (localList.size() > stringList.size()) {
                            curIndex++;
                            postImage(localList);
                        } else {
                            LogUtils.e("上传成功333");
                            for (int i = 0; i < stringList.size(); i++) {
                                LogUtils.e("333==>" + stringList.get(i));
                            }
                            postIssuance(stringList);
                        }
                    } else {
                        hideLoading();
                        showToast(fileLoadBean.getErrmsg());
                        stringList.add("");
                        if (localList.size() > stringList.size()) {
                            curIndex++;
                            postImage(localList);
                        } else {
                            LogUtils.e("上传成功444");
                            for (int i = 0; i < stringList.size(); i++) {
                                LogUtils.e("333==>" + stringList.get(i));
                            }
                            postIssuance(stringList);
                        }
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

}

/*
 * Screen for composing a new post: a region picker, a title field and a mixed text-and-image
 * editor whose content is sent through PostPresenter. initView attaches the presenter and at once
 * asks it for regions. getRegionResult fills the shared typeSelectRegionBeans list, which the
 * region popup reads when the region row is tapped, so the popup shows only what has arrived by
 * then. Adding an image launches PictureSelector with request code 188, and onActivityResult
 * inserts the cropped file into the editor. On a successful create, postsSuccessResult broadcasts
 * PostsSuccessEvent and closes the screen.
 */
package com.cynotro.mybasevest.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.bean.TypeSelectRegionBean;
import com.cynotro.mybasevest.dialog.PopRegion;
import com.cynotro.mybasevest.event.PostsSuccessEvent;
import com.cynotro.mybasevest.mvp.presenter.PostPresenter;
import com.cynotro.mybasevest.mvp.view.IPostActivity;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.wrideg.PictureAndTextEditorView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description： 发帖
 */

public class PostActivity extends BaseActivity implements IPostActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_region)
    TextView tvRegion;
    @BindView(R.id.ed_title)
    EditText edTitle;
    @BindView(R.id.ed_content)
    PictureAndTextEditorView edContent;
    /**
     * Sent as the region of the post. It stays empty until the user picks an entry, so posting
     * without choosing a region sends an empty area.
     */
    private String area = "";//版块id
    private String title = "";//标题
    private PostPresenter presenter;
    private PopRegion popRegion;
    /**
     * Backing list for PopRegion. It is created empty in initView and refilled in place by
     * getRegionResult, so the popup and its select callback index the same list.
     */
    private List<TypeSelectRegionBean.DataBean> typeSelectRegionBeans;


    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        tvTitle.setText("发帖");
        tvRight.setVisibility(View.VISIBLE);
        // The presenter must be attached before initData runs, since getRegion reports back
        // through this view.
        presenter = new PostPresenter();
        presenter.attachView(this);
        typeSelectRegionBeans = new ArrayList<>();
        initData();
    }

    public void initData() {
        presenter.getRegion();
    }

    @OnClick({R.id.img_left, R.id.rly_region, R.id.img_add, R.id.tv_action})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.rly_region://选择版块
                // A new popup is built on every tap over whatever regions have loaded so far. The
                // callback uses the chosen position in that same list to take both the code and
                // the display name.
                popRegion = new PopRegion(this, typeSelectRegionBeans, new PopRegion.OnSelectLinstener() {
                    @Override
                    public void onselect(int position) {
                        area = typeSelectRegionBeans.get(position).getCode();
                        tvRegion.setText(typeSelectRegionBeans.get(position).getName());
                        popRegion.dismiss();
                    }
                });

                popRegion.showPopupWindow(view);
                break;
            case R.id.tv_action://发帖
                // The editor's content list is passed as it is. area may still be empty here if no
                // region was chosen.
                List<String> strings = edContent.getmContentList();
                LogUtils.e("strings==>" + strings);
                presenter.postsCreate(area, edTitle.getText().toString(), strings);
                break;
            // Single image pick with free-style crop and compression, where files under 100 KB are
            // not compressed. The request code 188 must match the case handled in
            // onActivityResult.
            case R.id.img_add://添加图片
                //1.选取图片
                PictureSelector.create(PostActivity.this)
                        .openGallery(PictureMimeType.ofImage())
                        .maxSelectNum(1)// 最大图片选择数量 int
                        .minSelectNum(1)// 最小选择数量 int
                        .imageSpanCount(3)// 每行显示个数 int
                        .selectionMode(PictureConfig.SINGLE)
                        .previewImage(true)// 是否可预览图片 true or false
                        .previewVideo(false)// 是否可预览视频 true or false
                        .enablePreviewAudio(false) // 是否可播放音频 true or false
                        .isCamera(false)// 是否显示拍照按钮 true or false
                        .imageFormat(".png")// 拍照保存图片格式后缀,默认jpeg
                        .isZoomAnim(true)// 图片列表点击 缩放效果 默认true
                        .sizeMultiplier(0.5f)
                        .setOutputCameraPath("/CustomPath")// 自定义拍照保存路径,可不填
                        .enableCrop(true)// 是否裁剪 true or false
                        .compress(true)// 是否压缩 true or false
                        .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                        .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                        .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                        .showCropGrid(true)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                        .openClickSound(false)// 是否开启点击声音 true or false
                        .cropWH(1000, 1000)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                        .minimumCompressSize(100)// 小于100kb的图片不压缩
                        .synOrAsy(true)//同步true或异步false 压缩 默认同步
                        .rotateEnabled(false)
                        .scaleEnabled(true)
                        .isDragFrame(true)
                        .forResult(188);//结果回调onActivityResult code


                break;
        }
    }

    @Override
    public void getRegionResult(TypeSelectRegionBean typeSelectRegionBean) {
        // Clearing first keeps a repeated result from piling up entries. The local "0" entry
        // always sits at index 0 and is marked selected, so the popup starts on it, and the server
        // regions follow from index 1.
        typeSelectRegionBeans.clear();
        typeSelectRegionBeans.add(new TypeSelectRegionBean.DataBean("0", "不限区域"));
        typeSelectRegionBeans.addAll(typeSelectRegionBean.getData());
        typeSelectRegionBeans.get(0).setSelect(true);

    }

    @Override
    public void postsSuccessResult() {
        // The event is posted before finish so that any subscriber can refresh its post list while
        // this screen closes.
        EventBus.getDefault().post(new PostsSuccessEvent());
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored, and only request code 188 is acted on.
        if (resultCode == RESULT_OK) {
            // 图片选择结果回调
            List<LocalMedia> selectList;
            switch (requestCode) {

                case 188:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // 例如 LocalMedia 里面返回三种path
                    // 1.media.getPath(); 为原图path
                    // 2.media.getCutPath();为裁剪后path
                    // 3.media.getCompressPath();为压缩后path
                    for (int i = 0; i < selectList.size(); i++) {
                        LogUtils.e("path11==>" + selectList.get(i).getPath());
                        // The cropped path is inserted rather than getPath, so the editor receives
                        // the image as edited in the crop step enabled above.
                        edContent.insertBitmap(selectList.get(i).getCutPath());
                    }

                    break;
            }
        }


    }

    @Override
    public int intiLayout() {
        return R.layout.activity_post;
    }
}

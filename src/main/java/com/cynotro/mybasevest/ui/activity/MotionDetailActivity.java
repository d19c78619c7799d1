/*
 * Lists exercise items from the server in a pull-to-refresh RecyclerView and lets the user log
 * time for one. Tapping an item's rly_click child opens AddMotionDialog with that item's name,
 * amount and duration. The duration the dialog returns goes to postMemberitemCreate, which sends
 * it with the item id and member id. A successful post sends UpdataFoodEvent on the default
 * EventBus for subscribers elsewhere, while isBindEventBus returns false for this screen.
 */
package com.cynotro.mybasevest.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.adapter.MotionDetailAdapter;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.ItemsListBean;
import com.cynotro.mybasevest.dialog.AddMotionDialog;
import com.cynotro.mybasevest.event.UpdataFoodEvent;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.ItemsListModel;
import com.cynotro.mybasevest.mvp.model.MemberitemCreateModel;
import com.cynotro.mybasevest.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class MotionDetailActivity extends BaseActivity {


    @BindView(R.id.rv_motion)
    RecyclerView rvMotion;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private MotionDetailAdapter motionDetailAdapter;
    private List<ItemsListBean.DataBean> motionList;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    @Override
    public void initView() {
        tvTitle.setText("运动量详情");

        // The adapter holds this same list object. getItemsList therefore clears and refills it in
        // place; replacing the field would leave the adapter showing the old list.
        motionList = new ArrayList<>();
        motionDetailAdapter = new MotionDetailAdapter(R.layout.item_motion_detail, motionList);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMotion.setLayoutManager(manager);
        rvMotion.setAdapter(motionDetailAdapter);

        motionDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rly_click:    //运动
                        // The item id is looked up by position when the dialog calls back, not
                        // when it opens.
                        AddMotionDialog   addMotionDialog = new AddMotionDialog(getContext(), motionList.get(position).getName(), motionList.get(position).getMotion_amount(), motionList.get(position).getDuration(), new AddMotionDialog.OnDialogClick() {
                            @Override
                            public void dialogClick(String duration) {
                                postMemberitemCreate(motionList.get(position).getId(), duration);
                            }
                        });
                        addMotionDialog.show();


                        break;
                }


            }
        });

        // A pull re-runs the same request as the first load, and its callbacks stop the spinner.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getItemsList();
            }
        });

        getItemsList();
    }


    @Override
    public int intiLayout() {
        return R.layout.activity_motion_detail;
    }


    @OnClick(R.id.img_left)
    public void onViewClicked() {
        finish();
    }

    //   获取运动类型
    public void getItemsList() {
        // The loading view is shown for both the first load and each pull. Both the success and
        // failure callbacks stop the swipe spinner and hide loading.
        showLoading();

        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        LogUtils.e("运动项目列表==" + req.getString());
        DataModel.request(new ItemsListModel())
                .params(req)
                .execute(new Callback<ItemsListBean>() {
                    @Override
                    public void onSuccess(String msg, ItemsListBean itemsListBean) {
                        swipe.setRefreshing(false);
                        hideLoading();
                        // Replaces the contents in place and then notifies the adapter, so an
                        // empty data list leaves the view empty.
                        motionList.clear();
                        motionList.addAll(itemsListBean.getData());

                        motionDetailAdapter.notifyDataSetChanged();

                    }

                    @Override
                    public void onFailure(String msg) {
                        swipe.setRefreshing(false);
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

    public void getMemberitemList() {
        showLoading();

        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        LogUtils.e("运动项目列表==" + req.getString());
        DataModel.request(new ItemsListModel())
                .params(req)
                .execute(new Callback<ItemsListBean>() {
                    @Override
                    public void onSuccess(String msg, ItemsListBean itemsListBean) {
                        swipe.setRefreshing(false);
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


    //   添加运动消耗
    public void postMemberitemCreate(String item_id, String duration) {
        // duration is sent as the raw string from the dialog. On failure only the loading view is
        // hidden, with no toast. The event is posted only on success, after the server's message
        // is shown.
        showLoading();

        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("member_id", MyApplication.MENBER_ID);
        req.setKey("item_id", item_id);
        req.setKey("duration", duration);

        LogUtils.e("添加运动消耗==" + req.getString());
        DataModel.request(new MemberitemCreateModel())
                .params(req)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        hideLoading();
                        showToast(msg);
                        EventBus.getDefault().post(new UpdataFoodEvent());
                    }

                    @Override
                    public void onFailure(String msg) {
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


    @Override
    protected boolean isBindEventBus() {
        // Returns false, so the base class does not register this screen with EventBus.
        return false;
    }

}

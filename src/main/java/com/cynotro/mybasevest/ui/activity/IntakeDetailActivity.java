/*
 * Lists the intake entries for one time slot, passed as the "time_slot" extra, and lets the user
 * add, edit or delete them. Create, edit and delete requests each post an UpdataFoodEvent on the
 * default EventBus on success and then reload through getIntakeList. A failed delete reloads too.
 * intakeDetaiList is the same list object the adapter displays. getIntakeList clears and refills
 * it in place, and the popup handlers read entries from it by row position. The first load and
 * pull-to-refresh both go through getIntakeList, which always asks for page 1 with 10 items.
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
import com.cynotro.mybasevest.adapter.IntakeDetailAdapter;
import com.cynotro.mybasevest.base.BaseActivity;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.IntakeCreateBean;
import com.cynotro.mybasevest.bean.IntakeListBean;
import com.cynotro.mybasevest.dialog.AddFootDialog;
import com.cynotro.mybasevest.event.UpdataFoodEvent;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.IntakeCreateModel;
import com.cynotro.mybasevest.mvp.model.IntakeDeleteModel;
import com.cynotro.mybasevest.mvp.model.IntakeEditModel;
import com.cynotro.mybasevest.mvp.model.IntakeListModel;
import com.cynotro.mybasevest.utils.LogUtils;
import com.cynotro.mybasevest.wrideg.pop.EasyPopup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IntakeDetailActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rv_intake)
    RecyclerView rvIntake;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Handed to the adapter in initView, so it is only cleared and refilled, never reassigned. The
     * row popup looks up entries here by position.
     */
    private List<IntakeListBean.DataBean> intakeDetaiList;
    private IntakeDetailAdapter intakeDetailAdapter;
    /**
     * Read once in initView and sent with the list and create requests. Edit and delete identify
     * an entry by id only.
     */
    private String time_slot = "";

    @Override
    public int intiLayout() {
        return R.layout.activity_intake_detail;
    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    public void initView() {
        // Requires the launching Intent to carry extras. A missing key leaves time_slot null in
        // the requests.
        time_slot = getIntent().getExtras().getString("time_slot");
        tvTitle.setText("摄入量详情");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("新增");
        intakeDetaiList = new ArrayList<>();
        intakeDetailAdapter = new IntakeDetailAdapter(R.layout.item_intake_detail, intakeDetaiList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        rvIntake.setLayoutManager(layoutManager);
        rvIntake.setAdapter(intakeDetailAdapter);
        // Only taps on a row's rly_click child are handled. They open a popup anchored to the
        // tapped view, with edit and delete actions for that row's entry.
        intakeDetailAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.rly_click:
                        EasyPopup easyPopup = EasyPopup.create();
                        easyPopup.setContentView(IntakeDetailActivity.this, R.layout.pop_any);
                        easyPopup.setFocusAndOutsideEnable(true);
                        // initViews receives the popup's inflated content, where the edit and
                        // delete buttons are found and wired.
                        easyPopup.setOnViewListener(new EasyPopup.OnViewListener() {
                                    @Override
                                    public void initViews(View view, EasyPopup basePopup) {
                                        TextView tvEdit = view.findViewById(R.id.tv_edit);
                                        TextView tvDelete = view.findViewById(R.id.tv_detele);
                                        tvEdit.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                easyPopup.dismiss();
                                                // The edit dialog is pre-filled with the entry's
                                                // current food name and amount, read from
                                                // intakeDetaiList at the tapped row's position.
                                                new AddFootDialog(IntakeDetailActivity.this,
                                                        intakeDetaiList.get(position).getFoods_name(),
                                                        intakeDetaiList.get(position).getMotion_amount(), new AddFootDialog.OnDialogClick() {
                                                    @Override
                                                    public void dialogClick(String name, String amount) {
                                                        LogUtils.e("name==" + name);
                                                        LogUtils.e("num==" + amount);
                                                        // Sends the entry's id with the values returned by
                                                        // the dialog. The time slot is not part of an edit.
                                                        putIntakeEdit(intakeDetaiList.get(position).getId(), name, amount);
                                                    }
                                                })
                                                        .show();
                                            }
                                        });
                                        tvDelete.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View view) {
                                                easyPopup.dismiss();
                                                // Deletes at once with the entry's id; no
                                                // confirmation is asked.
                                                deleteIntakeDelete(intakeDetaiList.get(position).getId());
                                            }
                                        });

                                    }
                                });
                        easyPopup.apply();
                        easyPopup.showAtAnchorView(view, 2, 4, -120, -50);
                        break;
                }
            }
        });
        // Pull-to-refresh reuses the normal loader, which turns the spinner off in both its
        // success and failure callbacks.
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getIntakeList();
            }
        });
        getIntakeList();
    }


    /**
     * img_left closes the screen. tv_right, shown as "新增" in initView, opens an empty
     * AddFootDialog for a new entry.
     */
    @OnClick({R.id.img_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_right:
                // This constructor form passes no name or amount, so the dialog starts blank,
                // unlike the edit path.
                new AddFootDialog(this, new AddFootDialog.OnDialogClick() {
                    @Override
                    public void dialogClick(String name, String amount) {
                        LogUtils.e("name==" + name);
                        LogUtils.e("num==" + amount);
                        postIntakeCreate(name, amount);
                    }
                })
                        .show();
                break;
        }
    }

    //新增摄入量
    public void postIntakeCreate(String name, String nums) {
        // Loading is shown here and hidden in both onSuccess and onFailure. getIntakeList then
        // shows it again for the reload.
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        baseReq.setKey("member_id", MyApplication.MENBER_ID);
        baseReq.setKey("time_slot", time_slot);
        baseReq.setKey("foods_name", name);
        baseReq.setKey("motion_amount", nums);
        DataModel.request(new IntakeCreateModel())
                .params(baseReq)
                .execute(new Callback<IntakeCreateBean>() {
                    @Override
                    public void onSuccess(String msg, IntakeCreateBean data) {
                        // Other EventBus subscribers are told that intake data changed before the
                        // list is reloaded here.
                        EventBus.getDefault().post(new UpdataFoodEvent());
                        hideLoading();
                        showToast(msg);
                        getIntakeList();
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

    //获取摄入量列表
    public void getIntakeList() {
        // Always fetches page 1 with page_size 10. No later pages are requested, so at most what
        // the server returns for that page is shown.
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("app_id", MyApplication.APP_ID);
        baseReq.setKey("member_id", MyApplication.MENBER_ID);
        baseReq.setKey("time_slot", time_slot);
        baseReq.setKey("page", "1");
        baseReq.setKey("page_size", "10");
        LogUtils.e("摄入量列表==" + baseReq.getString());
        DataModel.request(new IntakeListModel())
                .params(baseReq)
                .execute(new Callback<IntakeListBean>() {
                    @Override
                    public void onSuccess(String msg, IntakeListBean data) {
                        // Stops the pull-to-refresh spinner whether or not this load came from a
                        // swipe.
                        swipe.setRefreshing(false);
                        hideLoading();
                        // Clearing and refilling the list keeps the same instance the adapter
                        // holds, so notifyDataSetChanged shows the new rows.
                        intakeDetaiList.clear();
                        intakeDetaiList.addAll(data.getData());
                        intakeDetailAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        swipe.setRefreshing(false);
                        hideLoading();
                        // A failed load empties the list instead of leaving the previous entries
                        // on screen.
                        intakeDetaiList.clear();
                        intakeDetailAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //摄入量编辑
    public void putIntakeEdit(String id, String name, String nums) {
        // The entry id goes to IntakeEditModel, not into the parameters. The request body carries
        // only the new foods_name and motion_amount.
        showLoading();
        BaseReq baseReq = new BaseReq();
        baseReq.setKey("foods_name", name);
        baseReq.setKey("motion_amount", nums);
        LogUtils.e("编辑摄入量==" + baseReq.getString());
        DataModel.request(new IntakeEditModel(id))
                .params(baseReq)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        // Same success sequence as create: notify subscribers, stop any spinner,
                        // then reload.
                        EventBus.getDefault().post(new UpdataFoodEvent());
                        swipe.setRefreshing(false);
                        hideLoading();
                        getIntakeList();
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

    //摄入量delete
    public void deleteIntakeDelete(String id) {
        // The request is sent with an empty BaseReq; the entry is identified only by the id given
        // to IntakeDeleteModel.
        showLoading();
        BaseReq baseReq = new BaseReq();
        LogUtils.e("删除摄入量==" + baseReq.getString());
        DataModel.request(new IntakeDeleteModel(id))
                .params(baseReq)
                .execute(new Callback<String>() {
                    @Override
                    public void onSuccess(String msg, String data) {
                        EventBus.getDefault().post(new UpdataFoodEvent());
                        swipe.setRefreshing(false);
                        hideLoading();
                        getIntakeList();
                    }

                    // A failed delete still reloads the list, so the rows reflect what the server
                    // returns afterwards.
                    @Override
                    public void onFailure(String msg) {
                        hideLoading();
                        swipe.setRefreshing(false);
                        hideLoading();
                        getIntakeList();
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

/*
 * Lets the user report a post by picking one report type. initView builds the list over a local
 * array, wires single-choice selection and confirm, and then starts loading the types. postReport
 * sends the app id, member id, post id, and the chosen type's id and name. On success it clears
 * the choice, dismisses and passes the chosen position to the callback. On failure it shows a
 * toast and stays open.
 */
package com.cynotro.mybasevest.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.adapter.ReportAdapter;
import com.cynotro.mybasevest.base.BaseReq;
import com.cynotro.mybasevest.base.MyApplication;
import com.cynotro.mybasevest.bean.ReportTypeBean;
import com.cynotro.mybasevest.mvp.Callback;
import com.cynotro.mybasevest.mvp.DataModel;
import com.cynotro.mybasevest.mvp.model.ReportPostsModel;
import com.cynotro.mybasevest.mvp.model.ReportTypeModel;
import com.cynotro.mybasevest.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报帖子：加载举报类型，单选一项后提交（帖子id + 类型id），成功时回调 dialogClick(所选位置)
 */
public class ReportDialog extends BaseDialog {

    private String postId;
    private OnDialogClick onDialogClick;
    /**
     * Created once and only cleared and refilled, since the adapter keeps this same list object.
     */
    private List<ReportTypeBean.DataBean> reportTypeBeans = new ArrayList<>();
    private ReportAdapter reportAdapter;
    /**
     * -1 means nothing is picked; confirm checks it before the list is read.
     */
    private int selectPosition = -1;

    public ReportDialog(Context context, String postId, OnDialogClick onDialogClick) {
        super(context);
        this.postId = postId;
        this.onDialogClick = onDialogClick;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_report;
    }

    @Override
    protected void initView() {
        RecyclerView rvReport = findViewById(R.id.rv_report);
        rvReport.setLayoutManager(new LinearLayoutManager(getContext()));
        // Built before the type request starts, so the load callback has an adapter to notify.
        reportAdapter = new ReportAdapter(R.layout.item_report, reportTypeBeans);
        rvReport.setAdapter(reportAdapter);
        reportAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                //单选
                for (int i = 0; i < reportTypeBeans.size(); i++) {
                    // Example: picking item 2 of four types leaves only entry 2 flagged true.
                    reportTypeBeans.get(i).setSelect(i == position);
                }
                // Keeps the index in step with the flags; postReport reads this index, not the
                // flags.
                selectPosition = position;
                reportAdapter.notifyDataSetChanged();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectPosition < 0) {
                    Toast.makeText(getContext(), "请选择举报类型", Toast.LENGTH_SHORT).show();
                    return;
                }
                postReport();
            }
        });
        // Called last, after the adapter exists, so the loaded types can be shown.
        getReportTypes();
    }

    //获取举报类型
    private void getReportTypes() {
        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        DataModel.request(new ReportTypeModel())
                .params(req)
                .execute(new Callback<ReportTypeBean>() {
                    @Override
                    public void onSuccess(String msg, ReportTypeBean data) {
                        // Clears and refills the same list instead of replacing it, so the
                        // adapter's reference stays valid.
                        reportTypeBeans.clear();
                        reportTypeBeans.addAll(data.getData());
                        reportAdapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(String msg) {
                        // Failure is only logged; the list stays as it was and the dialog remains
                        // open.
                        LogUtils.e("举报类型==>" + msg);
                    }

                    @Override
                    public void onError() {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    //提交举报
    private void postReport() {
        // Copied to a local so the async callback reports the position chosen at submit time, even
        // if the selection changes before the response.
        final int position = selectPosition;
        // Captured by the anonymous callback below, so this variable must stay effectively final.
        ReportTypeBean.DataBean typeBean = reportTypeBeans.get(position);
        BaseReq req = new BaseReq();
        req.setKey("app_id", MyApplication.APP_ID);
        req.setKey("member_id", MyApplication.MENBER_ID);
        req.setKey("post_id", postId);
        req.setKey("type_id", typeBean.getId());
        // The type's name is sent as the report content; no free-text reason is collected.
        req.setKey("content", typeBean.getName());
        LogUtils.e("举报==>" + req.getString());
        DataModel.request(new ReportPostsModel())
                .params(req)
                .execute(new Callback() {
                    @Override
                    public void onSuccess(String msg, Object data) {
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        // Cleared before dismiss, so showing this same dialog again starts with no
                        // selection.
                        typeBean.setSelect(false);
                        selectPosition = -1;
                        reportAdapter.notifyDataSetChanged();
                        dismiss();
                        // Runs after dismiss and reports the captured position, not the reset
                        // selectPosition.
                        onDialogClick.dialogClick(position);
                    }

                    @Override
                    public void onFailure(String msg) {
                        // The selection is kept and the dialog stays open, so confirm can be
                        // pressed again.
                        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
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

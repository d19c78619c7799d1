/*
 * Shows the caller's region list in a RecyclerView dropdown. A child click in a row marks only
 * that entry selected by writing the select flags into the shared objects, refreshes the list and
 * reports the position. The popup stays open. Because the entries are the caller's own objects,
 * the selection persists across shows and the caller can read it.
 */
package com.cynotro.mybasevest.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.adapter.TypeSelectRegionAdapter;
import com.cynotro.mybasevest.bean.TypeSelectRegionBean;

import java.util.List;

/**
 * 区域选择弹窗：列表直接使用调用方的集合，点击后标记选中项并回调其位置（由调用方关闭）
 */
public class PopRegion extends PopupWindow {

    public PopRegion(Context context, final List<TypeSelectRegionBean.DataBean> regionBeans, final OnSelectLinstener onSelectLinstener) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_region, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        RecyclerView rvRegion = getContentView().findViewById(R.id.rv_region);
        rvRegion.setLayoutManager(new LinearLayoutManager(context));
        // The caller's list is passed to the adapter without copying here, so the select flags
        // written below land in the caller's entries.
        final TypeSelectRegionAdapter adapter = new TypeSelectRegionAdapter(context, R.layout.item_region, regionBeans);
        rvRegion.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Example: with three regions and position 1, the flags become false, true, false.
                for (int i = 0; i < regionBeans.size(); i++) {
                    regionBeans.get(i).setSelect(i == position);
                }
                // A full refresh redraws every row, so the previously selected row loses its mark.
                adapter.notifyDataSetChanged();
                onSelectLinstener.onselect(position);
            }
        });
    }

    //显示在控件下方
    public void showPopupWindow(View anchor) {
        showAsDropDown(anchor);
    }

    public interface OnSelectLinstener {
        void onselect(int position);
    }
}

/*
 * Builds a dropdown of four fixed post filters, one TextView per entry of TYPES, in a vertical
 * layout. Clicking a row stores its index, dismisses the popup and reports the index and label.
 * showPopupWindow recolors the rows before showing, highlighting the last picked index, which
 * starts at 0.
 */
package com.cynotro.mybasevest.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.cynotro.mybasevest.R;

/**
 * 帖子类型筛选弹窗：位置即筛选值（0 全部），点击后回调位置和名称并自行关闭
 */
public class PopPostsType extends PopupWindow {

    /**
     * Array order defines the index passed to the callback; for example, tapping 我的收藏 reports 3.
     * Reordering changes what callers receive.
     */
    private static final String[] TYPES = {"全部", "热门", "我的帖子", "我的收藏"};
    private LinearLayout llyTypes;
    private int selectPosition = 0;

    public PopPostsType(final Context context, final OnSelectLinstener onSelectLinstener) {
        // Focusable, together with outside touch and a non-null background, lets a touch outside
        // the popup dismiss it.
        super(LayoutInflater.from(context).inflate(R.layout.pop_posts_type, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        llyTypes = getContentView().findViewById(R.id.lly_types);
        // Padding is given in dp and converted here; for example, density 3 turns 15 and 12 into
        // 45 and 36 px.
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < TYPES.length; i++) {
            // A final copy, so each listener keeps its own index.
            final int position = i;
            TextView tvType = new TextView(context);
            tvType.setText(TYPES[i]);
            tvType.setTextSize(15);
            tvType.setPadding((int) (15 * density), (int) (12 * density), (int) (15 * density), (int) (12 * density));
            tvType.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored before dismiss so the next showPopupWindow highlights this row.
                    selectPosition = position;
                    dismiss();
                    onSelectLinstener.onselect(position, TYPES[position]);
                }
            });
            llyTypes.addView(tvType, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    //显示在控件下方，当前类型用主色标出
    public void showPopupWindow(View anchor) {
        // Colors are reapplied on every show; otherwise rows would keep the highlight from the
        // previous pick.
        for (int i = 0; i < llyTypes.getChildCount(); i++) {
            ((TextView) llyTypes.getChildAt(i)).setTextColor(ContextCompat.getColor(anchor.getContext(),
                    i == selectPosition ? R.color.miancolor : R.color.A666));
        }
        showAsDropDown(anchor);
    }

    public interface OnSelectLinstener {
        void onselect(int position, String label);
    }
}

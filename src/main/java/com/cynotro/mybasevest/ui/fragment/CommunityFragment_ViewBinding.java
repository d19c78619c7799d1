/*
 * Connects a CommunityFragment to its inflated layout. The constructor looks up each view by id,
 * stores most of them in the fragment's fields, and attaches debounced click listeners that all
 * forward to the fragment's onViewClicked. The three clickable views are also kept here so that
 * unbind can detach their listeners. Construction must come first; unbind then clears everything
 * and may run only once.
 */
package com.cynotro.mybasevest.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotro.mybasevest.R;

public class CommunityFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private CommunityFragment target;

  private View tvRightView;

  private View llyLevelView;

  private View llyRegionView;

  @UiThread
  public CommunityFragment_ViewBinding(final CommunityFragment target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The required lookup fails with an error naming this description if the layout lacks the id;
    // the same view is then cast and reused for the listener.
    View view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    // Each listener passes the clicked view itself, so one onViewClicked method serves all three
    // views.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvPresen = Utils.findRequiredViewAsType(source, R.id.tv_presen, "field 'tvPresen'", TextView.class);
    target.imgPresenType = Utils.findRequiredViewAsType(source, R.id.img_presen_type, "field 'imgPresenType'", ImageView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.imgRegionType = Utils.findRequiredViewAsType(source, R.id.img_region_type, "field 'imgRegionType'", ImageView.class);
    target.rvCommunity = Utils.findRequiredViewAsType(source, R.id.rv_community, "field 'rvCommunity'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.lly_level, "field 'llyLevel' and method 'onViewClicked'");
    target.llyLevel = Utils.castView(view, R.id.lly_level, "field 'llyLevel'", LinearLayout.class);
    llyLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.llyNoDate = Utils.findRequiredViewAsType(source, R.id.lly_no_date, "field 'llyNoDate'", LinearLayout.class);
    // The region row gets only a click listener; no fragment field is set for it, so unbind clears
    // just its listener.
    view = Utils.findRequiredView(source, R.id.lly_region, "method 'onViewClicked'");
    llyRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommunityFragment target = this.target;
    // A second unbind call throws here instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvPresen = null;
    target.imgPresenType = null;
    target.tvRegion = null;
    target.imgRegionType = null;
    target.rvCommunity = null;
    target.swipe = null;
    target.llyLevel = null;
    target.tvContent = null;
    target.llyNoDate = null;

    // Removing the listeners drops the views' references to the anonymous listeners, each of which
    // holds the fragment.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llyLevelView.setOnClickListener(null);
    llyLevelView = null;
    llyRegionView.setOnClickListener(null);
    llyRegionView = null;
  }
}

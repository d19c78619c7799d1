/*
 * Wires MotionDetailActivity's title, list and refresh-layout fields to views under a given root,
 * which is the window's decor view by default. Clicks on img_left go through a debouncing listener
 * to the no-argument onViewClicked. unbind nulls those fields and the listener; a second call
 * throws IllegalStateException because target is cleared first.
 */
package com.cynotro.mybasevest.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotro.mybasevest.R;

public class MotionDetailActivity_ViewBinding implements Unbinder {
  private MotionDetailActivity target;

  /**
   * Kept so that unbind can detach the listener from the back view.
   */
  private View imgLeftView;

  @UiThread
  public MotionDetailActivity_ViewBinding(MotionDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MotionDetailActivity_ViewBinding(final MotionDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvMotion = Utils.findRequiredViewAsType(source, R.id.rv_motion, "field 'rvMotion'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    // The view is looked up only for its click; no field holds it.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MotionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvMotion = null;
    target.swipe = null;

    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
  }
}

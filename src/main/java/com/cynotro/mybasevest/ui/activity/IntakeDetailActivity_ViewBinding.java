/*
 * Connects IntakeDetailActivity's four view fields to its layout. Taps on tv_right and img_left
 * both go to the single onViewClicked(View), which tells them apart by id. unbind nulls the fields
 * and detaches both listeners, and it may run only once.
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

public class IntakeDetailActivity_ViewBinding implements Unbinder {
  private IntakeDetailActivity target;

  /**
   * Holds tv_right so unbind can detach its click listener.
   */
  private View view7f0801c6;

  /**
   * Holds img_left so unbind can detach its click listener; the activity has no field for this
   * view.
   */
  private View view7f0800b6;

  @UiThread
  public IntakeDetailActivity_ViewBinding(IntakeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntakeDetailActivity_ViewBinding(final IntakeDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is both a bound field and a click target, so it is looked up once with
    // findRequiredView and then cast with castView.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view7f0801c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on because onViewClicked switches on its id to choose between
        // add and back.
        target.onViewClicked(p0);
      }
    });
    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must keep these ids and widget classes.
    target.rvIntake = Utils.findRequiredViewAsType(source, R.id.rv_intake, "field 'rvIntake'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    view7f0800b6 = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a double tap on back calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    IntakeDetailActivity target = this.target;
    // target is nulled on the first call, so calling unbind again throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.rvIntake = null;
    target.swipe = null;

    // Listeners are removed so the views no longer hold callbacks into the unbound activity.
    view7f0801c6.setOnClickListener(null);
    view7f0801c6 = null;
    view7f0800b6.setOnClickListener(null);
    view7f0800b6 = null;
  }
}

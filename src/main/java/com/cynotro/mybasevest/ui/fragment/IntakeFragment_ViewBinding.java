/*
 * Fills IntakeFragment's rvIntake and swipe fields from the given root view and clears them in
 * unbind; there are no click listeners to detach.
 */
package com.cynotro.mybasevest.ui.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cynotro.mybasevest.R;

public class IntakeFragment_ViewBinding implements Unbinder {
  private IntakeFragment target;

  @UiThread
  public IntakeFragment_ViewBinding(IntakeFragment target, View source) {
    this.target = target;

    target.rvIntake = Utils.findRequiredViewAsType(source, R.id.rv_intake, "field 'rvIntake'", RecyclerView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntakeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvIntake = null;
    target.swipe = null;
  }
}

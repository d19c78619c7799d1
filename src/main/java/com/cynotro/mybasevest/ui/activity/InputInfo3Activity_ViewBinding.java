/*
 * Connects InputInfo3Activity's four TextView fields to the views in its layout and sends taps on
 * btn_next to onViewClicked. unbind clears those fields and removes the listener, and it may be
 * called only once.
 */
package com.cynotro.mybasevest.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotro.mybasevest.R;

public class InputInfo3Activity_ViewBinding implements Unbinder {
  private InputInfo3Activity target;

  /**
   * Holds btn_next so unbind can remove the click listener set on it.
   */
  private View view7f080062;

  @UiThread
  public InputInfo3Activity_ViewBinding(InputInfo3Activity target) {
    // Binds against the activity's window decor view, so the content layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInfo3Activity_ViewBinding(final InputInfo3Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from source or the view is not a
    // TextView, so layout and fields must stay in step.
    target.tvTargetTime = Utils.findRequiredViewAsType(source, R.id.tv_target_time, "field 'tvTargetTime'", TextView.class);
    target.tvEnergy = Utils.findRequiredViewAsType(source, R.id.tv_energy, "field 'tvEnergy'", TextView.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    view7f080062 = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap on next calls
    // onViewClicked once.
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
    InputInfo3Activity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTargetTime = null;
    target.tvEnergy = null;
    target.tvWeight = null;
    target.tvState = null;

    view7f080062.setOnClickListener(null);
    view7f080062 = null;
  }
}

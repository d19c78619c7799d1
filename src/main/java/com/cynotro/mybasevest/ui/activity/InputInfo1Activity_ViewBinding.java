/*
 * Wires InputInfo1Activity's ButterKnife-annotated fields and click handlers to the views of its
 * layout, and releases them again. The two-argument constructor looks up each view id under a root
 * view and assigns the activity's fields. It routes every tappable control to onViewClicked
 * through a debouncing listener and keeps each clickable view so unbind can detach it later.
 * unbind may be called once, after which the activity's view fields are null.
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

public class InputInfo1Activity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here means the bindings were already released.
   */
  private InputInfo1Activity target;

  /**
   * Kept only so unbind can remove the listener; img_left has no field on the activity.
   */
  private View imgLeftView;
  private View tvManView;
  private View tvWomanView;
  private View rlyBirthdayView;
  private View rlyHeightView;
  private View rlyCurrentWeightView;
  private View rlyTargetWridgeView;
  private View btnNextView;

  @UiThread
  public InputInfo1Activity_ViewBinding(InputInfo1Activity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputInfo1Activity_ViewBinding(final InputInfo1Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_man is both a field and a click target, so it is looked up once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.tv_man, "field 'tvMan' and method 'onViewClicked'");
    target.tvMan = Utils.castView(view, R.id.tv_man, "field 'tvMan'", TextView.class);
    tvManView = view;
    // DebouncingOnClickListener drops a tap that arrives before clicks are re-enabled after the
    // previous one, then delegates to onViewClicked, which dispatches by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_woman, "field 'tvWoman' and method 'onViewClicked'");
    target.tvWoman = Utils.castView(view, R.id.tv_woman, "field 'tvWoman'", TextView.class);
    tvWomanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvCurrentWeight = Utils.findRequiredViewAsType(source, R.id.tv_current_weight, "field 'tvCurrentWeight'", TextView.class);
    target.tvTargetWridge = Utils.findRequiredViewAsType(source, R.id.tv_target_wridge, "field 'tvTargetWridge'", TextView.class);
    // The back icon and the picker rows are click targets only and have no matching field on the
    // activity.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_birthday, "method 'onViewClicked'");
    rlyBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_height, "method 'onViewClicked'");
    rlyHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_current_weight, "method 'onViewClicked'");
    rlyCurrentWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_target_wridge, "method 'onViewClicked'");
    rlyTargetWridgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onViewClicked'");
    btnNextView = view;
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
    InputInfo1Activity target = this.target;
    // A second unbind call fails fast instead of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields means the activity no longer holds references to its views.
    target.tvTitle = null;
    target.tvMan = null;
    target.tvWoman = null;
    target.tvBirthday = null;
    target.tvHeight = null;
    target.tvCurrentWeight = null;
    target.tvTargetWridge = null;

    // Detaching each listener drops the view's reference back to the activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvManView.setOnClickListener(null);
    tvManView = null;
    tvWomanView.setOnClickListener(null);
    tvWomanView = null;
    rlyBirthdayView.setOnClickListener(null);
    rlyBirthdayView = null;
    rlyHeightView.setOnClickListener(null);
    rlyHeightView = null;
    rlyCurrentWeightView.setOnClickListener(null);
    rlyCurrentWeightView = null;
    rlyTargetWridgeView.setOnClickListener(null);
    rlyTargetWridgeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}

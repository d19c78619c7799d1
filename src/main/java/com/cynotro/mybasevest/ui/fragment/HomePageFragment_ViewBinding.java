/*
 * Looks up ten views in a HomePageFragment's inflated layout, stores them in its fields, and later
 * clears those fields again. The constructor must run on the UI thread with the fragment's root
 * view as source. unbind releases the references; after the first call, any further call throws.
 */
package com.cynotro.mybasevest.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.BarChart;
import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.wrideg.CustomizedProgressBar;
import com.cynotro.mybasevest.wrideg.RoundProgress;

public class HomePageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind; null is how unbind knows the bindings
   * are already cleared.
   */
  private HomePageFragment target;

  @UiThread
  public HomePageFragment_ViewBinding(HomePageFragment target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws, naming the field, when the ID is absent from source
    // or the view has another type, so a layout mismatch fails here rather than on first use.
    target.socProgress = Utils.findRequiredViewAsType(source, R.id.socProgress, "field 'socProgress'", RoundProgress.class);
    target.numberPb = Utils.findRequiredViewAsType(source, R.id.numberPb, "field 'numberPb'", CustomizedProgressBar.class);
    target.chartIntake = Utils.findRequiredViewAsType(source, R.id.chart_intake, "field 'chartIntake'", BarChart.class);
    target.chartMotion = Utils.findRequiredViewAsType(source, R.id.chart_motion, "field 'chartMotion'", BarChart.class);
    target.tvAllIntake = Utils.findRequiredViewAsType(source, R.id.tv_all_intake, "field 'tvAllIntake'", TextView.class);
    target.tvAllMotion = Utils.findRequiredViewAsType(source, R.id.tv_all_motion, "field 'tvAllMotion'", TextView.class);
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.tvWeight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tvWeight'", TextView.class);
    target.tvWeightState = Utils.findRequiredViewAsType(source, R.id.tv_weight_state, "field 'tvWeightState'", TextView.class);
    target.tvFatStage = Utils.findRequiredViewAsType(source, R.id.tv_fat_stage, "field 'tvFatStage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so a repeated call stops at the check
    // above.
    this.target = null;

    // Dropping every view reference lets the fragment outlive its view hierarchy without holding
    // on to it.
    target.socProgress = null;
    target.numberPb = null;
    target.chartIntake = null;
    target.chartMotion = null;
    target.tvAllIntake = null;
    target.tvAllMotion = null;
    target.swipe = null;
    target.tvWeight = null;
    target.tvWeightState = null;
    target.tvFatStage = null;
  }
}

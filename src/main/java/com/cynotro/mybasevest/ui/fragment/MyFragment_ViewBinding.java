/*
 * Binds MyFragment's five profile views and wires five clickable views to its onViewClicked. It
 * keeps each clickable view so unbind can detach its listener. Construction must happen on the UI
 * thread against the fragment's root view. unbind may run only once; any later call throws.
 */
package com.cynotro.mybasevest.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotro.mybasevest.R;

public class MyFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private MyFragment target;

  /**
   * Each view7f field keeps one click target set in the constructor so its listener can be removed
   * in unbind.
   */
  private View view7f0800d7;

  private View view7f08012b;

  private View view7f08012f;

  private View view7f080132;

  private View view7f0801c7;

  @UiThread
  public MyFragment_ViewBinding(final MyFragment target, View source) {
    this.target = target;

    // One local is reused for each click target before being copied into its own field.
    View view;
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_introduce, "field 'tvIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lly_click, "method 'onViewClicked'");
    view7f0800d7 = view;
    // Butter Knife's debouncing listener ignores rapid repeat taps, so a double tap does not open
    // two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The customer-service row, which leads to the network lookup rather than opening a screen
    // directly.
    view = Utils.findRequiredView(source, R.id.rly_kefu, "method 'onViewClicked'");
    view7f08012f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_news, "method 'onViewClicked'");
    view7f080132 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_fankui, "method 'onViewClicked'");
    view7f08012b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setup, "method 'onViewClicked'");
    view7f0801c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so a second call fails at the check above.
    this.target = null;

    target.imgAvatar = null;
    target.imgGender = null;
    target.tvGender = null;
    target.tvName = null;
    target.tvIntroduce = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous
    // classes, which capture target.
    view7f0800d7.setOnClickListener(null);
    view7f0800d7 = null;
    view7f08012f.setOnClickListener(null);
    view7f08012f = null;
    view7f080132.setOnClickListener(null);
    view7f080132 = null;
    view7f08012b.setOnClickListener(null);
    view7f08012b = null;
    view7f0801c7.setOnClickListener(null);
    view7f0801c7 = null;
  }
}

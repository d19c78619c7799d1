/*
 * Connects SetUpActivity to its layout. The constructor finds four display views and one row by id
 * and stores them in the activity's fields. It also attaches click listeners to five views, and
 * each listener forwards to target.onViewClicked, which tells the views apart by the clicked view.
 * The views that carry listeners are also kept in this object so that unbind can detach them. The
 * constructor must run after the layout is set, and unbind may run only once.
 */
package com.cynotro.mybasevest.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotro.mybasevest.R;
import com.suke.widget.SwitchButton;

public class SetUpActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private SetUpActivity target;

  private View rlyLoginOutView;
  private View imgLeftView;
  private View rlyAboutView;
  private View rlyVersionView;
  private View rlyCacheView;

  @UiThread
  public SetUpActivity_ViewBinding(SetUpActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetUpActivity_ViewBinding(final SetUpActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, and the message names
    // the field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.switchbtn = Utils.findRequiredViewAsType(source, R.id.switchbtn, "field 'switchbtn'", SwitchButton.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rly_login_out, "field 'rlyLoginOut' and method 'onViewClicked'");
    // rly_login_out is both a field and a click source, so the one view is cast into the field and
    // also kept here for listener removal.
    target.rlyLoginOut = Utils.castView(view, R.id.rly_login_out, "field 'rlyLoginOut'", RelativeLayout.class);
    rlyLoginOutView = view;
    // The debouncing listener ignores further clicks until its re-enable, posted to the main
    // thread, has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_left, rly_abount, rly_version and rly_cache have no activity field. They are held only
    // here so that their listeners can be cleared.
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_abount, "method 'onViewClicked'");
    rlyAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_version, "method 'onViewClicked'");
    rlyVersionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_cache, "method 'onViewClicked'");
    rlyCacheView = view;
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
    SetUpActivity target = this.target;
    // A second call finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.switchbtn = null;
    target.tvVersion = null;
    target.tvCache = null;
    target.rlyLoginOut = null;

    // Removing each listener drops the anonymous listener's reference to the activity.
    rlyLoginOutView.setOnClickListener(null);
    rlyLoginOutView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    rlyAboutView.setOnClickListener(null);
    rlyAboutView = null;
    rlyVersionView.setOnClickListener(null);
    rlyVersionView = null;
    rlyCacheView.setOnClickListener(null);
    rlyCacheView = null;
  }
}

/*
 * Connects MyInfoActivity's fields to views in its layout and sends taps on the profile rows and
 * the header's back icon to onViewClicked. The constructor binds ten clickable views and stores
 * each in a private field so unbind can remove its listener later. The other views, such as the
 * title, the right-side header items, the value labels, the avatar image and the phone label, are
 * bound for display only. unbind clears every activity field and listener and throws if it is
 * called a second time.
 */
package com.cynotro.mybasevest.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotro.mybasevest.R;

public class MyInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; unbind uses null to detect a repeated call.
   */
  private MyInfoActivity target;
  /**
   * Private handles for each clickable view, kept only so unbind can detach their listeners;
   * rly_signature and rly_plan have no activity field, so these are their only references here.
   */
  private View rlyAvatarView;
  private View rlyNameView;
  private View rlyGenderView;
  private View imgLeftView;
  private View rlyBirthdayView;
  private View rlyHeightView;
  private View rlyCurrentWeightView;
  private View rlyTargetWridgeView;
  private View rlySignatureView;
  private View rlyPlanView;

  @UiThread
  public MyInfoActivity_ViewBinding(MyInfoActivity target) {
    // The window's decor view is used as the root, so every id must exist somewhere in the
    // activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyInfoActivity_ViewBinding(final MyInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong class makes findRequiredViewAsType throw, with the
    // quoted field name in its message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Views that are both fields and click targets are looked up once with findRequiredView and
    // then cast for the field, so one lookup serves both uses.
    view = Utils.findRequiredView(source, R.id.rly_avatar, "field 'rlyAvatar' and method 'onViewClicked'");
    target.rlyAvatar = Utils.castView(view, R.id.rly_avatar, "field 'rlyAvatar'", RelativeLayout.class);
    rlyAvatarView = view;
    // Every listener funnels into the single onViewClicked, so rows can only be told apart by the
    // view's id; the debouncing base class drops taps that arrive before clicks are re-enabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_name, "field 'rlyName' and method 'onViewClicked'");
    target.rlyName = Utils.castView(view, R.id.rly_name, "field 'rlyName'", RelativeLayout.class);
    rlyNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_gender, "field 'rlyGender' and method 'onViewClicked'");
    target.rlyGender = Utils.castView(view, R.id.rly_gender, "field 'rlyGender'", RelativeLayout.class);
    rlyGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_birthday, "field 'rlyBirthday' and method 'onViewClicked'");
    target.rlyBirthday = Utils.castView(view, R.id.rly_birthday, "field 'rlyBirthday'", RelativeLayout.class);
    rlyBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_height, "field 'rlyHeight' and method 'onViewClicked'");
    target.rlyHeight = Utils.castView(view, R.id.rly_height, "field 'rlyHeight'", RelativeLayout.class);
    rlyHeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_current_weight, "field 'rlyCurrentWeight' and method 'onViewClicked'");
    target.rlyCurrentWeight = Utils.castView(view, R.id.rly_current_weight, "field 'rlyCurrentWeight'", RelativeLayout.class);
    rlyCurrentWeightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_target_wridge, "field 'rlyTargetWridge' and method 'onViewClicked'");
    target.rlyTargetWridge = Utils.castView(view, R.id.rly_target_wridge, "field 'rlyTargetWridge'", RelativeLayout.class);
    rlyTargetWridgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // img_left is bound both as the field imgLeft and as a click target.
    view = Utils.findRequiredView(source, R.id.img_left, "field 'imgLeft' and method 'onViewClicked'");
    target.imgLeft = Utils.castView(view, R.id.img_left, "field 'imgLeft'", ImageView.class);
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // imgRight and tvRight get no listener from this binding.
    target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvGender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tvGender'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    target.tvHeight = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tvHeight'", TextView.class);
    target.tvCurrentWeight = Utils.findRequiredViewAsType(source, R.id.tv_current_weight, "field 'tvCurrentWeight'", TextView.class);
    target.tvTargetWridge = Utils.findRequiredViewAsType(source, R.id.tv_target_wridge, "field 'tvTargetWridge'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // The signature and plan rows are click-only: they get a listener but no activity field.
    view = Utils.findRequiredView(source, R.id.rly_signature, "method 'onViewClicked'");
    rlySignatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_plan, "method 'onViewClicked'");
    rlyPlanView = view;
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
    MyInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call hits the check above and throws.
    this.target = null;

    // All twenty bound fields are nulled so the activity no longer holds its views after
    // unbinding.
    target.tvTitle = null;
    target.tvRight = null;
    target.rlyAvatar = null;
    target.rlyName = null;
    target.rlyGender = null;
    target.rlyBirthday = null;
    target.rlyHeight = null;
    target.rlyCurrentWeight = null;
    target.rlyTargetWridge = null;
    target.imgLeft = null;
    target.imgRight = null;
    target.tvName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvHeight = null;
    target.tvCurrentWeight = null;
    target.tvTargetWridge = null;
    target.imgAvatar = null;
    target.tvPhone = null;
    target.tvSignature = null;

    // Each of the ten stored views has its listener removed, dropping the view's reference to the
    // activity, and is then nulled.
    rlyAvatarView.setOnClickListener(null);
    rlyAvatarView = null;
    rlyNameView.setOnClickListener(null);
    rlyNameView = null;
    rlyGenderView.setOnClickListener(null);
    rlyGenderView = null;
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    rlyBirthdayView.setOnClickListener(null);
    rlyBirthdayView = null;
    rlyHeightView.setOnClickListener(null);
    rlyHeightView = null;
    rlyCurrentWeightView.setOnClickListener(null);
    rlyCurrentWeightView = null;
    rlyTargetWridgeView.setOnClickListener(null);
    rlyTargetWridgeView = null;
    rlySignatureView.setOnClickListener(null);
    rlySignatureView = null;
    rlyPlanView.setOnClickListener(null);
    rlyPlanView = null;
  }
}

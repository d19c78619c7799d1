/*
 * Connects PersonInfoActivity's nine view fields and its click handler to a layout's views, and
 * undoes that in unbind. The constructor finds each view by id. tv_follow serves as both a field
 * and a click target, while img_left, rly_following and rly_followers are looked up only to
 * receive clicks. Each of the four click targets gets a debouncing listener that forwards to
 * onViewClicked, and each is kept in a field so unbind can remove its listener.
 */
package com.cynotro.mybasevest.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotro.mybasevest.R;

public class PersonInfoActivity_ViewBinding implements Unbinder {
  private PersonInfoActivity target;

  private View imgLeftView;
  private View tvFollowView;
  private View rlyFollowingView;
  private View rlyFollowersView;

  @UiThread
  public PersonInfoActivity_ViewBinding(PersonInfoActivity target) {
    // Takes the window's decor view as the root, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonInfoActivity_ViewBinding(final PersonInfoActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imgAvatar = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'imgAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.imgGender = Utils.findRequiredViewAsType(source, R.id.img_gender, "field 'imgGender'", ImageView.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
    // Found once as a plain View so the same object feeds both the typed field below and its click
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_follow, "field 'tvFollow' and method 'onViewClicked'");
    target.tvFollow = Utils.castView(view, R.id.tv_follow, "field 'tvFollow'", TextView.class);
    tvFollowView = view;
    // The debouncing listener drops taps that arrive before the previous tap's posted re-enable
    // has run, so a fast double tap on follow calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPostsNum = Utils.findRequiredViewAsType(source, R.id.tv_posts_num, "field 'tvPostsNum'", TextView.class);
    target.tvFollowingNum = Utils.findRequiredViewAsType(source, R.id.tv_following_num, "field 'tvFollowingNum'", TextView.class);
    target.tvFollowersNum = Utils.findRequiredViewAsType(source, R.id.tv_followers_num, "field 'tvFollowersNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_following, "method 'onViewClicked'");
    rlyFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_followers, "method 'onViewClicked'");
    rlyFollowersView = view;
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
    PersonInfoActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.imgAvatar = null;
    target.tvName = null;
    target.imgGender = null;
    target.tvSignature = null;
    target.tvFollow = null;
    target.tvPostsNum = null;
    target.tvFollowingNum = null;
    target.tvFollowersNum = null;

    // Removing the listeners drops the references to the activity that the anonymous listeners
    // hold.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    tvFollowView.setOnClickListener(null);
    tvFollowView = null;
    rlyFollowingView.setOnClickListener(null);
    rlyFollowingView = null;
    rlyFollowersView.setOnClickListener(null);
    rlyFollowersView = null;
  }
}

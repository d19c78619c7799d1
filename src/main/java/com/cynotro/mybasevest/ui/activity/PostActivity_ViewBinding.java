/*
 * Binds PostActivity's views and click handlers, and later releases them. The constructor looks up
 * five views by id and stores them in the activity's fields. It then wires four clickable views to
 * onViewClicked through debouncing listeners. Each clickable view is kept here so that unbind can
 * detach its listener, and unbind may be called only once.
 */
package com.cynotro.mybasevest.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotro.mybasevest.R;
import com.cynotro.mybasevest.wrideg.PictureAndTextEditorView;

public class PostActivity_ViewBinding implements Unbinder {
  private PostActivity target;

  private View imgLeftView;
  private View rlyRegionView;
  private View imgAddView;
  private View tvActionView;

  @UiThread
  public PostActivity_ViewBinding(PostActivity target) {
    // The one-argument form binds against the window's decor view, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostActivity_ViewBinding(final PostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the given field description when the id is missing from
    // the layout or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvRegion = Utils.findRequiredViewAsType(source, R.id.tv_region, "field 'tvRegion'", TextView.class);
    target.edTitle = Utils.findRequiredViewAsType(source, R.id.ed_title, "field 'edTitle'", EditText.class);
    target.edContent = Utils.findRequiredViewAsType(source, R.id.ed_content, "field 'edContent'", PictureAndTextEditorView.class);
    view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
    imgLeftView = view;
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession, so a fast
    // double tap on an action is not handled twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rly_region, "method 'onViewClicked'");
    rlyRegionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_add, "method 'onViewClicked'");
    imgAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_action, "method 'onViewClicked'");
    tvActionView = view;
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
    PostActivity target = this.target;
    // A second call throws instead of passing silently, and target is nulled before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvRegion = null;
    target.edTitle = null;
    target.edContent = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference the
    // activity.
    imgLeftView.setOnClickListener(null);
    imgLeftView = null;
    rlyRegionView.setOnClickListener(null);
    rlyRegionView = null;
    imgAddView.setOnClickListener(null);
    imgAddView = null;
    tvActionView.setOnClickListener(null);
    tvActionView = null;
  }
}

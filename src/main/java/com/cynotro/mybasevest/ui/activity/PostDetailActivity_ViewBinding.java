/*
 * Wires PostDetailActivity's view fields and click handling to a layout, and undoes that wiring on
 * unbind. The constructor looks up each required view in the given root and assigns it to the
 * activity's field. It also attaches a debouncing click listener to four clickable views, and all
 * four call onViewClicked with the clicked view. Those four views are kept in this class's own
 * fields so unbind can detach their listeners. unbind must follow construction and may run only
 * once.
 */
package com.cynotro.mybasevest.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cynotro.mybasevest.R;

public class PostDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null target is how a second unbind call is detected.
     */
    private PostDetailActivity target;

    /**
     * The four views below are held only so unbind can remove their click listeners; the activity
     * never sees them.
     */
    private View view7f0800b6;
    private View view7f080135;
    private View view7f0800e1;
    private View view7f0800e0;

    @UiThread
    public PostDetailActivity_ViewBinding(PostDetailActivity target) {
        // Searches the window's decor view, so the activity's content view must already be set
        // before this runs, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup throws when the id is absent from source or the view is not of the requested
        // class, and the message names the field. A layout that drops one of these ids therefore
        // fails at bind time, not later with a null field.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.imgRight = Utils.findRequiredViewAsType(source, R.id.img_right, "field 'imgRight'", ImageView.class);
        target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment, "field 'rvComment'", RecyclerView.class);
        target.imgZan = Utils.findRequiredViewAsType(source, R.id.img_zan, "field 'imgZan'", ImageView.class);
        target.tvZan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tvZan'", TextView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.edComment = Utils.findRequiredViewAsType(source, R.id.ed_comment, "field 'edComment'", EditText.class);
        // The same local is reused for each clickable view; storing it in a field right after is
        // what lets unbind reach it.
        view = Utils.findRequiredView(source, R.id.img_left, "method 'onViewClicked'");
        view7f0800b6 = view;
        // DebouncingOnClickListener drops further clicks until the current one has been handled,
        // so a rapid double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All four listeners pass the clicked view through, so the activity tells them
                // apart by view id.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.rly_right, "method 'onViewClicked'");
        view7f080135 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_zan, "method 'onViewClicked'");
        view7f0800e1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.lly_report, "method 'onViewClicked'");
        view7f0800e0 = view;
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
        PostDetailActivity target = this.target;
        // Bindings are single-use: a second unbind throws instead of quietly doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before its fields, so from here on the binding holds no reference
        // to the activity.
        this.target = null;

        target.tvTitle = null;
        target.imgRight = null;
        target.rvComment = null;
        target.imgZan = null;
        target.tvZan = null;
        target.swipe = null;
        target.edComment = null;

        // Removing each listener also drops the reference to the activity that the anonymous
        // listener captured.
        view7f0800b6.setOnClickListener(null);
        view7f0800b6 = null;
        view7f080135.setOnClickListener(null);
        view7f080135 = null;
        view7f0800e1.setOnClickListener(null);
        view7f0800e1 = null;
        view7f0800e0.setOnClickListener(null);
        view7f0800e0 = null;
    }
}

/*
 * Binds ClassifyDialog's rule text field and sends clicks on the close and sure controls to its
 * onViewClicked. It keeps references to both controls so their listeners can be detached on
 * unbind.
 */
package com.seltavik.bbmachine.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;

public class ClassifyDialog_ViewBinding implements Unbinder {
  private ClassifyDialog target;

  private View tvCloseView;

  private View tvSureView;

  @UiThread
  public ClassifyDialog_ViewBinding(final ClassifyDialog target, View source) {
    this.target = target;

    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_close, "method 'onViewClicked'");
    tvCloseView = view;
    // Clicks go through ButterKnife's debouncing listener, which ignores a further click that
    // arrives before the previous one has been dispatched. This prevents a rapid double tap from
    // reaching onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onViewClicked'");
    tvSureView = view;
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
    ClassifyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvRule = null;

    // Listeners are cleared before the references are dropped so the views no longer hold the
    // anonymous listeners, which capture the dialog.
    tvCloseView.setOnClickListener(null);
    tvCloseView = null;
    tvSureView.setOnClickListener(null);
    tvSureView = null;
  }
}

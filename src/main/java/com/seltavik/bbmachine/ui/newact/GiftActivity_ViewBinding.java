/*
 * Looks up GiftActivity's required views in a view tree and stores them into the activity's
 * fields. Clicks on the address row and the commit button are routed to onViewClicked through
 * debouncing listeners. Those two views are kept in fields so unbind can detach their listeners
 * after clearing the activity's fields.
 */
package com.seltavik.bbmachine.ui.newact;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;

/**
 * Binds GiftActivity's view fields and its two click targets to the layout. unbind releases the
 * same set.
 */
public class GiftActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the null check there detects a second call.
   */
  private GiftActivity target;

  private View rlAddressView;

  private View rtCommitView;

  @UiThread
  public GiftActivity_ViewBinding(GiftActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftActivity_ViewBinding(final GiftActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails at once if the id is absent or the view is not of the requested type,
    // rather than leaving a null field.
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_Data, "field 'rvData'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.rl_address, "method 'onViewClicked'");
    rlAddressView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap on commit does not reach
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_commit, "method 'onViewClicked'");
    rtCommitView = view;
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
    GiftActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.rvData = null;

    // Removing the listeners stops the views from calling back into the activity after unbind.
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    rtCommitView.setOnClickListener(null);
    rtCommitView = null;
  }
}

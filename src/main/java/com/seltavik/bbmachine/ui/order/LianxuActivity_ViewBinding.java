/*
 * Binds LianxuActivity's annotated fields to views in its layout and sends clicks on three buttons
 * to its onViewClicked, which tells them apart by the view passed in. The constructor must run
 * after the layout is set, because every lookup under the root requires the view to exist. unbind
 * later clears those fields and listeners, and it can run only once per binding.
 */
package com.seltavik.bbmachine.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;
import com.ruffian.library.RTextView;

public class LianxuActivity_ViewBinding implements Unbinder {
  private LianxuActivity target;

  /**
   * Kept only so unbind can detach the click listeners, since the target's fields are nulled
   * before that step.
   */
  private View rtToOrderView;
  private View rtToAcceptView;
  private View rtSureView;

  @UiThread
  public LianxuActivity_ViewBinding(LianxuActivity target) {
    // Uses the window's decor view as the lookup root, so it only finds views once the activity's
    // content view has been inflated.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LianxuActivity_ViewBinding(final LianxuActivity target, View source) {
    this.target = target;

    // The description string goes into the exception message thrown when the id is missing or the
    // view has another type.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.rt_to_order, "field 'rtToOrder' and method 'onViewClicked'");
    target.rtToOrder = Utils.castView(view, R.id.rt_to_order, "field 'rtToOrder'", RTextView.class);
    rtToOrderView = view;
    // The debouncing listener drops a repeat click that arrives before the first has been handled,
    // so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rt_to_accept, "field 'rtToAccept' and method 'onViewClicked'");
    target.rtToAccept = Utils.castView(view, R.id.rt_to_accept, "field 'rtToAccept'", RTextView.class);
    rtToAcceptView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvLianxuDay = Utils.findRequiredViewAsType(source, R.id.tv_lianxu_day, "field 'tvLianxuDay'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rt_sure, "field 'rtSure' and method 'onViewClicked'");
    target.rtSure = Utils.castView(view, R.id.rt_sure, "field 'rtSure'", RTextView.class);
    rtSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOrderDays = Utils.findRequiredViewAsType(source, R.id.tv_order_days, "field 'tvOrderDays'", TextView.class);
    // These views get fields only, with no click handling here.
    target.rtToday = Utils.findRequiredViewAsType(source, R.id.rt_today, "field 'rtToday'", RTextView.class);
    target.clDialog = Utils.findRequiredViewAsType(source, R.id.cl_dialog, "field 'clDialog'", ConstraintLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rvGift = Utils.findRequiredViewAsType(source, R.id.rv_gift, "field 'rvGift'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LianxuActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of reaching the already nulled
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvData = null;
    target.rtToOrder = null;
    target.rtToAccept = null;
    target.tvLianxuDay = null;
    target.rtSure = null;
    target.tvOrderDays = null;
    target.rtToday = null;
    target.clDialog = null;
    target.ivBack = null;
    target.rvGift = null;

    rtToOrderView.setOnClickListener(null);
    rtToOrderView = null;
    rtToAcceptView.setOnClickListener(null);
    rtToAcceptView = null;
    rtSureView.setOnClickListener(null);
    rtSureView = null;
  }
}

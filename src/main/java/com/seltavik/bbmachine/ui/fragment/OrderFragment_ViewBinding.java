/*
 * Wires OrderFragment's pager, tabs and underline views to their layout ids and routes clicks on
 * tv_all, tv_waiting and tv_down to onViewClicked. The three clickable views are kept in fields of
 * their own because tv_down has no field in the fragment. unbind must reach each of them to remove
 * its listener.
 */
package com.seltavik.bbmachine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  /**
   * Held only so unbind can detach the click listeners, which capture the fragment.
   */
  private View tvAllClickable;
  private View tvWaitingClickable;
  private View tvDownClickable;

  @UiThread
  public OrderFragment_ViewBinding(final OrderFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp_main, "field 'viewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tvAll' and method 'onViewClicked'");
    target.tvAll = Utils.castView(view, R.id.tv_all, "field 'tvAll'", TextView.class);
    tvAllClickable = view;
    // Butter Knife's DebouncingOnClickListener drops further clicks until the previous click has
    // been handled on the main thread, so rapid repeated taps do not stack calls to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vOne = Utils.findRequiredView(source, R.id.v_one, "field 'vOne'");
    view = Utils.findRequiredView(source, R.id.tv_waiting, "field 'tvWaiting' and method 'onViewClicked'");
    target.tvWaiting = Utils.castView(view, R.id.tv_waiting, "field 'tvWaiting'", TextView.class);
    tvWaitingClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.vTwo = Utils.findRequiredView(source, R.id.v_two, "field 'vTwo'");
    target.vThree = Utils.findRequiredView(source, R.id.v_three, "field 'vThree'");
    // tv_down is bound for its click only; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_down, "method 'onViewClicked'");
    tvDownClickable = view;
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
    OrderFragment target = this.target;
    // A second unbind throws here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tvAll = null;
    target.vOne = null;
    target.tvWaiting = null;
    target.vTwo = null;
    target.vThree = null;

    // Removing the listeners releases their hold on the fragment.
    tvAllClickable.setOnClickListener(null);
    tvAllClickable = null;
    tvWaitingClickable.setOnClickListener(null);
    tvWaitingClickable = null;
    tvDownClickable.setOnClickListener(null);
    tvDownClickable = null;
  }
}

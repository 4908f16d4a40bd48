/*
 * Binds OrderActivity's annotated fields to views in its layout. Clicks on the four type buttons,
 * the address row and the commit button all go to its single onViewClicked, which switches on the
 * view id. Every view is required, so a missing or wrongly typed view throws during construction.
 * unbind reverses this work once and then refuses to run again.
 */
package com.seltavik.bbmachine.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;
import com.ruffian.library.RTextView;

public class OrderActivity_ViewBinding implements Unbinder {
  private OrderActivity target;

  /**
   * Held only so unbind can remove the six click listeners set below.
   */
  private View rtOneView;
  private View rtTwoView;
  private View rtThreeView;
  private View rtFourView;
  private View clMessageView;
  private View rtCommitView;

  @UiThread
  public OrderActivity_ViewBinding(OrderActivity target) {
    // Uses the window's decor view as the root, so it must run after the activity's content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderActivity_ViewBinding(final OrderActivity target, View source) {
    this.target = target;

    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    View view;
    // Each type button is bound both as a field, whose visibility showRubbishType changes, and as
    // a click source.
    view = Utils.findRequiredView(source, R.id.rt_one, "field 'rtOne' and method 'onViewClicked'");
    target.rtOne = Utils.castView(view, R.id.rt_one, "field 'rtOne'", RTextView.class);
    rtOneView = view;
    // Debounced so a rapid second tap is dropped until the first has been handled. Otherwise a
    // double tap would toggle the selection twice and leave it unchanged.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rt_two, "field 'rtTwo' and method 'onViewClicked'");
    target.rtTwo = Utils.castView(view, R.id.rt_two, "field 'rtTwo'", RTextView.class);
    rtTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rt_three, "field 'rtThree' and method 'onViewClicked'");
    target.rtThree = Utils.castView(view, R.id.rt_three, "field 'rtThree'", RTextView.class);
    rtThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rt_four, "field 'rtFour' and method 'onViewClicked'");
    target.rtFour = Utils.castView(view, R.id.rt_four, "field 'rtFour'", RTextView.class);
    rtFourView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    // ivBack gets a field only, and OrderActivity sets its own finish listener on it in initView.
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The address row and commit button get click handlers but no fields, so their lookup
    // description names only the method.
    view = Utils.findRequiredView(source, R.id.cl_message, "method 'onViewClicked'");
    clMessageView = view;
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
    OrderActivity target = this.target;
    // Clearing target before anything else makes a second call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAddress = null;
    target.tvName = null;
    target.tvPhone = null;
    target.rtOne = null;
    target.ivOne = null;
    target.rtTwo = null;
    target.ivTwo = null;
    target.rtThree = null;
    target.ivThree = null;
    target.rtFour = null;
    target.ivFour = null;
    target.ivBack = null;

    // Removing the listeners drops the anonymous objects that still hold the activity. The
    // activity set ivBack's listener itself, so it stays in place.
    rtOneView.setOnClickListener(null);
    rtOneView = null;
    rtTwoView.setOnClickListener(null);
    rtTwoView = null;
    rtThreeView.setOnClickListener(null);
    rtThreeView = null;
    rtFourView.setOnClickListener(null);
    rtFourView = null;
    clMessageView.setOnClickListener(null);
    clMessageView = null;
    rtCommitView.setOnClickListener(null);
    rtCommitView = null;
  }
}

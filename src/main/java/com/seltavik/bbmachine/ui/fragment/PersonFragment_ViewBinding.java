/*
 * Binds PersonFragment's header and menu views to their layout ids and routes clicks on eleven of
 * them to the single onViewClicked method. The bound views come in three kinds: field only
 * (avatar, name, phone, user bar and ll_sort), field plus click (seven menu rows), and click only
 * (iv_top_title, ll_lianxu, ll_discount_coupon and ll_red_bag). Every clickable view is kept in a
 * private field so unbind can detach its listener, including the click-only views the fragment
 * cannot reach. Each lookup throws IllegalStateException when an id is missing, and typed lookups
 * also throw when the view has another class.
 */
package com.seltavik.bbmachine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;

public class PersonFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private PersonFragment target;

  /**
   * One reference per clickable view, kept only so unbind can remove each click listener; there
   * are eleven, matching the ids in the fragment's OnClick list.
   */
  private View llUnsortClickable;
  private View llSortedClickable;
  private View llAllsortClickable;
  private View llAddressClickable;
  private View llPersonControlClickable;
  private View llMessageBackClickable;
  private View llBlackListClickable;
  private View ivTopTitleClickable;
  private View llLianxuClickable;
  private View llDiscountCouponClickable;
  private View llRedBagClickable;

  @UiThread
  public PersonFragment_ViewBinding(final PersonFragment target, View source) {
    this.target = target;

    // Reused for each clickable id. The view is found once, cast into the fragment field where one
    // exists, stored in its Clickable field and given a listener.
    View view;
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.rlUserBar = Utils.findRequiredViewAsType(source, R.id.rl_user_bar, "field 'rlUserBar'", RelativeLayout.class);
    // findRequiredView is untyped, so the same view can be cast separately; castView throws if
    // ll_unsort is not a LinearLayout.
    view = Utils.findRequiredView(source, R.id.ll_unsort, "field 'llUnsort' and method 'onViewClicked'");
    target.llUnsort = Utils.castView(view, R.id.ll_unsort, "field 'llUnsort'", LinearLayout.class);
    llUnsortClickable = view;
    // Each listener captures the final target parameter, not this.target, so it keeps forwarding
    // clicks to the fragment until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sorted, "field 'llSorted' and method 'onViewClicked'");
    target.llSorted = Utils.castView(view, R.id.ll_sorted, "field 'llSorted'", LinearLayout.class);
    llSortedClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_allsort, "field 'llAllsort' and method 'onViewClicked'");
    target.llAllsort = Utils.castView(view, R.id.ll_allsort, "field 'llAllsort'", LinearLayout.class);
    llAllsortClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // ll_sort is bound as a field but given no listener, so it has no Clickable reference.
    target.llSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'llSort'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onViewClicked'");
    target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
    llAddressClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_person_control, "field 'llPersonControl' and method 'onViewClicked'");
    target.llPersonControl = Utils.castView(view, R.id.ll_person_control, "field 'llPersonControl'", LinearLayout.class);
    llPersonControlClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_message_back, "field 'llMessageBack' and method 'onViewClicked'");
    target.llMessageBack = Utils.castView(view, R.id.ll_message_back, "field 'llMessageBack'", LinearLayout.class);
    llMessageBackClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_black_list, "field 'llBlackList' and method 'onViewClicked'");
    target.llBlackList = Utils.castView(view, R.id.ll_black_list, "field 'llBlackList'", LinearLayout.class);
    llBlackListClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on the views are click only: the fragment has no field for them and sees them only
    // as the View argument of onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_top_title, "method 'onViewClicked'");
    ivTopTitleClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_lianxu, "method 'onViewClicked'");
    llLianxuClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount_coupon, "method 'onViewClicked'");
    llDiscountCouponClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the eleven listeners. All of them call the same method, which tells the views apart
    // by getId.
    view = Utils.findRequiredView(source, R.id.ll_red_bag, "method 'onViewClicked'");
    llRedBagClickable = view;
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
    PersonFragment target = this.target;
    // Taking and nulling target before anything else makes a second unbind call throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the twelve fields stops the fragment from holding destroyed views after its view is
    // gone.
    target.ivHead = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.rlUserBar = null;
    target.llUnsort = null;
    target.llSorted = null;
    target.llAllsort = null;
    target.llSort = null;
    target.llAddress = null;
    target.llPersonControl = null;
    target.llMessageBack = null;
    target.llBlackList = null;

    // Detaching the listeners releases the fragment reference they captured. This needs the
    // Clickable fields, since four of these views have no field on the fragment.
    llUnsortClickable.setOnClickListener(null);
    llUnsortClickable = null;
    llSortedClickable.setOnClickListener(null);
    llSortedClickable = null;
    llAllsortClickable.setOnClickListener(null);
    llAllsortClickable = null;
    llAddressClickable.setOnClickListener(null);
    llAddressClickable = null;
    llPersonControlClickable.setOnClickListener(null);
    llPersonControlClickable = null;
    llMessageBackClickable.setOnClickListener(null);
    llMessageBackClickable = null;
    llBlackListClickable.setOnClickListener(null);
    llBlackListClickable = null;
    ivTopTitleClickable.setOnClickListener(null);
    ivTopTitleClickable = null;
    llLianxuClickable.setOnClickListener(null);
    llLianxuClickable = null;
    llDiscountCouponClickable.setOnClickListener(null);
    llDiscountCouponClickable = null;
    llRedBagClickable.setOnClickListener(null);
    llRedBagClickable = null;
  }
}

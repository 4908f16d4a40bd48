/*
 * Connects SortDetailActivity's annotated view fields to views found by id under a root view, and
 * clears those fields again on unbind. Each lookup goes through Utils.findRequiredViewAsType,
 * which fails with the given field description when a view is missing or has another class.
 * Because of that, every id listed here must exist in the bound layout with the stated type. The
 * single target field is the shared state: the constructor sets it, and unbind nulls it first, so
 * a second unbind throws.
 */
package com.seltavik.bbmachine.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;

public class SortDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are written. It is set by the constructor and becomes null in
   * unbind, which is how a repeated unbind is detected.
   */
  private SortDetailActivity target;

  @UiThread
  public SortDetailActivity_ViewBinding(SortDetailActivity target) {
    // Uses the window's decor view as the search root. The activity's content view must already be
    // set when this runs, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortDetailActivity_ViewBinding(SortDetailActivity target, View source) {
    this.target = target;

    // The string argument names the field in the error raised when the id is absent under source
    // or the view is not of the given class. Any lookup that fails stops the binding part way
    // through.
    target.tvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'tvOrderId'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserPhone = Utils.findRequiredViewAsType(source, R.id.tv_user_phone, "field 'tvUserPhone'", TextView.class);
    target.tvUserAddress = Utils.findRequiredViewAsType(source, R.id.tv_user_address, "field 'tvUserAddress'", TextView.class);
    target.tvDealName = Utils.findRequiredViewAsType(source, R.id.tv_deal_name, "field 'tvDealName'", TextView.class);
    target.tvDealTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_time, "field 'tvDealTime'", TextView.class);
    target.tvDealTimes = Utils.findRequiredViewAsType(source, R.id.tv_deal_times, "field 'tvDealTimes'", TextView.class);
    target.tvState = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'tvState'", TextView.class);
    target.ClMessage = Utils.findRequiredViewAsType(source, R.id.Cl_message, "field 'ClMessage'", ConstraintLayout.class);
    target.tvDealUserName = Utils.findRequiredViewAsType(source, R.id.tv_deal_user_name, "field 'tvDealUserName'", TextView.class);
    target.tvDealUserTime = Utils.findRequiredViewAsType(source, R.id.tv_deal_user_time, "field 'tvDealUserTime'", TextView.class);
    target.ClDealMessage = Utils.findRequiredViewAsType(source, R.id.Cl_deal_message, "field 'ClDealMessage'", ConstraintLayout.class);
    target.ClDealMessages = Utils.findRequiredViewAsType(source, R.id.Cl_deal_messages, "field 'ClDealMessages'", ConstraintLayout.class);
    target.tvUndeal = Utils.findRequiredViewAsType(source, R.id.tv_undeal, "field 'tvUndeal'", TextView.class);
    target.ClPhotoMessage = Utils.findRequiredViewAsType(source, R.id.Cl_photo_message, "field 'ClPhotoMessage'", ConstraintLayout.class);
    target.ClPhotoMessages = Utils.findRequiredViewAsType(source, R.id.Cl_photo_messages, "field 'ClPhotoMessages'", ConstraintLayout.class);
    target.rvUndeal = Utils.findRequiredViewAsType(source, R.id.rv_undeal, "field 'rvUndeal'", RecyclerView.class);
    target.rvDealed = Utils.findRequiredViewAsType(source, R.id.rv_dealed, "field 'rvDealed'", RecyclerView.class);
    target.tvReasonDetail = Utils.findRequiredViewAsType(source, R.id.tv_reason_detail, "field 'tvReasonDetail'", TextView.class);
    target.tvReason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tvReason'", TextView.class);
    target.llReason = Utils.findRequiredViewAsType(source, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
    target.llShuoming = Utils.findRequiredViewAsType(source, R.id.ll_shuoming, "field 'llShuoming'", LinearLayout.class);
    target.tvOrder = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'tvOrder'", TextView.class);
    target.tvOrderFz = Utils.findRequiredViewAsType(source, R.id.tv_order_fz, "field 'tvOrderFz'", TextView.class);
    target.tvOrderDay = Utils.findRequiredViewAsType(source, R.id.tv_order_day, "field 'tvOrderDay'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.isIsSuccess = Utils.findRequiredViewAsType(source, R.id.is_isSuccess, "field 'isIsSuccess'", ImageView.class);
    target.rvUserType = Utils.findRequiredViewAsType(source, R.id.rv_user_type, "field 'rvUserType'", RecyclerView.class);
    target.rvTrueType = Utils.findRequiredViewAsType(source, R.id.rv_true_type, "field 'rvTrueType'", RecyclerView.class);
    target.tvOrderType = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tvOrderType'", TextView.class);
    target.tvOrderTypeTrue = Utils.findRequiredViewAsType(source, R.id.tv_order_type_true, "field 'tvOrderTypeTrue'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortDetailActivity target = this.target;
    // Calling unbind a second time, or after the target was cleared, ends here with an exception
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields are reset, so even if a later step failed, the check
    // above would still reject another call.
    this.target = null;

    // Each view field is set back to null, which drops the activity's references to its view tree.
    // Any use of these fields after unbind, such as a late showOrderDetail call, would see null.
    target.tvOrderId = null;
    target.tvUserName = null;
    target.tvUserPhone = null;
    target.tvUserAddress = null;
    target.tvDealName = null;
    target.tvDealTime = null;
    target.tvDealTimes = null;
    target.tvState = null;
    target.ClMessage = null;
    target.tvDealUserName = null;
    target.tvDealUserTime = null;
    target.ClDealMessage = null;
    target.ClDealMessages = null;
    target.tvUndeal = null;
    target.ClPhotoMessage = null;
    target.ClPhotoMessages = null;
    target.rvUndeal = null;
    target.rvDealed = null;
    target.tvReasonDetail = null;
    target.tvReason = null;
    target.llReason = null;
    target.llShuoming = null;
    target.tvOrder = null;
    target.tvOrderFz = null;
    target.tvOrderDay = null;
    target.ivBack = null;
    target.isIsSuccess = null;
    target.rvUserType = null;
    target.rvTrueType = null;
    target.tvOrderType = null;
    target.tvOrderTypeTrue = null;
  }
}

/*
 * Binds the address form activity's views for ButterKnife. The constructor looks up each view by
 * id in a source view, checks its type and stores it in the activity's package-visible field, and
 * unbind clears every one of those fields again. Each binding can be unbound once; a second call
 * throws because the target reference is cleared first. Adding or removing a bound field in the
 * activity needs a matching lookup in the constructor and a matching reset in unbind.
 */
package com.seltavik.bbmachine.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private AddAddressActivity target;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Searches the window's decor view, so the activity's layout must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target, View source) {
    this.target = target;

    // Each lookup is required, so a missing id or a view of another type fails here instead of
    // leaving a null field. Plain View fields such as the divider lines skip the type check.
    target.tvCell = Utils.findRequiredViewAsType(source, R.id.tv_cell, "field 'tvCell'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.rtSave = Utils.findRequiredViewAsType(source, R.id.rt_save, "field 'rtSave'", TextView.class);
    target.tvCityL = Utils.findRequiredViewAsType(source, R.id.tv_city_l, "field 'tvCityL'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    target.vOne = Utils.findRequiredView(source, R.id.v_one, "field 'vOne'");
    target.tvCommunityL = Utils.findRequiredViewAsType(source, R.id.tv_community_l, "field 'tvCommunityL'", TextView.class);
    target.ivDrop = Utils.findRequiredViewAsType(source, R.id.iv_drop, "field 'ivDrop'", ImageView.class);
    target.vTwo = Utils.findRequiredView(source, R.id.v_two, "field 'vTwo'");
    target.tvTowerL = Utils.findRequiredViewAsType(source, R.id.tv_tower_l, "field 'tvTowerL'", TextView.class);
    target.tvZhuang = Utils.findRequiredViewAsType(source, R.id.tv_zhuang, "field 'tvZhuang'", TextView.class);
    target.vThree = Utils.findRequiredView(source, R.id.v_three, "field 'vThree'");
    target.tvRoomL = Utils.findRequiredViewAsType(source, R.id.tv_room_l, "field 'tvRoomL'", TextView.class);
    target.vFour = Utils.findRequiredView(source, R.id.v_four, "field 'vFour'");
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.vTrans = Utils.findRequiredView(source, R.id.v_trans, "field 'vTrans'");
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etBuilding = Utils.findRequiredViewAsType(source, R.id.et_building, "field 'etBuilding'", EditText.class);
    target.etRoomnumber = Utils.findRequiredViewAsType(source, R.id.et_roomnumber, "field 'etRoomnumber'", EditText.class);
    target.etCellnumber = Utils.findRequiredViewAsType(source, R.id.et_cellnumber, "field 'etCellnumber'", EditText.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.vFive = Utils.findRequiredView(source, R.id.v_five, "field 'vFive'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a second call hits the check above.
    this.target = null;

    // After these resets the activity no longer holds references into its view tree.
    target.tvCell = null;
    target.ivBack = null;
    target.rtSave = null;
    target.tvCityL = null;
    target.tvArea = null;
    target.vOne = null;
    target.tvCommunityL = null;
    target.ivDrop = null;
    target.vTwo = null;
    target.tvTowerL = null;
    target.tvZhuang = null;
    target.vThree = null;
    target.tvRoomL = null;
    target.vFour = null;
    target.rvData = null;
    target.vTrans = null;
    target.tvTitle = null;
    target.etBuilding = null;
    target.etRoomnumber = null;
    target.etCellnumber = null;
    target.etMobile = null;
    target.etName = null;
    target.vFive = null;
  }
}

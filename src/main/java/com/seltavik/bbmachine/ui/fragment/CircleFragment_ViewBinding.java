/*
 * Binds seven views from an inflated CircleFragment layout into the fragment's fields and clears
 * them again on unbind. The constructor runs on the UI thread against a root view that must hold
 * every id. Butter Knife's findRequiredViewAsType throws IllegalStateException, naming the field
 * from its description string, when an id is absent or the view has another type.
 */
package com.seltavik.bbmachine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;

public class CircleFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, so null means the binding has already been
   * cleared.
   */
  private CircleFragment target;

  @UiThread
  public CircleFragment_ViewBinding(CircleFragment target, View source) {
    this.target = target;

    target.ivCamera = Utils.findRequiredViewAsType(source, R.id.iv_camera, "field 'ivCamera'", ImageView.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'rvList'", RecyclerView.class);
    target.tvWu = Utils.findRequiredViewAsType(source, R.id.tv_wu, "field 'tvWu'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_noData, "field 'layoutNoData'", LinearLayout.class);
    target.slList = Utils.findRequiredViewAsType(source, R.id.sl_List, "field 'slList'", SwipeRefreshLayout.class);
    target.llLocation = Utils.findRequiredViewAsType(source, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is taken and cleared before the fields, so a second unbind call fails the null
    // check and throws.
    CircleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding destroyed views after its view is gone.
    target.ivCamera = null;
    target.rvList = null;
    target.tvWu = null;
    target.layoutNoData = null;
    target.slList = null;
    target.llLocation = null;
    target.tvAddress = null;
  }
}

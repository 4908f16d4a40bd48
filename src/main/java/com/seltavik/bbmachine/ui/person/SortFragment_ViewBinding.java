/*
 * Connects SortFragment's five view fields to views found by id in the inflated layout, and
 * releases them again. The constructor assigns rvList, tvWu, layoutNoData, slList and rtYuyue.
 * Utils.findRequiredViewAsType fails if a view is missing or has another type. unbind sets the
 * same fields back to null.
 */
package com.seltavik.bbmachine.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;
import com.ruffian.library.RTextView;

public class SortFragment_ViewBinding implements Unbinder {
  private SortFragment target;

  @UiThread
  public SortFragment_ViewBinding(SortFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_List, "field 'rvList'", RecyclerView.class);
    target.tvWu = Utils.findRequiredViewAsType(source, R.id.tv_wu, "field 'tvWu'", TextView.class);
    target.layoutNoData = Utils.findRequiredViewAsType(source, R.id.layout_noData, "field 'layoutNoData'", LinearLayout.class);
    target.slList = Utils.findRequiredViewAsType(source, R.id.sl_List, "field 'slList'", SwipeRefreshLayout.class);
    target.rtYuyue = Utils.findRequiredViewAsType(source, R.id.rt_yuyue, "field 'rtYuyue'", RTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortFragment target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.tvWu = null;
    target.layoutNoData = null;
    target.slList = null;
    target.rtYuyue = null;
  }
}

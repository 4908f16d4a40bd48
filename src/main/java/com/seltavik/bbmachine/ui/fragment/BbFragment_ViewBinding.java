/*
 * Connects BbFragment's annotated fields to views under a given root and undoes the connection on
 * unbind. The constructor looks up each id with Butter Knife's Utils, which throw when a required
 * view is missing or has the wrong type. The ll_location view is kept so that its click listener
 * can be removed later. unbind may run once: it clears the target, nulls every field and detaches
 * the listener, and a second call throws IllegalStateException.
 */
package com.seltavik.bbmachine.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.seltavik.bbmachine.R;

public class BbFragment_ViewBinding implements Unbinder {
  private BbFragment target;

  private View viewLlLocation;

  @UiThread
  public BbFragment_ViewBinding(final BbFragment target, View source) {
    this.target = target;

    View view;
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    // One lookup serves both the llLocation field and the onViewClicked handler, which is why the
    // error description names both.
    view = Utils.findRequiredView(source, R.id.ll_location, "field 'llLocation' and method 'onViewClicked'");
    target.llLocation = Utils.castView(view, R.id.ll_location, "field 'llLocation'", LinearLayout.class);
    viewLlLocation = view;
    // DebouncingOnClickListener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.smL = Utils.findRequiredViewAsType(source, R.id.sm_l, "field 'smL'", SwipeRefreshLayout.class);
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
    target.clTop = Utils.findRequiredViewAsType(source, R.id.cl_top, "field 'clTop'", ConstraintLayout.class);
    target.nestScroll = Utils.findRequiredViewAsType(source, R.id.nestScroll, "field 'nestScroll'", NestedScrollView.class);
    target.clCard = Utils.findRequiredViewAsType(source, R.id.cl_card, "field 'clCard'", ConstraintLayout.class);
    target.vShu = Utils.findRequiredView(source, R.id.v_shu, "field 'vShu'");
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tvSuccess = Utils.findRequiredViewAsType(source, R.id.tv_success, "field 'tvSuccess'", TextView.class);
    target.ivSuccess = Utils.findRequiredViewAsType(source, R.id.iv_success, "field 'ivSuccess'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BbFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind hit the exception above.
    this.target = null;

    target.tvAddress = null;
    target.llLocation = null;
    target.smL = null;
    target.cbBanner = null;
    target.clTop = null;
    target.nestScroll = null;
    target.clCard = null;
    target.vShu = null;
    target.rvData = null;
    target.tvSuccess = null;
    target.ivSuccess = null;

    viewLlLocation.setOnClickListener(null);
    viewLlLocation = null;
  }
}

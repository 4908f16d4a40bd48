/*
 * Connects SearchActivity's view fields to the views of its layout and later lets them go, through
 * the Unbinder contract from ButterKnife. The constructor looks up each view by resource id under
 * a root view, casts it to the field's type and stores it on the activity. unbind clears those
 * same fields and the held activity. A binding is meant to be unbound only once.
 */
package com.seltavik.bbmachine.ui.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;
import com.ruffian.library.RTextView;

public class SearchActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a second unbind is
   * detected.
   */
  private SearchActivity target;

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target) {
    // The window's decor view is the search root, so the activity's content view has to be set
    // before this runs or the required lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchActivity_ViewBinding(SearchActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class fails here instead of
    // leaving the field null, and the quoted field name is what that failure reports.
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.rvThink = Utils.findRequiredViewAsType(source, R.id.rv_think, "field 'rvThink'", RecyclerView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.tvHotSearch = Utils.findRequiredViewAsType(source, R.id.tv_hot_search, "field 'tvHotSearch'", TextView.class);
    target.tvSearchThing = Utils.findRequiredViewAsType(source, R.id.tv_search_thing, "field 'tvSearchThing'", TextView.class);
    target.tvTypeImg = Utils.findRequiredViewAsType(source, R.id.tv_type_img, "field 'tvTypeImg'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.rtThrrow = Utils.findRequiredViewAsType(source, R.id.rt_thrrow, "field 'rtThrrow'", RTextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.tvIntrduceType = Utils.findRequiredViewAsType(source, R.id.tv_intrduce_type, "field 'tvIntrduceType'", TextView.class);
    target.llIntrduce = Utils.findRequiredViewAsType(source, R.id.ll_intrduce, "field 'llIntrduce'", LinearLayout.class);
    target.tvQuxaio = Utils.findRequiredViewAsType(source, R.id.tv_quxaio, "field 'tvQuxaio'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local first so the views can still be nulled after this.target
    // is cleared.
    SearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity no longer keeps those
    // views reachable.
    target.rvData = null;
    target.rvThink = null;
    target.ivBack = null;
    target.etSearch = null;
    target.tvHotSearch = null;
    target.tvSearchThing = null;
    target.tvTypeImg = null;
    target.tvType = null;
    target.rtThrrow = null;
    target.tvDetail = null;
    target.tvBottom = null;
    target.tvIntrduceType = null;
    target.llIntrduce = null;
    target.tvQuxaio = null;
  }
}

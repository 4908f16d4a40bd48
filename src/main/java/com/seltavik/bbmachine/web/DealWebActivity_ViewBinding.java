/*
 * Links DealWebActivity's WebView and progress fields to their layout views through the decor
 * view, and clears them on unbind. Each lookup throws if its id is missing or has another type. A
 * second unbind throws, because the target has already been cleared.
 */
package com.seltavik.bbmachine.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;
import com.daltelor.widget.material.MaterialCircleProgressBar;

public class DealWebActivity_ViewBinding implements Unbinder {
  private DealWebActivity target;

  @UiThread
  public DealWebActivity_ViewBinding(DealWebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DealWebActivity_ViewBinding(DealWebActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", MaterialCircleProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DealWebActivity target = this.target;
    // Guards against a double unbind by checking the cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.progress = null;
  }
}

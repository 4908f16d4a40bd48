/*
 * Connects LocalPhotoListActivity to its layout by finding the pager by id and storing it in
 * vpPhoto; unbind clears it once and throws on a second call.
 */
package com.seltavik.bbmachine.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;

public class LocalPhotoListActivity_ViewBinding implements Unbinder {
  private LocalPhotoListActivity target;

  @UiThread
  public LocalPhotoListActivity_ViewBinding(LocalPhotoListActivity target) {
    // The window's decor view is the root searched for the pager's id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalPhotoListActivity_ViewBinding(LocalPhotoListActivity target, View source) {
    this.target = target;

    // Throws if the layout lacks vp_photo or it is not a ViewPager, naming the field in the
    // message.
    target.vpPhoto = Utils.findRequiredViewAsType(source, R.id.vp_photo, "field 'vpPhoto'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalPhotoListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpPhoto = null;
  }
}

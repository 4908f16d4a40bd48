/*
 * Connects CircleActivity to its layout: it finds the text field and picture grid by id, stores
 * them in the activity's fields and routes the publish button to onViewClicked. unbind reverses
 * this once, clearing the fields and the listener; a second call throws.
 */
package com.seltavik.bbmachine.ui.circle;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;

public class CircleActivity_ViewBinding implements Unbinder {
  private CircleActivity target;

  private View tvPublishView;

  @UiThread
  public CircleActivity_ViewBinding(CircleActivity target) {
    // With only the activity given, the window's decor view is the root searched for each id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircleActivity_ViewBinding(final CircleActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks the id or the view has another type,
    // naming the field in the message.
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.rvPic = Utils.findRequiredViewAsType(source, R.id.rv_pic, "field 'rvPic'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_publish, "method 'onViewClicked'");
    tvPublishView = view;
    // The debouncing listener drops repeated taps that arrive before the first is handled, so a
    // double tap publishes once.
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
    CircleActivity target = this.target;
    // Guards against a second unbind, since target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etContent = null;
    target.rvPic = null;

    // Clears the listener too, so the button no longer holds the activity after unbinding.
    tvPublishView.setOnClickListener(null);
    tvPublishView = null;
  }
}

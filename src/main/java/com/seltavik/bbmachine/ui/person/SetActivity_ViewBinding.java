/*
 * Routes clicks on SetActivity's agreement, privacy and logout views to its onViewClicked.
 * SetActivity has no bound fields, so only the three clickable views are stored, and only so that
 * unbind can remove their listeners.
 */
package com.seltavik.bbmachine.ui.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;

public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View tvAgreementView;

  private View tvPrivacyView;

  private View tvLogoutView;

  /**
   * Searches the whole window through the decor view, so the three views must already be in the
   * activity's content when this runs.
   */
  @UiThread
  public SetActivity_ViewBinding(SetActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    tvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_logout, "method 'onViewClicked'");
    tvLogoutView = view;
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
    // There are no target fields to clear, so the field is checked and nulled directly without a
    // local copy. A second call still throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // Each listener holds the activity through target's final copy. Removing the listeners and
    // nulling the views releases that reference.
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
    tvPrivacyView.setOnClickListener(null);
    tvPrivacyView = null;
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
  }
}

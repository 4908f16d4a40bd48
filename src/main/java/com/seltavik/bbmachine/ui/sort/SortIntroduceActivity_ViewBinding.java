/*
 * Connects SortIntroduceActivity's view fields to the views of its layout and lets them go again,
 * the same way the search screen's binding does. The constructor finds each of the twenty-one
 * views by id under a root view and stores it in the matching field, and the activity's init code
 * then uses those views. unbind nulls the same fields and the stored activity, and only the first
 * call succeeds.
 */
package com.seltavik.bbmachine.ui.sort;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltavik.bbmachine.R;
import com.ruffian.library.RTextView;

public class SortIntroduceActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and the first unbind call.
   */
  private SortIntroduceActivity target;

  @UiThread
  public SortIntroduceActivity_ViewBinding(SortIntroduceActivity target) {
    // The decor view is the root, so setContentView has to come first or every required lookup
    // fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SortIntroduceActivity_ViewBinding(SortIntroduceActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tvTopTitle is looked up as a RelativeLayout to match its field type, so if that id were a
    // view of another class, this lookup would fail.
    target.tvTopTitle = Utils.findRequiredViewAsType(source, R.id.tv_top_title, "field 'tvTopTitle'", RelativeLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rl_main, "field 'rlMain'", RelativeLayout.class);
    target.rtYuan = Utils.findRequiredViewAsType(source, R.id.rt_yuan, "field 'rtYuan'", RTextView.class);
    target.tvMainIntro = Utils.findRequiredViewAsType(source, R.id.tv_main_intro, "field 'tvMainIntro'", TextView.class);
    target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", TextView.class);
    // The tile views are bound in pairs, image then label, for tiles one to six. init and
    // setIvColor in the activity use all twelve.
    target.ivOne = Utils.findRequiredViewAsType(source, R.id.iv_one, "field 'ivOne'", ImageView.class);
    target.tvOne = Utils.findRequiredViewAsType(source, R.id.tv_one, "field 'tvOne'", TextView.class);
    target.ivTwo = Utils.findRequiredViewAsType(source, R.id.iv_two, "field 'ivTwo'", ImageView.class);
    target.tvTwo = Utils.findRequiredViewAsType(source, R.id.tv_two, "field 'tvTwo'", TextView.class);
    target.ivThree = Utils.findRequiredViewAsType(source, R.id.iv_three, "field 'ivThree'", ImageView.class);
    target.tvThree = Utils.findRequiredViewAsType(source, R.id.tv_three, "field 'tvThree'", TextView.class);
    target.ivFour = Utils.findRequiredViewAsType(source, R.id.iv_four, "field 'ivFour'", ImageView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.ivFive = Utils.findRequiredViewAsType(source, R.id.iv_five, "field 'ivFive'", ImageView.class);
    target.tvFive = Utils.findRequiredViewAsType(source, R.id.tv_five, "field 'tvFive'", TextView.class);
    target.ivSix = Utils.findRequiredViewAsType(source, R.id.iv_six, "field 'ivSix'", ImageView.class);
    target.tvSix = Utils.findRequiredViewAsType(source, R.id.tv_six, "field 'tvSix'", TextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'ivBack'", ImageView.class);
    target.tvMainName = Utils.findRequiredViewAsType(source, R.id.tv_main_name, "field 'tvMainName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SortIntroduceActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty-one fields set by the constructor are cleared, in the same order.
    target.tvTitle = null;
    target.tvTopTitle = null;
    target.ivPic = null;
    target.rlMain = null;
    target.rtYuan = null;
    target.tvMainIntro = null;
    target.tvDetail = null;
    target.ivOne = null;
    target.tvOne = null;
    target.ivTwo = null;
    target.tvTwo = null;
    target.ivThree = null;
    target.tvThree = null;
    target.ivFour = null;
    target.tvFour = null;
    target.ivFive = null;
    target.tvFive = null;
    target.ivSix = null;
    target.tvSix = null;
    target.ivBack = null;
    target.tvMainName = null;
  }
}

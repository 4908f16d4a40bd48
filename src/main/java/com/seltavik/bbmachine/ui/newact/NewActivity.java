/*
 * A screen that only sets its page title and layout; it has no presenter, so initPresenter returns
 * null.
 */
package com.seltavik.bbmachine.ui.newact;

import com.seltavik.bbmachine.R;
import com.daltelor.BaseActivity;
import com.daltelor.BasePresenter;

public class NewActivity extends BaseActivity {

    @Override
    protected void initView() {
        setPageTitle("丢垃圾流程");
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_newact;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }
}

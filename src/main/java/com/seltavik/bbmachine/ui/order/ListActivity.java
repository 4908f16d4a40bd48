/*
 * Minimal screen that shows R.layout.activity_list with no view setup.
 */
package com.seltavik.bbmachine.ui.order;

import com.seltavik.bbmachine.R;
import com.daltelor.BaseActivity;
import com.daltelor.BasePresenter;

public class ListActivity extends BaseActivity {
    @Override
    protected int initLayoutId() {
        return R.layout.activity_list;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected BasePresenter initPresenter() {
        // Returning null means this screen has no presenter.
        return null;
    }
}

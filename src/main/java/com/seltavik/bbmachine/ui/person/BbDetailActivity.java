/*
 * Supplies the bbdetail layout and its presenter and hides the toolbar title, and its initView
 * does no view setup of its own.
 */
package com.seltavik.bbmachine.ui.person;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.contract.BbDetailContract;
import com.daltelor.BaseActivity;

public class BbDetailActivity extends BaseActivity<BbDetailContract.BbDetailView, BbDetailContract.BbDetailPresenter> {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_bbdetail;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected BbDetailContract.BbDetailPresenter initPresenter() {
        return new BbDetailContract.BbDetailPresenter();
    }

    @Override
    public boolean needToolbarTitle() {
        return false;
    }
}

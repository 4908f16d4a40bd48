/*
 * Shows a single picture: the string in the "network_path" extra goes to a PhotoFragment placed in
 * fl_photo. No presenter is used.
 */
package com.seltavik.bbmachine.ui.circle;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.ui.fragment.PhotoFragment;
import com.daltelor.BaseActivity;
import com.daltelor.BasePresenter;

/**
 * Shows the one picture named by the "network_path" extra.
 */
public class LocalPhotoActivity extends BaseActivity {

    @Override
    protected int initLayoutId() {
        return R.layout.activity_local_photo;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter, since the screen only displays a picture.
        return null;
    }

    @Override
    protected void initView() {
        setPageTitle("查看图片");
        // If the extra is absent, getStringExtra returns null and the fragment is created with
        // null.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.fl_photo, PhotoFragment.newInstance(getIntent().getStringExtra("network_path")))
                .commit();
    }
}

/*
 * Shows a list of pictures as swipeable pages, one PhotoFragment per entry of the "network_path"
 * list, and opens at the page given by "position". No presenter is used.
 */
package com.seltavik.bbmachine.ui.circle;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.ui.fragment.PhotoFragment;
import com.daltelor.BaseActivity;
import com.daltelor.BasePresenter;

import java.util.ArrayList;

/**
 * Pages through the pictures of the "network_path" list, opened at "position".
 */
public class LocalPhotoListActivity extends BaseActivity {
    @BindView(R.id.vp_photo)
    ViewPager vpPhoto;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_local_photo_list;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        setPageTitle("查看图片");
        final ArrayList<String> paths = getIntent().getStringArrayListExtra("network_path");
        // FragmentPagerAdapter keeps fragments it has made, so getItem runs only for pages not yet
        // created.
        vpPhoto.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The page index is the index into paths, so pages follow the list order.
                return PhotoFragment.newInstance(paths.get(position));
            }

            @Override
            public int getCount() {
                return paths.size();
            }
        });
        // Defaults to the first page when "position" is missing; ViewPager clamps an index beyond
        // the last page to the last one.
        vpPhoto.setCurrentItem(getIntent().getIntExtra("position", 0));
    }
}

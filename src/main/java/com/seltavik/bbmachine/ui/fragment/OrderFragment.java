/*
 * Shows three order pages in a ViewPager, each a SortFragment built with its index, under three
 * tappable tabs. The underline views vOne, vTwo and vThree mark the current page: the highlighted
 * one gets main_color and the other two get line. initView fills the page list, hands it to the
 * inner MainPager adapter and attaches the adapter. Swipes recolour the underlines through
 * onPageSelected, and taps do the same through onViewClicked, which also moves the pager.
 */
package com.seltavik.bbmachine.ui.fragment;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.ui.person.SortFragment;
import com.daltelor.BaseFragment;
import com.daltelor.BasePresenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderFragment extends BaseFragment {
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.vp_main)
    ViewPager viewPager;
    @BindView(R.id.v_one)
    View vOne;
    @BindView(R.id.tv_waiting)
    TextView tvWaiting;
    @BindView(R.id.v_two)
    View vTwo;
    @BindView(R.id.v_three)
    View vThree;

    /**
     * Tab titles; the adapter takes its page count from this array's length, not from the fragment
     * list.
     */
    private String[] title = new String[]{"全部", "待处理", "已完成"};
    MainPager mainPager;
    private List<Fragment> mFragmentList = new ArrayList<>();

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void initView() {
        // The pages are SortFragment.newInstance(0..2) in tab order, so the index passed equals
        // the page position.
        mFragmentList.add(SortFragment.newInstance(0));
        mFragmentList.add(SortFragment.newInstance(1));
        mFragmentList.add(SortFragment.newInstance(2));

        // The child fragment manager is used because the pages are nested inside this fragment.
        // setFragmentList must run before setAdapter, because getItem reads the list and would
        // find it null otherwise.
        mainPager = new MainPager(getChildFragmentManager(), Arrays.asList(title));
        mainPager.setFragmentList(mFragmentList);

        viewPager.setAdapter(mainPager);
        // With three pages and a limit of one page on each side, the middle page keeps all three
        // alive, while from an end page the far page's view may be released.
        viewPager.setOffscreenPageLimit(1);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    vOne.setBackgroundColor(getResources().getColor(R.color.main_color));
                    vTwo.setBackgroundColor(getResources().getColor(R.color.line));
                    vThree.setBackgroundColor(getResources().getColor(R.color.line));
                } else if (position == 1) {
                    vOne.setBackgroundColor(getResources().getColor(R.color.line));
                    vTwo.setBackgroundColor(getResources().getColor(R.color.main_color));
                    vThree.setBackgroundColor(getResources().getColor(R.color.line));
                } else {
                    vOne.setBackgroundColor(getResources().getColor(R.color.line));
                    vTwo.setBackgroundColor(getResources().getColor(R.color.line));
                    vThree.setBackgroundColor(getResources().getColor(R.color.main_color));
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @OnClick({R.id.tv_all, R.id.tv_waiting, R.id.tv_down})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                viewPager.setCurrentItem(0);
                vOne.setBackgroundColor(getResources().getColor(R.color.main_color));
                vTwo.setBackgroundColor(getResources().getColor(R.color.line));
                vThree.setBackgroundColor(getResources().getColor(R.color.line));
                break;
            case R.id.tv_waiting:
                viewPager.setCurrentItem(1);
                vOne.setBackgroundColor(getResources().getColor(R.color.line));
                vTwo.setBackgroundColor(getResources().getColor(R.color.main_color));
                vThree.setBackgroundColor(getResources().getColor(R.color.line));
                break;
            case R.id.tv_down:
                viewPager.setCurrentItem(2);
                vOne.setBackgroundColor(getResources().getColor(R.color.line));
                vTwo.setBackgroundColor(getResources().getColor(R.color.line));
                vThree.setBackgroundColor(getResources().getColor(R.color.main_color));
                break;
        }
    }

    /**
     * Adapter that gets its titles through the constructor and its pages through setFragmentList;
     * it keeps references to both lists rather than copies.
     */
    public class MainPager extends FragmentPagerAdapter {
        private List<String> mTitleList;
        private List<Fragment> mFragmentList;

        private MainPager(FragmentManager supportFragmentManager, List<String> titleList) {
            super(supportFragmentManager);
            mTitleList = titleList;
        }

        private void setFragmentList(List<Fragment> fragmentList) {
            mFragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            // With three titles this returns 3, and an empty title list yields 1. Because getItem
            // indexes the fragment list by positions below this count, the two lists must be the
            // same length.
            return mTitleList.size() == 0 ? 1 : mTitleList.size();
        }

        @Nullable
        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are looked up by position, so they must be in the same order as the pages.
            return mTitleList.get(position);
        }
    }
}

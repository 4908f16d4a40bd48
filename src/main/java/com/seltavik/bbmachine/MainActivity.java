/*
 * Home screen with four tabs. initView builds the fragments and tab labels, shows tab 0, reads the
 * app version name, asks the presenter to check for an update and to request the device token, and
 * then handles a possible search intent. A tap on a label calls showTab, which switches fragments
 * and recolours the labels. showDefaultAddress and showUp are presenter callbacks: the first opens
 * the order screen, the second offers an update.
 */
package com.seltavik.bbmachine;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.contract.MainContract;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.UpBean;
import com.seltavik.bbmachine.ui.fragment.BbFragment;
import com.seltavik.bbmachine.ui.fragment.CircleFragment;
import com.seltavik.bbmachine.ui.fragment.OrderFragment;
import com.seltavik.bbmachine.ui.fragment.PersonFragment;
import com.seltavik.bbmachine.ui.order.OrderActivity;
import com.daltelor.BaseActivity;

/**
 * 首页: the four tabs share one container; a tab's fragment is added on first use and then only
 * shown or hidden.
 */
public class MainActivity extends BaseActivity<MainContract.MainView, MainContract.MainPresenter> implements MainContract.MainView {
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.tv_order)
    TextView tvOrder;
    @BindView(R.id.tv_circle)
    TextView tvCircle;
    @BindView(R.id.tv_person)
    TextView tvPerson;

    /**
     * fragments and tabs are parallel arrays: index i holds both the fragment and the label of tab
     * i.
     */
    private Fragment[] fragments;
    private TextView[] tabs;
    /**
     * Index of the tab shown; -1 before the first one.
     */
    private int current = -1;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public boolean needToolbarTitle() {
        return false;
    }

    @Override
    protected MainContract.MainPresenter initPresenter() {
        return new MainContract.MainPresenter();
    }

    @Override
    protected void initView() {
        fragments = new Fragment[]{new BbFragment(), new OrderFragment(), new CircleFragment(), new PersonFragment()};
        tabs = new TextView[]{tvHome, tvOrder, tvCircle, tvPerson};
        showTab(0);
        // If the package lookup fails, the empty version name is still passed to the presenter.
        String versionName = "";
        try {
            versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        presenter.isUpdate(versionName);
        presenter.getDeviceToken(versionName);
        // Checks the starting intent too, not only the intents that arrive later in onNewIntent.
        toSearch(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        toSearch(intent);
    }

    /**
     * SearchActivity's "throw it" arrives with mode "tosearch" and goes on to the order screen.
     */
    private void toSearch(Intent intent) {
        // Calling equals on the constant means a missing extra (null) does not throw.
        if ("tosearch".equals(intent.getStringExtra("mode"))) {
            presenter.getIsOrder();
        }
    }

    private void showTab(int index) {
        // Tapping the tab already shown does nothing and opens no transaction.
        if (index == current) {
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // current is -1 only on the first call, when there is nothing to hide.
        if (current != -1) {
            transaction.hide(fragments[current]);
        }
        if (fragments[index].isAdded()) {
            transaction.show(fragments[index]);
        } else {
            transaction.add(R.id.fl_main, fragments[index]);
        }
        // Run now, so isAdded is already true on the next tap.
        transaction.commitNow();
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(getResources().getColor(i == index ? R.color.main_color : R.color.text_gray));
        }
        // Set after the commit, so the early return above compares against the tab that is really
        // shown.
        current = index;
    }

    @OnClick({R.id.tv_home, R.id.tv_order, R.id.tv_circle, R.id.tv_person})
    public void onViewClicked(View view) {
        // Each label id maps to its index in fragments and tabs; any other id is ignored.
        switch (view.getId()) {
            case R.id.tv_home:
                showTab(0);
                break;
            case R.id.tv_order:
                showTab(1);
                break;
            case R.id.tv_circle:
                showTab(2);
                break;
            case R.id.tv_person:
                showTab(3);
                break;
        }
    }

    @Override
    public void showDefaultAddress(EditAddressBean res) {
        // The same three extras SortFragment gives OrderActivity.
        Intent intent = new Intent(mContext, OrderActivity.class);
        intent.putExtra("areaid", res.getPojo().getAreaId());
        intent.putExtra("address", res.getPojo().getFullName());
        intent.putExtra("addressid", res.getPojo().getId());
        startActivity(intent);
    }

    @Override
    public void showUp(final UpBean bean) {
        // A null bean, or one without the update flag, shows nothing.
        if (bean != null && bean.isIsUpdate()) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("发现新版本 " + bean.getVersion());
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("更新", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // The URL from the response is opened by whichever app handles ACTION_VIEW.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getUrl())));
                }
            });
            builder.show();
        }
    }
}

/*
 * Shows the user's run of consecutive order days, a grid of day entries and a gift dialog. On each
 * resume the presenter is asked for the day count. showDay stores that count in days and shows
 * whether today is booked, hiding the order button when it is. showSysDay replaces the default
 * target of 25 with a parsed value and resizes the grid. The accept button opens GiftActivity once
 * days reaches the target and otherwise loads the gift list into a dialog. The order button
 * fetches the default address and opens OrderActivity with it.
 */
package com.seltavik.bbmachine.ui.order;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.DayAdapter;
import com.seltavik.bbmachine.adapter.GiftAdapter;
import com.seltavik.bbmachine.contract.LianxuContract;
import com.seltavik.bbmachine.model.ContinuousBean;
import com.seltavik.bbmachine.model.DayBean;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.GiftBean;
import com.seltavik.bbmachine.model.NumberBean;
import com.seltavik.bbmachine.ui.newact.GiftActivity;
import com.daltelor.BaseActivity;
import com.ruffian.library.RTextView;

import java.util.ArrayList;
import java.util.List;

public class LianxuActivity extends BaseActivity<LianxuContract.LianxuView, LianxuContract.LianxuPresenter> implements LianxuContract.LianxuView {

    @BindView(R.id.rt_to_order)
    RTextView rtToOrder;
    @BindView(R.id.rt_today)
    RTextView rtToday;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.rv_gift)
    RecyclerView rvGift;
    @BindView(R.id.rt_to_accept)
    RTextView rtToAccept;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.cl_dialog)
    ConstraintLayout clDialog;
    @BindView(R.id.rt_sure)
    RTextView rtSure;
    @BindView(R.id.tv_order_days)
    TextView tvOrderDays;
    @BindView(R.id.tv_lianxu_day)
    TextView tvLianxuDay;
    DayAdapter dayAdapter;
    GiftAdapter giftAdapter;
    List<NumberBean> list = new ArrayList<>();
    /**
     * Set by showDay, and stays 0 until the first reply.
     */
    int days = 0;
    /**
     * The day count the accept button compares against; showSysDay replaces this default.
     */
    int alldays = 25;


    @Override
    protected int initLayoutId() {
        return R.layout.activity_lianxu;
    }

    @Override
    public boolean needStatusBarTransparent() {
        return true;
    }

    @Override
    public boolean needToolbarTitle() {
        return false;
    }

    @Override
    protected void initView() {
        dayAdapter = new DayAdapter(mContext);
        giftAdapter = new GiftAdapter(mContext);
        // Gifts scroll horizontally, while days sit in a grid of five columns.
        rvGift.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
        rvGift.setAdapter(giftAdapter);
        rvData.setLayoutManager(new GridLayoutManager(mContext, 5));
        rvData.setAdapter(dayAdapter);
        // The back icon is wired here rather than through the @OnClick list.
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected LianxuContract.LianxuPresenter initPresenter() {
        return new LianxuContract.LianxuPresenter();
    }

    @Override
    public void showDay(DayBean bean) {
        tvOrderDays.setText("已连续预约" + String.valueOf(bean.getDays()) + "天，继续加油！");
        // When isIsCreate is true, today already has an order, so the order button is hidden and
        // the label reads booked.
        if (bean.isIsCreate()) {
            rtToOrder.setVisibility(View.GONE);
            rtToday.setText("已预约");
        } else {
            rtToOrder.setVisibility(View.VISIBLE);
            rtToday.setText("未预约");
        }
        tvLianxuDay.setText("您已连续下单" + String.valueOf(bean.getDays()) + "天，完成任务即可获得礼品");
        days = bean.getDays();
    }

    @Override
    public void showDefaultAddress(EditAddressBean bean) {
        Intent intent = new Intent(mContext, OrderActivity.class);
        // The default address's area id, full name and id are passed as extras to OrderActivity.
        intent.putExtra("areaid", bean.getPojo().getAreaId());
        intent.putExtra("address", bean.getPojo().getFullName());
        intent.putExtra("addressid", bean.getPojo().getId());
        startActivity(intent);
    }

    @Override
    public void showContinuous(ContinuousBean bean) {
        dayAdapter.setDatas(bean.getList());
    }

    @Override
    public void showGift(GiftBean bean) {
        // The dialog opens even when the list is null or empty; in that case the adapter keeps its
        // earlier items.
        clDialog.setVisibility(View.VISIBLE);
        if (bean.getList() != null && bean.getList().size() > 0)
            giftAdapter.setDatas(bean.getList());
    }

    @Override
    public void showSysDay(String sysDay) {
        // Integer.parseInt throws NumberFormatException on an empty or non-numeric string. For
        // example, "30" makes 30 days the target for opening GiftActivity.
        alldays=Integer.parseInt(sysDay);
        dayAdapter.setLength(alldays);
        dayAdapter.notifyDataSetChanged();
        Log.e("天数",""+alldays);
    }

    @OnClick({R.id.rt_to_order, R.id.rt_to_accept, R.id.rt_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rt_to_order:
                presenter.getDefaultAddress();
                break;
            case R.id.rt_to_accept:
                // With alldays 25, days 25 opens GiftActivity and days 24 shows the gift list
                // dialog. A tap before showDay arrives compares against 0.
                if (days >= alldays)
                    startActivity(new Intent(mContext, GiftActivity.class));
                else
                    presenter.getGiftList();
                break;
            case R.id.rt_sure:
                // The confirm button only hides the dialog; it sends no request.
                clDialog.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The streak is reloaded on every resume, so returning from OrderActivity or GiftActivity
        // refreshes it.
        presenter.getDay();
    }
}

/*
 * Shows one tab of orders in a pull-to-refresh list, with the filter chosen from the "type"
 * argument that newInstance stores. initView turns that type into a page title and a filter string
 * kept in state, then wires up the list, the swipe gesture and the rtYuyue button. onResume and
 * each swipe call onRefresh, which asks the presenter again with the same state. The presenter
 * answers through showOrderList, which fills the adapter or shows the empty layout, and through
 * showDefaultAddress, which opens OrderActivity.
 */
package com.seltavik.bbmachine.ui.person;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.SortAdapter;
import com.seltavik.bbmachine.contract.SortContract;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.model.OrderListBean;
import com.seltavik.bbmachine.ui.order.OrderActivity;
import com.daltelor.BaseFragment;
import com.ruffian.library.RTextView;

public class SortFragment extends BaseFragment<SortContract.SortView, SortContract.SortPresenter> implements SortContract.SortView, SwipeRefreshLayout.OnRefreshListener {


    @BindView(R.id.rv_List)
    RecyclerView rvList;
    SortAdapter sortAdapter;
    @BindView(R.id.tv_wu)
    TextView tvWu;
    @BindView(R.id.layout_noData)
    LinearLayout layoutNoData;
    @BindView(R.id.sl_List)
    SwipeRefreshLayout slList;
    @BindView(R.id.rt_yuyue)
    RTextView rtYuyue;
    /**
     * Filter passed to getOrderList on refresh. It stays empty when the fragment has no arguments.
     */
    String state="";


    /**
     * initView reads this value: 1 selects "Waiting", 2 selects "Already", and any other value,
     * such as the default 0, selects "All".
     */
    public static SortFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        SortFragment fragment = new SortFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void sendRequest() {

    }

    @Override
    protected void initView() {

        // Without arguments no title is set and no request is sent here, but onResume still sends
        // one with the empty state.
        if (getArguments() != null) {
            int type = getArguments().getInt("type", 0);
            if (type == 1) {
                setPageTitle("待处理");
               // state is set to the same literal as the request, so later calls to onRefresh
               // repeat exactly this filter.
               presenter.getOrderList("Waiting");
                state = "Waiting";
            } else if (type == 2) {
                setPageTitle("已处理");
                presenter.getOrderList("Already");
                state = "Already";

            } else {
                setPageTitle("全部");
                presenter.getOrderList("All");
                state = "All";

            }
        }


        slList.setOnRefreshListener(this);
        sortAdapter = new SortAdapter(mContext);
        rvList.setLayoutManager(new LinearLayoutManager(mContext, OrientationHelper.VERTICAL, false));
        rvList.setAdapter(sortAdapter);
        rtYuyue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                presenter.getIsOrder();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume reloads the list with the saved filter whenever the fragment
        // comes back into view, for example after OrderActivity closes.
        onRefresh();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.activity_sort;
    }

    @Override
    protected SortContract.SortPresenter initPresenter() {
        return new SortContract.SortPresenter();
    }

    @Override
    public void showOrderList(OrderListBean orderListBean) {
        // A null bean and an empty list both lead to the empty layout. Only a non-empty list
        // replaces the adapter data.
        if (orderListBean != null && orderListBean.getList().size()>0) {
            sortAdapter.setDatas(orderListBean.getList());
            layoutNoData.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
            if (getArguments() != null) {
                int type = getArguments().getInt("type", 0);
                // The rtYuyue button in the empty layout is hidden only for type 2. Other types
                // and a fragment without arguments show it.
                if (type == 2) {
                    rtYuyue.setVisibility(View.GONE);
                }else{
                    rtYuyue.setVisibility(View.VISIBLE);
                }
            }else{
                rtYuyue.setVisibility(View.VISIBLE);
            }

        }

        // The spinner is stopped in both branches, so a swipe that returns no orders still ends
        // the refresh animation.
        if (slList.isRefreshing()) {
            slList.setRefreshing(false);
        }
    }

    @Override
    public void showDefaultAddress(EditAddressBean res) {
        // Copies area id, full name and id from res.getPojo() into the areaid, address and
        // addressid extras.
        Intent intent = new Intent(mContext, OrderActivity.class);
        intent.putExtra("areaid",res.getPojo().getAreaId());
        intent.putExtra("address",res.getPojo().getFullName());
        intent.putExtra("addressid",res.getPojo().getId());
        startActivity(intent);
    }

    @Override
    public void onRefresh() {
        presenter.getOrderList(state);
    }
}

/*
 * Fragment for a paged list feed with pull-to-refresh, a default address label, and actions to
 * post, block, report and toggle praise. initView asks the presenter for the default address,
 * wires the adapter and listeners, then calls onRefresh to load the first page. The presenter
 * answers through updateListView, stopRefreshOrLoadMore and isLoadMore. Together these decide
 * which list is shown, when spinners stop and whether the load-more footer exists. Results for
 * request codes 8 and 5 come back through onActivityResult.
 */
package com.seltavik.bbmachine.ui.fragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.CircleAdapter;
import com.seltavik.bbmachine.contract.CircleContract;
import com.seltavik.bbmachine.dialog.ReportDialog;
import com.seltavik.bbmachine.model.CircleBean;
import com.seltavik.bbmachine.model.EditAddressBean;
import com.seltavik.bbmachine.ui.circle.CircleActivity;
import com.seltavik.bbmachine.ui.person.AddressActivity;
import com.daltelor.BaseFragment;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;

import java.util.List;

/**
 * 圈子模块
 */
public class CircleFragment extends BaseFragment<CircleContract.CircleView, CircleContract.CirclePresenter> implements CircleContract.CircleView, SwipeRefreshLayout.OnRefreshListener, BaseRecyclerAdapter.OnLoadMoreListener {
    @BindView(R.id.rv_List)
    RecyclerView rvList;
    @BindView(R.id.sl_List)
    SwipeRefreshLayout slList;
    @BindView(R.id.layout_noData)
    LinearLayout layoutNoData;
    @BindView(R.id.ll_location)
    LinearLayout llLocation;
    @BindView(R.id.iv_camera)
    ImageView ivCamera;
    @BindView(R.id.tv_wu)
    TextView tvWu;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    CircleAdapter circleAdapter;

    @Override
    protected CircleContract.CirclePresenter initPresenter() {
        return new CircleContract.CirclePresenter();
    }

    @Override
    protected int initLayoutId() {
        return R.layout.fragment_circle;
    }

    @Override
    protected void initView() {
        presenter.getDefaultAddress();
        ivCamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivityForResult(new Intent(mContext, CircleActivity.class), 8);
            }
        });
        // Block asks for confirmation first. Report opens a ReportDialog tagged "ReportDialog"
        // with the id as a String, but only when a fragment manager is available.
        circleAdapter = new CircleAdapter(mContext, new CircleAdapter.Listener() {
            @Override
            public void block(int id) {
                showDialogs(id);
            }

            @Override
            public void report(int id) {
                if (getFragmentManager() != null) {

                    ReportDialog.newInstance(String.valueOf(id)).show(getFragmentManager(), "ReportDialog");

                }

            }

            @Override
            public void dianzan(int id, int position, boolean isClick) {
                // The praise request is sent and the local flag is flipped to !isClick at once,
                // without waiting for a reply, and then the whole list is redrawn; e.g. isClick
                // true sets praise to false.
                presenter.getPraise(id);
                circleAdapter.getItem(position).setPraise(!isClick);
                circleAdapter.notifyDataSetChanged();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvList.setAdapter(circleAdapter);
        slList.setOnRefreshListener(this);
        // The load-more listener is set here and is later set or removed by isLoadMore, depending
        // on what the presenter reports.
        circleAdapter.setOnLoadMoreListener(this);
        llLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, AddressActivity.class);
                startActivityForResult(intent, 5);
            }
        });
        // The first page is requested right away, through the same path as a pull.
        onRefresh();
    }


    @Override
    protected void sendRequest() {

    }


    @Override
    public void onRefresh() {
        presenter.onRefresh();
    }

    @Override
    public void onLoadMoreRequested() {
        presenter.onLoadMore();
    }

    @Override
    public void updateListView(List<CircleBean.ListBean> list) {
        // A null or empty list shows the no-data layout and hides the list, but the adapter keeps
        // its old items.
        if (list != null && list.size() > 0) {
            layoutNoData.setVisibility(View.GONE);
            rvList.setVisibility(View.VISIBLE);
            circleAdapter.setDatas(list);
        } else {
            layoutNoData.setVisibility(View.VISIBLE);
            rvList.setVisibility(View.GONE);
        }

    }

    @Override
    public void stopRefreshOrLoadMore(boolean isRefresh, boolean isFinish) {
        // A refresh only stops the spinner. A load-more that is not finished scrolls to the last
        // item; e.g. with 20 items in the adapter it scrolls to position 19.
        if (isRefresh) {
            slList.setRefreshing(false);

        } else {
            if (!isFinish) {
                if (circleAdapter != null) {
                    rvList.scrollToPosition(circleAdapter.getItemCount() - 1);
                }
            }
        }
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
        // Turning load-more off removes both the listener and the footer, passing 0 in place of a
        // layout.
        if (isLoadMore) {
            circleAdapter.setOnLoadMoreListener(this);
            circleAdapter.setLoadMoreView(R.layout.base_view_footer_loadmore);
        } else {
            circleAdapter.setOnLoadMoreListener(null);
            circleAdapter.setLoadMoreView(0);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK counts. Code 8 reloads the list after CircleActivity returns, and code 5
        // updates the label when an "area" extra is present; no address id is stored here.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 8) {
                onRefresh();
            } else if (requestCode == 5 && data != null) {
                if (data.getStringExtra("area") != null) {
                    tvAddress.setText(data.getStringExtra("area"));
                }
            }
        }

    }

    /**
     * Confirmation for blocking: only the positive button sends the id, as a String, to
     * presenter.getBlock. With no attached activity, nothing is shown.
     */
    protected void showDialogs(final int id) {
        if (getActivity() != null) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("拉黑后将无法看到该用户的圈子消息");
            builder.setCancelable(false);
            builder.setNegativeButton("取消", null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    presenter.getBlock(String.valueOf(id));
                }
            });
            builder.show();
        }
    }

    @Override
    public void showDefaultAddress(EditAddressBean bean) {
        // Same fallback as in BbFragment: the prompt replaces a null or empty area.
        tvAddress.setText(bean.getPojo().getArea());
        if (TextUtils.isEmpty(bean.getPojo().getArea())) {
            tvAddress.setText("请添加地址");
        }


    }
}

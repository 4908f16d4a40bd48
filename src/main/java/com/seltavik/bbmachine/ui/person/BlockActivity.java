/*
 * Shows the blocked users in a vertical list, and shows a text view in its place when there are
 * none. BaseActivity gets the layout, the presenter and the view setup from the three init
 * methods. initView connects the adapter and its row click to the presenter. The presenter sends
 * results back through showBlockList, which either fills the adapter or switches to the empty
 * text.
 */
package com.seltavik.bbmachine.ui.person;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.BlackAdapter;
import com.seltavik.bbmachine.contract.BlackContract;
import com.seltavik.bbmachine.model.BlackBean;
import com.daltelor.BaseActivity;
import com.daltelor.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * 黑名单: the presenter loads the list on start; tapping a user unblocks them and reloads it.
 */
public class BlockActivity extends BaseActivity<BlackContract.BlackView, BlackContract.BlackPresenter> implements BlackContract.BlackView {
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    BlackAdapter blackAdapter;

    @Override
    protected int initLayoutId() {
        return R.layout.activity_block;
    }

    @Override
    protected BlackContract.BlackPresenter initPresenter() {
        return new BlackContract.BlackPresenter();
    }

    @Override
    protected void initView() {
        setPageTitle("黑名单");
        blackAdapter = new BlackAdapter(mContext);
        blackAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // position indexes the adapter's current data, which showBlockList last set. The
                // row's blackId goes to the presenter as a string.
                presenter.getBlock(String.valueOf(blackAdapter.getItem(position).getBlackId()));
            }
        });
        rvData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rvData.setAdapter(blackAdapter);
    }

    @Override
    public void showBlockList(BlackBean bean) {
        // An empty list shows the empty text and hides the list.
        if (bean != null && bean.getList() != null && bean.getList().size() > 0) {
            blackAdapter.setDatas(bean.getList());
            tvEmpty.setVisibility(View.GONE);
            rvData.setVisibility(View.VISIBLE);
        } else {
            // setDatas is not called on this branch, so the adapter keeps its previous rows; they
            // are only hidden.
            tvEmpty.setVisibility(View.VISIBLE);
            rvData.setVisibility(View.GONE);
        }
    }
}

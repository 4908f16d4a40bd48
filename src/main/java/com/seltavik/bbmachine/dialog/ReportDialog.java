/*
 * Presents a bottom-anchored report sheet that lists two fixed reasons in a vertical list.
 * Choosing either reason shows a success toast and closes the sheet, and a cancel control also
 * closes it. The dialog acts as its own contract view and supplies a report presenter through
 * initPresenter. Outside touches do not close it.
 */
package com.seltavik.bbmachine.dialog;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.adapter.ReportAdapter;
import com.seltavik.bbmachine.contract.ReportContract;
import com.seltavik.bbmachine.model.ReasonBean;
import com.daltelor.adapter.recyclerview.MultiItemTypeAdapter;
import com.daltelor.widget.dialog.BaseDialogFragment;

import java.util.ArrayList;
import java.util.List;

public class ReportDialog extends BaseDialogFragment<ReportContract.ReportView, ReportContract.ReportPresenter> implements ReportContract.ReportView {
    /**
     * This field is static, so it is shared by every instance, and each call to newInstance
     * overwrites it for all ReportDialogs.
     */
    static String circleid = "";

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_data)
    RecyclerView rlData;
    @BindView(R.id.tv_quxiao)
    TextView tvQuxiao;

    ReportAdapter reportAdapter;
    /**
     * Backs the adapter and is populated in initView with the two fixed reasons, at index 0 and
     * index 1.
     */
    List<ReasonBean> list = new ArrayList<>();

    /**
     * The arguments bundle stays empty, so the circle id is held only in the static field.
     */
    public static ReportDialog newInstance(String circleid) {
        Bundle args = new Bundle();
        ReportDialog.circleid = circleid;
        ReportDialog fragment = new ReportDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {
        reportAdapter = new ReportAdapter(mContext);
        ReasonBean reasonBean = new ReasonBean();
        reasonBean.setReason("包含色情内容");
        ReasonBean reasonBean1 = new ReasonBean();
        reasonBean1.setReason("包含反动内容");
        list.add(reasonBean);
        list.add(reasonBean1);
        reportAdapter.setDatas(list);
        rlData.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        rlData.setAdapter(reportAdapter);
        // The handler ignores position, so both reasons lead to the same toast and dismissal.
        reportAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                showSuccessToast("举报成功");
                dismiss();
            }
        });
    }


    @Override
    protected ReportContract.ReportPresenter initPresenter() {
        return new ReportContract.ReportPresenter();
    }

    @Override
    protected boolean canceledOnTouchOutside() {
        return false;
    }

    /**
     * Anchors the sheet at the bottom of the screen.
     */
    @Override
    protected int gravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int initLayoutId() {
        return R.layout.layout_report;
    }


    /**
     * Clicking the content view does nothing, and only the cancel control dismisses the sheet.
     */
    @OnClick({R.id.tv_content, R.id.tv_quxiao})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_content:

                break;
            case R.id.tv_quxiao:
                dismiss();
                break;
        }
    }


}

/*
 * Shows each ReasonBean's reason text in the tv_reson view of a row inflated from item_report.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.ReasonBean;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;

import java.util.ArrayList;

public class ReportAdapter extends BaseRecyclerAdapter<ReasonBean> {

    public ReportAdapter(Context context) {
        // Passes its own new empty list as the starting data, so the adapter holds a list before
        // any items are added.
        super(context, R.layout.item_report, new ArrayList());
    }

    @Override
    protected void convert(ViewHolder holder, ReasonBean reasonBean, int position) {
        holder.setText(R.id.tv_reson,reasonBean.getReason());
    }
}

/*
 * Lists cancel reasons and gives one row the ic_choose background, while the rest use bg_yuan; the
 * marked row is whatever position setRed last stored.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.CancelReasonBean;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;

public class CancelReasonAdapter extends BaseRecyclerAdapter<CancelReasonBean.ListBean> {
    int pos=-1;
    public CancelReasonAdapter(Context context) {
        super(context, R.layout.item_cancel);
    }
    /**
     * Only stores the position. The mark appears the next time rows are bound, so the caller
     * refreshes the list after calling this. The starting value of -1 marks no row.
     */
    public void setRed(int position){
        pos=position;
    }

    @Override
    protected void convert(ViewHolder holder, CancelReasonBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_reason,listBean.getContent());//取消原因
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (pos==position){
            holder.getView(R.id.rt_reson).setBackgroundResource(R.mipmap.ic_choose);
        }else{
            holder.getView(R.id.rt_reson).setBackgroundResource(R.drawable.bg_yuan);
        }
    }
}

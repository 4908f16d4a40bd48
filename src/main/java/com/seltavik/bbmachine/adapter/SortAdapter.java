/*
 * Binds order list entries to rows showing customer, address, creation time, status and an
 * optional days label, and routes taps to either the cancel screen or the detail screen. convert
 * resets every view it touches on each bind, including click listeners that capture the current
 * entry, so a recycled row never keeps a previous order's state or tap target.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.OrderListBean;
import com.seltavik.bbmachine.ui.order.CancelOrderActivity;
import com.seltavik.bbmachine.ui.order.SortDetailActivity;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;

public class SortAdapter extends BaseRecyclerAdapter<OrderListBean.ListBean> {

    public SortAdapter(Context context) {
        super(context, R.layout.item_sort);
    }

    @Override
    protected void convert(ViewHolder holder, final OrderListBean.ListBean baseBean, int position) {
        // Concatenating a null mobile would print the text null, so only the username is shown in
        // that case.
        if (baseBean.getMobile() != null) {
            holder.setText(R.id.tv_user_message,baseBean.getUsername()+" "+baseBean.getMobile());
        } else {
            holder.setText(R.id.tv_user_message,baseBean.getUsername());
        }

        holder.setText(R.id.tv_user_address, baseBean.getAddress());
        holder.setText(R.id.tv_date_time, baseBean.getCreateDate());
        // Each status check puts the literal on the left, so a null status causes no exception and
        // falls through to the last branch; only Waiting makes the cancel icon visible.
        if ("Waiting".equals(baseBean.getOrderStatus())) {
                        //待处理
            holder.setText(R.id.tv_state, "未处理");
            holder.setVisible(R.id.iv_cancel,View.VISIBLE);
            holder.setTextColor(R.id.tv_state, getColor(R.color.sorting));
        }else if ("Processing".equals(baseBean.getOrderStatus())) {
            holder.setText(R.id.tv_state, "处理中");
            holder.setVisible(R.id.iv_cancel,View.GONE);
            holder.setTextColor(R.id.tv_state, getColor(R.color.sorting));
        }else if ("Completed".equals(baseBean.getOrderStatus())) {
            //已完成
            holder.setText(R.id.tv_state, "已处理");
            holder.setTextColor(R.id.tv_state, getColor(R.color.main_color));
            holder.setVisible(R.id.iv_cancel,View.GONE);
        } else if ("Cancel".equals(baseBean.getOrderStatus())) {
            //已取消
            holder.setText(R.id.tv_state, "已取消");
            holder.setTextColor(R.id.tv_state, getColor(R.color.text_gray));
            holder.setVisible(R.id.iv_cancel,View.GONE);
        }else{
            holder.setText(R.id.tv_state, "无法完成");
            holder.setTextColor(R.id.tv_state, getColor(R.color.red));
            holder.setVisible(R.id.iv_cancel,View.GONE);
        }
        holder.setOnClickListener(R.id.iv_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null) {
                    // The cancel screen receives the address, the order id as text, person, phone
                    // and order serial under these extra keys, which it has to read back with the
                    // same names.
                    Intent intent = new Intent(mContext, CancelOrderActivity.class);
                    if (baseBean != null) {
                        intent.putExtra("address", baseBean.getAddress());
                        intent.putExtra("orderid", String.valueOf(baseBean.getId()));
                        intent.putExtra("person",baseBean.getUsername());
                        intent.putExtra("phone",baseBean.getMobile());
                        intent.putExtra("ordersn",baseBean.getSn());
                        // Starting an activity from a context that may not be an Activity requires
                        // FLAG_ACTIVITY_NEW_TASK; the detail tap below sets the same flag.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    }
                }
            }
        });
        holder.setOnClickListener(R.id.v_click, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext != null) {
                    Intent intent = new Intent(mContext, SortDetailActivity.class);
                    // The detail screen gets only the order id, converted to a string in the same
                    // way as the cancel extra.
                    intent.putExtra("orderid", String.valueOf(baseBean.getId()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });

        // The days label is shown only when the entry carries a value; otherwise it is hidden so a
        // recycled row does not show stale text.
        if (baseBean.getDays() != null) {
            holder.setVisible(R.id.tv_lian,View.VISIBLE);
            holder.setText(R.id.tv_lian,baseBean.getDays());
        } else {
            holder.setVisible(R.id.tv_lian,View.GONE);
        }
    }
}

/*
 * Supplies rows inflated from item_order for a list of BaseBean items, with the shared recycler
 * base handling inflation and data; convert writes no item data, so each row keeps the layout as
 * inflated.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;

import com.seltavik.bbmachine.R;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;
import com.daltelor.net.BaseBean;

public class OrderAdapter extends BaseRecyclerAdapter<BaseBean> {

    public OrderAdapter(Context context) {
        super(context, R.layout.item_order);
    }

    @Override
    protected void convert(ViewHolder holder, BaseBean baseBean, int position) {

    }
}

/*
 * Supplies rows inflated from item_red for a list of BlackBean.ListBean entries; convert sets no
 * view, so every row shows the item_red layout unchanged whatever the entry holds.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.BlackBean;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;

public class RedAdapter extends BaseRecyclerAdapter<BlackBean.ListBean> {

    public RedAdapter(Context context) {
        super(context, R.layout.item_red);
    }

    @Override
    protected void convert(ViewHolder holder, BlackBean.ListBean listBean, int position) {

    }
}

/*
 * Shows each string from the list in the tv_think view of a row inflated from item_think; no other
 * view is touched on bind.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;

import com.seltavik.bbmachine.R;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;

public class ThinkAdapter extends BaseRecyclerAdapter<String> {

    public ThinkAdapter(Context context) {
        super(context, R.layout.item_think);
    }

    @Override
    protected void convert(ViewHolder holder, String name, int position) {
        holder.setText(R.id.tv_think, name);
    }
}

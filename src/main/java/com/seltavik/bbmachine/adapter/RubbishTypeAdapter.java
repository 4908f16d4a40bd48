/*
 * Shows each name string in a rounded label whose background depends on a type flag that the
 * caller sets.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;

import com.seltavik.bbmachine.R;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;

public class RubbishTypeAdapter extends BaseRecyclerAdapter<String> {
    /**
     * Defaults to 1, the yellow style; convert reads it on every bind, so a change reaches only
     * rows bound after it.
     */
    private int mType = 1;
    public RubbishTypeAdapter(Context context) {
        super(context, R.layout.item_rubbish_type);
    }

    public void setType(int type) {
        mType = type;
    }

    @Override
    protected void convert(ViewHolder holder, String name, int position) {
        holder.setText(R.id.rt_name, name);
        // Any value other than 1 gives the blue background.
        if (mType == 1) {
            holder.getView(R.id.rt_name).setBackgroundResource(R.drawable.bg_yellow_radius5);
        } else {
            holder.getView(R.id.rt_name).setBackgroundResource(R.drawable.bg_blue_radius5);
        }
    }
}

/*
 * Inflates item_coupon for each BlackBean.ListBean but binds no data, so every row shows only the
 * layout's own content.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.BlackBean;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;

public class CouponAdapter extends BaseRecyclerAdapter<BlackBean.ListBean> {
    public CouponAdapter(Context context) {
        super(context, R.layout.item_coupon);
    }

    @Override
    protected void convert(ViewHolder holder, BlackBean.ListBean listBean, int position) {

    }
}

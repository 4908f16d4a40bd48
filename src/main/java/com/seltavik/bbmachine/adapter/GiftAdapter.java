/*
 * Shows each gift's picture, loaded through GlideHelper into iv_pic; rows have no text and no
 * click handling.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.GiftBean;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;
import com.daltelor.util.GlideHelper;

public class GiftAdapter extends BaseRecyclerAdapter<GiftBean.ListBean> {
    public GiftAdapter(Context context) {
        super(context, R.layout.item_gift);
    }

    @Override
    protected void convert(ViewHolder holder, GiftBean.ListBean listBean, int position) {
        GlideHelper.with(mContext,listBean.getPicture()).into((ImageView) holder.getView(R.id.iv_pic));
    }
}

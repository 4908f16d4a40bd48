/*
 * Lists users as rows with a username and a head image, loaded through GlideHelper with
 * R.mipmap.header passed alongside the URL; rows have no click handling.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.BlackBean;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;
import com.daltelor.util.GlideHelper;

public class BlackAdapter extends BaseRecyclerAdapter<BlackBean.ListBean> {

    public BlackAdapter(Context context) {
        super(context, R.layout.item_adapter);
    }

    @Override
    protected void convert(ViewHolder holder, BlackBean.ListBean listBean, int position) {
        GlideHelper.with(mContext, listBean.getHead_img(),R.mipmap.header, 0).into((ImageView) holder.getView(R.id.iv_head));
        holder.setText(R.id.tv_name,listBean.getUsername());
    }
}

/*
 * Lists gifts by picture and title and lets the user select one. A tap stores its position in pos,
 * passes the gift's title to the Listener and rebinds every row. onBindViewHolder then sets
 * iv_select_niao as selected only on the row whose position equals pos, so at most one row shows
 * as selected. pos starts at -1, so nothing is selected before the first tap.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.GiftBean;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;
import com.daltelor.util.GlideHelper;

public class GiftListAdapter extends BaseRecyclerAdapter<GiftBean.ListBean> {
    int pos=-1;
    private Listener mlistener;

    public GiftListAdapter(Context context,Listener listener) {
        super(context, R.layout.item_gift_list);
        this.mlistener = listener;
    }

    @Override
    protected void convert(final ViewHolder holder, final GiftBean.ListBean gift, final int position) {
        GlideHelper.with(mContext,gift.getPicture()).into((ImageView) holder.getView(R.id.iv_niao));
        holder.setText(R.id.tv_niaoname,gift.getTitle());
        holder.setOnClickListener(R.id.rl_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              pos=position;
                // Marks the tapped row at once; the rebind that follows keeps that mark and clears
                // the previous one.
                holder.getView(R.id.iv_select_niao).setSelected(true);
                mlistener.select(gift.getTitle());
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        if (pos==position){
            holder.getView(R.id.iv_select_niao).setSelected(true);
        }else {
            holder.getView(R.id.iv_select_niao).setSelected(false);

        }
    }
    public interface Listener {
        void select(String gift);
    }

}

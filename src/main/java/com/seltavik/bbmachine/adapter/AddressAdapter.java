/*
 * Binds each address row in a RecyclerView list: the full name, a default marker, and the username
 * and mobile lines. Taps on the row, its edit icon and its delete text go to a Listener supplied
 * by the owner. The adapter keeps no selection state of its own. It only reads each
 * AddressBean.ListBean and hands ids and fields back, so any change to the list has to come from
 * the owner.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;
import android.view.View;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.AddressBean;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;

public class AddressAdapter extends BaseRecyclerAdapter<AddressBean.ListBean> {
    /**
     * Receives every tap callback; set once in the constructor and read only inside the click
     * handlers.
     */
    private Listener mlistener;
  
    public AddressAdapter(Context context, Listener listener) {
        super(context, R.layout.item_address);
        this.mlistener= listener;
    }

    @Override
    protected void convert(ViewHolder holder, final AddressBean.ListBean addressBean, int position) {
        holder.setText(R.id.tv_address_detail, addressBean.getFullName());
        // The default address gets a visible marker and main_color text. Other rows use INVISIBLE
        // rather than GONE, so the marker keeps its space and the rows line up.
        if (addressBean.isIsDefault()) {
            holder.setVisible(R.id.tv_isdefault, View.VISIBLE);
            holder.setTextColor(R.id.tv_address_detail,mContext.getResources().getColor(R.color.main_color));

        } else {
            holder.setVisible(R.id.tv_isdefault, View.INVISIBLE);
            holder.setTextColor(R.id.tv_address_detail,mContext.getResources().getColor(R.color.textColor_large));
        }
        holder.setOnClickListener(R.id.iv_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // areaId is sent as text, e.g. 12 becomes "12". setDefault below gets it as an int.
                mlistener.edit(addressBean.getId(),String.valueOf(addressBean.getAreaId()));
            }
        });
        holder.setOnClickListener(R.id.tv_delete, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlistener.delete(addressBean.getId());
            }
        });
        // A tap anywhere on the row (cl_all) passes every field the row shows back to the owner,
        // so no second lookup by id is needed.
        holder.setOnClickListener(R.id.cl_all, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlistener.setDefault(addressBean.getId(), addressBean.getFullName(), addressBean.getArea(), addressBean.getAreaId(), addressBean.getUsername(),addressBean.getMobile());

            }
        });
        // A null username or mobile hides its view with GONE; an empty string still shows, as a
        // blank line.
        if (addressBean.getUsername()!=null){
            holder.setVisible(R.id.tv_name,View.VISIBLE);
            holder.setText(R.id.tv_name,addressBean.getUsername());
        }else {
            holder.setVisible(R.id.tv_name,View.GONE);

        }
        if (addressBean.getMobile()!=null){
            holder.setVisible(R.id.tv_time,View.VISIBLE);
            holder.setText(R.id.tv_time,addressBean.getMobile());
        }else {
            holder.setVisible(R.id.tv_time,View.GONE);

        }
    }
    /**
     * Implemented by the list's owner; each method gets the id of the tapped address first.
     */
    public interface  Listener{
        void edit(int id, String areaId);
        void delete(int id);
        void setDefault(int id, String fullName, String area, int areaId, String username, String mobile);
    }
}

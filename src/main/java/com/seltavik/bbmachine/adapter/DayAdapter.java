/*
 * Shows a strip of days with a sign icon for each day, treating the item at length - 1 as today.
 * setLength must be called with the list size before binding. length starts at 0, and then no row
 * gets the today icon or label.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.ContinuousBean;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;

public class DayAdapter extends BaseRecyclerAdapter<ContinuousBean.ListBean> {
   private int length=0;
    public DayAdapter(Context context) {
        super(context, R.layout.item_day);
    }

    public void setLength(int length) {
        this.length = length;
    }

    @Override
    protected void convert(ViewHolder holder, ContinuousBean.ListBean listBean, int position) {
        holder.setText(R.id.tv_days,listBean.getDate());
        if (position==length-1){
            holder.getView(R.id.iv_day).setBackgroundResource(R.mipmap.ic_today);
        }
        // A signed day always shows sign. An unsigned day shows ic_today only at length - 1, and
        // unsign everywhere else.
        if (listBean.isIsCreate()) {
            holder.getView(R.id.iv_day).setBackgroundResource(R.mipmap.sign);
        }else if(position==length-1&&!listBean.isIsCreate()){
            holder.getView(R.id.iv_day).setBackgroundResource(R.mipmap.ic_today);
        } else {
            holder.getView(R.id.iv_day).setBackgroundResource(R.mipmap.unsign);
        }
        // With length 7, position 6 reads "今天" and position 5 reads "昨天"; the rest keep
        // getDate().
        if(position==length-1){
         holder.setText(R.id.tv_days,"今天");
        }
        if (position==length-2){
            holder.setText(R.id.tv_days,"昨天");

        }
    }
}

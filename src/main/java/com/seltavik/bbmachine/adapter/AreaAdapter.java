/*
 * Shows areas as buttons and marks the current choice by disabling its RTextView. Before any tap,
 * the marked row is the one whose id, as text, equals defarea. A tap stores its position in pos,
 * tells the Listener and rebinds all rows, so the mark moves to the tapped row.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;
import android.util.Log;
import android.view.View;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.AreaBean;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;
import com.ruffian.library.RTextView;

public class AreaAdapter extends BaseRecyclerAdapter<AreaBean.ListBean> {
    Listener mlistener;
    /**
     * -1 means nothing has been tapped yet, which leaves defarea to decide the marked row.
     */
    int pos = -1;
    RTextView rTextView;
    /**
     * Compared with String.valueOf(id), so an id of 5 matches "5". It must not be null, because
     * equals is called on it.
     */
    private String defarea;

    public AreaAdapter(Context context, String defarea, Listener mlistener) {
        super(context, R.layout.item_area);
        this.defarea = defarea;
        this.mlistener = mlistener;
    }

    @Override
    protected void convert(ViewHolder holder, final AreaBean.ListBean listBean, final int position) {

        holder.setText(R.id.rt_area, listBean.getName());
        rTextView = holder.getView(R.id.rt_area);
        if (defarea.equals(String.valueOf(listBean.getId()))) {
            Log.e("地区", defarea + "地区" + listBean.getId() + listBean.getName());
            rTextView.setEnabled(true);
        }

        // notifyDataSetChanged after choose rebinds every row, so the row disabled before is
        // enabled again.
        holder.getView(R.id.rt_area).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pos = position;
                mlistener.choose(position, listBean);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Applied after the base binding on every bind. The tapped row, or before any tap the default
     * area's row, is disabled and all others are enabled.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        rTextView = holder.getView(R.id.rt_area);

        // Parsed as pos == position || (pos == -1 && id matches), because && binds tighter than
        // ||.
        if (pos == position || pos == -1 && defarea.equals(String.valueOf(getItem(position).getId()))) {
            rTextView.setEnabled(false);
        } else {
            rTextView.setEnabled(true);

        }

    }

    public interface Listener {
        void choose(int position, AreaBean.ListBean listBean);
    }
}

/*
 * Binds topic entries to rows showing a thumbnail, title, view count and creation time.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.TopicBean;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;
import com.daltelor.util.GlideHelper;

public class TopicAdapter extends BaseRecyclerAdapter<TopicBean.ListBean> {

    public TopicAdapter(Context context) {
        super(context, R.layout.item_topic);
    }

    @Override
    protected void convert(ViewHolder holder, TopicBean.ListBean listBean, int position) {
        // The thumbnail is loaded through GlideHelper into iv_pic on every bind, so a recycled row
        // receives the current entry's image.
        GlideHelper.with(mContext, listBean.getThumbnailUrl()).into((ImageView) holder.getView(R.id.iv_pic));
        holder.setText(R.id.tv_topic_content,listBean.getTitle());
        holder.setText(R.id.tv_scan_number,listBean.getViews());
        holder.setText(R.id.tv_time,listBean.getCreateDate());
    }
}

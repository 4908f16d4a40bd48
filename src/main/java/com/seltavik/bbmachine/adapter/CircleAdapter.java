/*
 * Binds posts in a feed: the author's head image, name and time, the text, a grid of pictures and
 * the praise state. Report, block and praise taps go to a Listener. Picture taps bypass the
 * Listener and open LocalPhotoListActivity directly, with the post's full image list and the
 * tapped index. The adapter never changes a post's praise state itself. Once the owner updates the
 * data and rebinds, convert picks the yizan or icon_dianzan icon and the matching text color.
 */
package com.seltavik.bbmachine.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.model.CircleBean;
import com.seltavik.bbmachine.ui.circle.LocalPhotoListActivity;
import com.daltelor.adapter.recyclerview.BaseRecyclerAdapter;
import com.daltelor.adapter.recyclerview.ViewHolder;
import com.daltelor.util.GlideHelper;
import com.daltelor.widget.nine.GlideGridLayout;

import java.util.ArrayList;

public class CircleAdapter extends BaseRecyclerAdapter<CircleBean.ListBean> {
    private Listener mlistener;
    public CircleAdapter(Context context, Listener listener) {
        super(context, R.layout.item_circle);
        this.mlistener= listener;
    }

    @Override
    protected void convert(ViewHolder holder, final CircleBean.ListBean circleBeans, final int position) {
        GlideHelper.with(mContext,circleBeans.getHead_img(), R.mipmap.header, 0).into((ImageView) holder.getView(R.id.iv_head));
        final GlideGridLayout mGrid = holder.getView(R.id.rv_pic);
        holder.setText(R.id.tv_name,circleBeans.getUsername());
        holder.setText(R.id.tv_time,circleBeans.getCreateDate());
        if (circleBeans.isPraise()){
            holder.getView(R.id.iv_dianzna).setBackgroundResource(R.mipmap.yizan);
            holder.setTextColor(R.id.tv_dianzan,getColor(R.color.main_color));
        }else{
            holder.getView(R.id.iv_dianzna).setBackgroundResource(R.mipmap.icon_dianzan);
            holder.setTextColor(R.id.tv_dianzan,getColor(R.color.textColor_large));

        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the content view.
        if (!TextUtils.isEmpty(circleBeans.getContent())) {
            holder.setText(R.id.tv_content, circleBeans.getContent());
            holder.setVisible(R.id.tv_content,View.VISIBLE);
        }else{
            holder.setVisible(R.id.tv_content,View.GONE);
        }

        // The grid shows only for a non-null, non-empty image list; otherwise GONE collapses its
        // space in the row.
        if (circleBeans.getImages()!=null&&circleBeans.getImages().size()>0){
            holder.setVisible(R.id.rv_pic,View.VISIBLE);
            mGrid.setIsShowAll(false);
            mGrid.setSpacing(30);
            mGrid.setUrlList(circleBeans.getImages());
            mGrid.setCallBack(new GlideGridLayout.CallBack() {
                @Override
                public void onPictureOnClick(String url, int pos) {
                    // 查看大图
                    Intent intent = new Intent(mContext, LocalPhotoListActivity.class);
                    // The cast needs getImages() to hold an ArrayList at runtime, because
                    // putStringArrayListExtra accepts only ArrayList.
                    ArrayList<String> list = (ArrayList<String>) circleBeans.getImages();
                    intent.putStringArrayListExtra("network_path", list);
                    intent.putExtra("position", pos);
                    // Lets startActivity run even when mContext is not an Activity context.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            });
        }else{
            holder.setVisible(R.id.rv_pic,View.GONE);

        }
        holder.setOnClickListener(R.id.tv_report, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mlistener.report(circleBeans.getId());
            }
        });
        holder.setOnClickListener(R.id.tv_block, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Block sends the author's userId, while report and dianzan send the post id.
                mlistener.block(circleBeans.getUserId());
            }
        });

        holder.setOnClickListener(R.id.tv_zan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scales the tapped view from 0.5 back up to 1.0 over 200 ms, with scale = 0.5 +
                // value / 200. A value of 0 gives 0.5, 50 gives 0.75 and 100 gives 1.0.
                ValueAnimator va = ValueAnimator.ofFloat(0, 100);
                va.setDuration(200);
                va.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float currentValue = (Float) animation.getAnimatedValue();
                        v.setScaleX(0.5f + currentValue / 200);
                        v.setScaleY(0.5f + currentValue / 200);
                    }
                });
                va.start();
                // Sends isPraise as it was bound, which is the state before this tap, plus the row
                // position so the owner knows which item to update.
                mlistener.dianzan(circleBeans.getId(),position,circleBeans.isPraise());
            }
        });
    }
    public interface Listener{
    void dianzan(int id,int position, boolean isPraise);
    void block(int userId);
    void report(int id);
    }
}

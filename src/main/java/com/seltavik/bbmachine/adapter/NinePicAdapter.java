/*
 * Shows a grid of up to nine picture paths for picking or viewing. For every type except 1, a list
 * of fewer than nine pictures gets a trailing add slot, and each picture cell shows a delete icon.
 * Type 1 shows the pictures only, with no add slot or delete icons. Taps on the add slot or a
 * delete icon reach the OnItemClickListener as "add" or "delete" with the position. A tap on a
 * picture opens LocalPhotoActivity with that single path. setList must run before getItemCount,
 * which reads mList.size().
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltavik.bbmachine.R;
import com.seltavik.bbmachine.ui.circle.LocalPhotoActivity;
import com.daltelor.util.GlideHelper;

import java.util.List;

public class NinePicAdapter extends RecyclerView.Adapter<NinePicAdapter.PictureViewHolder> {

    private Context mContext;
    private List<String> mList;

    private OnItemClickListener mListener;
    private int mType;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public NinePicAdapter(Context context) {
        mContext = context;
    }

    /**
     * Stores the list reference without notifying, so the caller refreshes the RecyclerView after
     * changing it.
     */
    public void setList(List<String> list) {
        mList = list;
    }

    public void setType(int type) {
        mType = type;
    }

    public int getType() {
        return mType;
    }


    @NonNull
    @Override
    public PictureViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return new PictureViewHolder(
                LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_nine_picture, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final PictureViewHolder holder, final int position) {
        // An empty list shows a lone add slot. With type 1, getItemCount returns 0, so only the
        // other types reach this branch.
        if (mList.size() == 0) {
            holder.imageDelete.setVisibility(View.GONE);
            GlideHelper.with(mContext, R.mipmap.ic_add_pic, 4).into(holder.imagePic);
        } else if (mType == 1) {
            holder.imageDelete.setVisibility(View.GONE);
            GlideHelper.with(mContext, mList.get(position),4).into(holder.imagePic);
        } else{
            // With 3 pictures getItemCount is 4, so position 3 is the add slot. With 9 there is no
            // add slot, and every position maps to a picture.
            if (mList.size()<9&&position == getItemCount() - 1) {
                holder.imageDelete.setVisibility(View.GONE);
                GlideHelper.with(mContext, R.mipmap.ic_add_pic,4).into(holder.imagePic);
            } else if (mList.size() > 0) {
                holder.imageDelete.setVisibility(View.VISIBLE);
                GlideHelper.with(mContext, mList.get(position), 4).into(holder.imagePic);
            }
        }


        holder.imageDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.onItemClick(position, "delete");
            }
        });

        holder.imagePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mList.size() == 0) {
                    mListener.onItemClick(position, "add");
                } else if (mList.size()<9&&position == getItemCount() - 1&&mType!=1) {
                    mListener.onItemClick(position, "add");
                } else {
                    Intent intent=new Intent(mContext,LocalPhotoActivity.class);
                    intent.putExtra("network_path",mList.get(position));
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Type 1 never adds a slot. Other types add one only below nine pictures, so 0 gives 1 and
        // 9 gives 9.
        if(mType==1){
            return mList.size();
        }else if (mList.size() < 9) {
            return mList.size() + 1;

        } else {
            return mList.size();

        }
    }

    class PictureViewHolder extends RecyclerView.ViewHolder {
        ImageView imagePic;
        ImageView imageDelete;
        ImageView imageGif;

        public PictureViewHolder(View itemView) {
            super(itemView);
            imagePic = itemView.findViewById(R.id.iv_pic);
            imageDelete = itemView.findViewById(R.id.iv_delete);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, String what);
    }
}

/*
 * Shows a picture picker whose trailing add slot depends on the type. Type 1 shows the list with
 * no add slot or delete icons, type 2 allows up to three pictures, and every other type allows up
 * to four. Through OnItemClickListener, a delete icon reports "delete" and the add slot reports
 * "add". A tap on a picture itself does nothing. mList must be set before the RecyclerView calls
 * getItemCount.
 */
package com.seltavik.bbmachine.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.seltavik.bbmachine.R;
import com.daltelor.util.GlideHelper;

import java.util.List;

public class OneAdapter extends RecyclerView.Adapter<OneAdapter.PictureViewHolder> {

    private Context mContext;
    private List<String> mList;

    private OnItemClickListener mListener;
    private int mType;

    public void setListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public OneAdapter(Context context) {
        mContext = context;
    }

    /**
     * Keeps the caller's list reference and does not notify the RecyclerView, so refresh after
     * calling this or setType.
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
        // An empty list shows only the add slot. Type 1 never gets here, because its item count is
        // then 0.
        if (mList.size() == 0) {
            holder.imageDelete.setVisibility(View.GONE);
            GlideHelper.with(mContext, R.mipmap.ic_add_pic, 4).into(holder.imagePic);
        } else if (mType == 1) {
            holder.imageDelete.setVisibility(View.GONE);
            GlideHelper.with(mContext, mList.get(position),4).into(holder.imagePic);
        } else if (mType == 2) {
            // Type 2 with 2 pictures has 3 items, so position 2 is the add slot and positions 0
            // and 1 show pictures with delete icons. At 3 pictures, every position is a picture.
            if (mList.size()<3&&position == getItemCount() - 1) {
                holder.imageDelete.setVisibility(View.GONE);
                GlideHelper.with(mContext, R.mipmap.ic_add_pic,4).into(holder.imagePic);
            } else if (mList.size() > 0) {
                holder.imageDelete.setVisibility(View.VISIBLE);
                GlideHelper.with(mContext, mList.get(position), 4).into(holder.imagePic);
            }
        }       else {
            // Every other type follows the same rule with a cap of 4.
            if (mList.size()<4&&position == getItemCount() - 1) {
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
                // Reports the position captured when this row was bound.
                mListener.onItemClick(position, "delete");
            }
        });

        holder.imagePic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 2 holds at most 3 pictures, the others at most 4
                int maxSize = mType == 2 ? 3 : 4;
                // A picture tap that matches neither case sends no callback.
                if (mList.size() == 0) {
                    mListener.onItemClick(position, "add");
                }else if (mList.size()<maxSize&&position == getItemCount() - 1&&mType!=1) {
                    mListener.onItemClick(position, "add");
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // The item count is the picture count, plus one add slot while under the type's cap. Type
        // 2 with 1 picture gives 2, type 0 with 4 gives 4, and type 1 always gives the picture
        // count.
        if(mType==1){
            return mList.size();
        }else if (mType == 2) {
            if (mList.size() < 3) {
                return mList.size() + 1;

            } else {
                return mList.size();

            }
        }else {
            if (mList.size() < 4) {
                return mList.size() + 1;

            } else {
                return mList.size();

            }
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

/*
 * Single-layout adapter: positions below mDatas.size() are data rows bound through convert, and
 * when a load-more layout is set, one footer row follows them. The view type decides which layout
 * onCreateViewHolder inflates and whether a click listener is attached. Binding the footer is what
 * triggers the load-more listener.
 */
package com.daltelor.adapter.recyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 单一布局的列表适配器，可在数据之后加一个加载更多的底部条目
 */
public abstract class BaseRecyclerAdapter<T> extends MultiItemTypeAdapter<T> {

    private static final int TYPE_ITEM = 0;
    /**
     * Any value other than TYPE_ITEM would work, as getItemViewType returns only these two.
     */
    private static final int TYPE_LOAD_MORE = Integer.MAX_VALUE - 1;

    protected int mLayoutId;

    /** 底部加载更多布局，0 表示没有 */
    private int mLoadMoreLayoutId;

    private OnLoadMoreListener mOnLoadMoreListener;

    public BaseRecyclerAdapter(Context context, int layoutId) {
        this(context, layoutId, new ArrayList<T>());
    }

    public BaseRecyclerAdapter(Context context, int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
    }

    protected abstract void convert(ViewHolder holder, T t, int position);

    @Override
    public int getItemViewType(int position) {
        // With 5 items and a footer, positions 0 to 4 are items and position 5 is the footer.
        return position < mDatas.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    public int getItemCount() {
        return mDatas.size() + (mLoadMoreLayoutId != 0 ? 1 : 0);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent's context so rows get the activity theme.
        int layoutId = viewType == TYPE_LOAD_MORE ? mLoadMoreLayoutId : mLayoutId;
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        // The footer gets no click listener, so onItemClick never reports the footer position.
        if (viewType != TYPE_LOAD_MORE) {
            setListener(holder);
        }
        return holder;
    }

    /**
     * Binding the footer means it has come into view: that asks the listener for the next page.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_LOAD_MORE) {
            if (mOnLoadMoreListener != null) {
                mOnLoadMoreListener.onLoadMoreRequested();
            }
            return;
        }
        convert(holder, mDatas.get(position), position);
    }

    protected int getColor(int colorRes) {
        return ContextCompat.getColor(mContext, colorRes);
    }

    public void setDatas(List<T> datas) {
        // Keeps the caller's list itself rather than a copy, so later changes to it show after the
        // next notify; null becomes an empty list.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        notifyDataSetChanged();
    }

    public T getItem(int position) {
        // The footer position has no item: per the List contract, get throws
        // IndexOutOfBoundsException there.
        return mDatas.get(position);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        mOnLoadMoreListener = onLoadMoreListener;
    }

    /**
     * @param layoutRes 底部布局，0 移除底部条目
     */
    public void setLoadMoreView(int layoutRes) {
        // Notifies only on a real change; passing 0 removes the footer from getItemCount.
        if (mLoadMoreLayoutId != layoutRes) {
            mLoadMoreLayoutId = layoutRes;
            notifyDataSetChanged();
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMoreRequested();
    }
}

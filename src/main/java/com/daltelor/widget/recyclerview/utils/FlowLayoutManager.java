/*
 * A RecyclerView layout manager that places items left to right, wraps to a new row when the next
 * item would pass the right padding, and scrolls vertically. onLayoutChildren measures every item,
 * stores its rectangle in itemRects, sets contentHeight, and keeps attached only the items that
 * overlap the view. scrollVerticallyBy clamps the offset, and fill lays the visible items out
 * again from the stored rectangles.
 */
package com.daltelor.widget.recyclerview.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 流式布局：从左到右排列，一行放不下时换行，可竖直滚动
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    private final boolean autoMeasure;

    /** 每个条目在内容中的位置（含外边距） */
    private final List<Rect> itemRects = new ArrayList<>();

    private int contentHeight;

    private int verticalOffset;

    /**
     * @param autoMeasure true 时 RecyclerView 按条目计算自身高度（可用于 wrap_content）
     */
    public FlowLayoutManager(Context context, boolean autoMeasure) {
        this.autoMeasure = autoMeasure;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return autoMeasure;
    }

    /**
     * Measures every item to place it, keeps the ones in view and recycles the rest.
     */
    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        itemRects.clear();
        int maxRight = getWidth() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int rowHeight = 0;
        List<View> views = new ArrayList<>();
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            measureChildWithMargins(child, 0, 0);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int width = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            int height = getDecoratedMeasuredHeight(child) + lp.topMargin + lp.bottomMargin;
            // A row wraps only when it already holds an item, so an item wider than the row still
            // gets a row of its own. Example: no padding, width 300, items 120, 120 and 80 wide:
            // the third would end at 320, so it starts a new row at left 0.
            if (left + width > maxRight && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += rowHeight;
                rowHeight = 0;
            }
            itemRects.add(new Rect(left, top, left + width, top + height));
            left += width;
            rowHeight = Math.max(rowHeight, height);
            views.add(child);
        }
        // Each row is as tall as its tallest item, and shorter items sit at the top of their row.
        contentHeight = top + rowHeight + getPaddingBottom();
        // Clamps the offset again, because new data or a new size can make the content shorter
        // than the old offset.
        verticalOffset = Math.max(0, Math.min(verticalOffset, maxOffset()));
        for (int i = 0; i < views.size(); i++) {
            View child = views.get(i);
            Rect rect = itemRects.get(i);
            if (isInView(rect)) {
                layoutDecoratedWithMargins(child, rect.left, rect.top - verticalOffset,
                        rect.right, rect.bottom - verticalOffset);
            } else {
                // Items out of view were attached only so they could be measured, and they go back
                // to the recycler.
                removeAndRecycleView(child, recycler);
            }
        }
    }

    @Override
    public boolean canScrollVertically() {
        return true;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Clamps dy so the offset stays within 0..maxOffset; the return value is the distance
        // actually scrolled. Example: offset 100, maxOffset 150 and dy 80 give a travel of 50.
        int travel = Math.max(-verticalOffset, Math.min(dy, maxOffset() - verticalOffset));
        if (travel == 0) {
            return 0;
        }
        verticalOffset += travel;
        fill(recycler);
        return travel;
    }

    /**
     * Lays out the items in view again at the current offset; scrapped views that stay in view
     * come back without a new bind.
     */
    private void fill(RecyclerView.Recycler recycler) {
        detachAndScrapAttachedViews(recycler);
        // The getItemCount bound covers an adapter that now has fewer items than the rectangles
        // stored by the last full layout.
        for (int i = 0; i < itemRects.size() && i < getItemCount(); i++) {
            Rect rect = itemRects.get(i);
            if (isInView(rect)) {
                View child = recycler.getViewForPosition(i);
                addView(child);
                measureChildWithMargins(child, 0, 0);
                layoutDecoratedWithMargins(child, rect.left, rect.top - verticalOffset,
                        rect.right, rect.bottom - verticalOffset);
            }
        }
        // The scrap left after fill holds the views that scrolled out of sight. The list is copied
        // first, because recycling a scrapped view removes it from the scrap list.
        for (RecyclerView.ViewHolder holder : new ArrayList<>(recycler.getScrapList())) {
            recycler.recycleView(holder.itemView);
        }
    }

    /**
     * With an unspecified height (measuring wrap_content in a scroll view) every item counts as
     * in view.
     */
    private boolean isInView(Rect rect) {
        if (getHeightMode() == View.MeasureSpec.UNSPECIFIED) {
            return true;
        }
        return rect.bottom - verticalOffset > 0 && rect.top - verticalOffset < getHeight();
    }

    private int maxOffset() {
        if (getHeightMode() == View.MeasureSpec.UNSPECIFIED) {
            return 0;
        }
        // Content shorter than the view gives 0, so no scrolling happens.
        return Math.max(0, contentHeight - getHeight());
    }
}

/*
 * Lays out square images in three columns. setUrlList creates one centre-cropped ImageView per
 * url, up to nine unless show-all is set, and starts loading each one through GlideHelper.
 * onMeasure and onLayout size each cell from the available width and place the children row by
 * row, with mSpacing between cells. setIsShowAll only takes effect on the next setUrlList call.
 */
package com.daltelor.widget.nine;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.daltelor.util.GlideHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片：三列，最多九张（setIsShowAll(true) 时显示全部）
 */
public class GlideGridLayout extends ViewGroup {

    private static final int COLUMNS = 3;
    private static final int MAX_COUNT = 9;

    private List<String> mUrlList = new ArrayList<>();
    private boolean mIsShowAll;
    /** px */
    private int mSpacing;
    private CallBack mCallBack;

    public GlideGridLayout(Context context) {
        super(context);
    }

    public GlideGridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GlideGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsShowAll(boolean isShowAll) {
        mIsShowAll = isShowAll;
    }

    /**
     * @param spacing 图片间距 px
     */
    public void setSpacing(int spacing) {
        mSpacing = spacing;
        requestLayout();
    }

    public void setCallBack(CallBack callBack) {
        mCallBack = callBack;
    }

    /**
     * Rebuilds the image views and loads each url; a tap reports the url and its position.
     */
    public void setUrlList(List<String> urlList) {
        mUrlList = urlList == null ? new ArrayList<String>() : urlList;
        removeAllViews();
        // Example: 12 urls give 9 views, or 12 with show-all on; a null list gives an empty list
        // and no views.
        int count = mIsShowAll ? mUrlList.size() : Math.min(mUrlList.size(), MAX_COUNT);
        for (int i = 0; i < count; i++) {
            // Each view captures its own position and url, so a tap reports the values from when
            // the view was built.
            final int position = i;
            final String url = mUrlList.get(i);
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCallBack != null) {
                        mCallBack.onPictureOnClick(url, position);
                    }
                }
            });
            addView(imageView);
            GlideHelper.with(getContext(), url).into(imageView);
        }
    }

    private int cellSize(int width) {
        // Cell size is the width minus the horizontal padding and two gaps, divided by 3, rounded
        // down and never negative. Example: width 330, no padding and spacing 15 give (330 - 30) /
        // 3 = 100.
        return Math.max(0, (width - getPaddingLeft() - getPaddingRight() - mSpacing * (COLUMNS - 1)) / COLUMNS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The spec's size is used whatever its mode, so the grid takes the full width it is
        // offered.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int cell = cellSize(width);
        int childSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childSpec, childSpec);
        }
        int rows = (getChildCount() + COLUMNS - 1) / COLUMNS;
        // Rows are the child count divided by 3, rounded up. For example, 7 children make 3 rows;
        // with cell 100 and spacing 15 that is 3*100 + 2*15 = 330 plus padding. No children give 0
        // rows and just the padding.
        int height = getPaddingTop() + getPaddingBottom() + rows * cell + Math.max(0, rows - 1) * mSpacing;
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cell = cellSize(r - l);
        for (int i = 0; i < getChildCount(); i++) {
            // Child i goes in column i % 3 and row i / 3; for example, child 4 is in column 1, row
            // 1.
            int left = getPaddingLeft() + (i % COLUMNS) * (cell + mSpacing);
            int top = getPaddingTop() + (i / COLUMNS) * (cell + mSpacing);
            getChildAt(i).layout(left, top, left + cell, top + cell);
        }
    }

    public interface CallBack {
        void onPictureOnClick(String url, int pos);
    }
}

/*
 * Custom seek bar that draws a horizontal track split into mSectionCount equal sections, with
 * marks, value labels and a round thumb, and lets the user drag between mMin and mMax. Drawing and
 * touch share trackLeft, trackRight and xOf, so a value maps to the same x in both. A drag reports
 * progress through the listener on every move, then on release snaps to the nearest mark and
 * reports again. Settings change through getConfigBuilder, whose build calls config.
 */
package com.daltelor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 分段拖动条：轨道、分段刻度与滑块，松手后停在最近的刻度
 */
public class SignSeekBar extends View {

    /** sectionTextPosition：每个刻度下方都显示数值；其他值只在两端下方显示 */
    private static final int TEXT_BELOW_SECTION_MARK = 2;

    private float mMin = 0;
    private float mMax = 100;
    private float mProgress = 0;
    /**
     * Default marks fall every 10 units between 0 and 100.
     */
    private int mSectionCount = 10;
    /**
     * ARGB ints; the builder can change the thumb colour, while the track and text colours keep
     * these values.
     */
    private int mThumbColor = Color.parseColor("#2BB673");
    private int mTrackColor = Color.parseColor("#D7D7D7");
    private int mTextColor = Color.parseColor("#666666");
    /** px */
    private int mThumbRadius;
    /**
     * Track stroke width in px; section marks are circles with a radius of 1.5 times this.
     */
    private int mTrackSize;
    private int mSectionTextPosition = TEXT_BELOW_SECTION_MARK;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Set on ACTION_DOWN; MOVE and UP act only while it is true.
     */
    private boolean isDragging;
    private OnProgressChangedListener mProgressListener;

    public SignSeekBar(Context context) {
        this(context, null);
    }

    public SignSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mThumbRadius = ScreenUtil.dip2px(context, 8);
        mTrackSize = ScreenUtil.dip2px(context, 2);
        mPaint.setTextSize(ScreenUtil.sp2px(context, 12));
        // Centre alignment makes drawText's x the middle of each label, so labels sit under their
        // marks.
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The builder starts from the current values; build() applies it.
     */
    public ConfigBuilder getConfigBuilder() {
        ConfigBuilder builder = new ConfigBuilder(this);
        builder.min = mMin;
        builder.max = mMax;
        builder.progress = mProgress;
        builder.sectionCount = mSectionCount;
        builder.thumbColor = mThumbColor;
        // -1 tells config to keep mThumbRadius, which is stored in px while the builder takes dp.
        builder.thumbRadius = -1;
        builder.sectionTextPosition = mSectionTextPosition;
        return builder;
    }

    void config(ConfigBuilder builder) {
        mMin = builder.min;
        mMax = builder.max;
        // At least one section, so the divisions by mSectionCount in onDraw and snapToSection
        // never divide by zero.
        mSectionCount = Math.max(1, builder.sectionCount);
        mThumbColor = builder.thumbColor;
        if (builder.thumbRadius >= 0) {
            mThumbRadius = ScreenUtil.dip2px(getContext(), builder.thumbRadius);
        }
        mSectionTextPosition = builder.sectionTextPosition;
        // Progress is clamped into range, e.g. with min 0 and max 10, a progress of 15 becomes 10.
        mProgress = Math.min(mMax, Math.max(mMin, builder.progress));
        // requestLayout because a new thumb radius changes the measured height; invalidate to
        // redraw.
        requestLayout();
        invalidate();
    }

    public void setOnProgressChangedListener(OnProgressChangedListener listener) {
        mProgressListener = listener;
    }

    public int getProgress() {
        // Math.round rounds half up, e.g. 37.5 gives 38.
        return Math.round(mProgress);
    }

    /** 保留一位小数 */
    public float getProgressFloat() {
        // E.g. 37.26 times 10 is 372.6, which rounds to 373, giving 37.3.
        return Math.round(mProgress * 10) / 10f;
    }

    /** The thumb never draws smaller than the section marks. */
    private float thumbRadius() {
        // With the defaults at density 2, the thumb is 16px and the track 4px, so max(16, 12) =
        // 16.
        return Math.max(mThumbRadius, mTrackSize * 3);
    }

    private float trackLeft() {
        // The inset leaves room for the thumb at either end and for the centred end labels, using
        // the text size as their half-width estimate.
        return getPaddingLeft() + Math.max(thumbRadius(), mPaint.getTextSize());
    }

    private float trackRight() {
        return getWidth() - getPaddingRight() - Math.max(thumbRadius(), mPaint.getTextSize());
    }

    private float xOf(float value) {
        // Linear map, e.g. with min 0, max 100 and a track from 20 to 220, value 25 gives 20 +
        // 0.25 * 200 = 70.
        return trackLeft() + (value - mMin) / (mMax - mMin) * (trackRight() - trackLeft());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 180dp is the preferred width, used when the parent does not impose an exact one.
        int width = resolveSize(ScreenUtil.dip2px(getContext(), 180), widthMeasureSpec);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        // Room for the thumb diameter, a gap of twice the track size and one line of label text.
        int height = (int) (getPaddingTop() + thumbRadius() * 2 + mTrackSize * 2
                + (fm.descent - fm.ascent) + getPaddingBottom());
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getPaddingTop() + thumbRadius();
        float left = trackLeft();
        float right = trackRight();
        float thumbX = xOf(mProgress);

        mPaint.setStrokeWidth(mTrackSize);
        mPaint.setColor(mThumbColor);
        // The part left of the thumb is in the thumb colour, the rest in the track colour.
        canvas.drawLine(left, cy, thumbX, cy, mPaint);
        mPaint.setColor(mTrackColor);
        canvas.drawLine(thumbX, cy, right, cy, mPaint);

        // Label baseline: ascent is negative, so subtracting it puts the top of the text just
        // under the gap below the thumb.
        float textY = cy + thumbRadius() + mTrackSize * 2 - mPaint.getFontMetrics().ascent;
        for (int i = 0; i <= mSectionCount; i++) {
            // E.g. 0 to 100 with 4 sections gives marks at 0, 25, 50, 75 and 100.
            float value = mMin + (mMax - mMin) * i / mSectionCount;
            float x = xOf(value);
            mPaint.setColor(value <= mProgress ? mThumbColor : mTrackColor);
            canvas.drawCircle(x, cy, mTrackSize * 1.5f, mPaint);
            // Labels go at every mark in mode TEXT_BELOW_SECTION_MARK, otherwise only at both
            // ends.
            if (mSectionTextPosition == TEXT_BELOW_SECTION_MARK || i == 0 || i == mSectionCount) {
                mPaint.setColor(mTextColor);
                canvas.drawText(format(value), x, textY, mPaint);
            }
        }

        mPaint.setColor(mThumbColor);
        // Drawn last so the thumb covers the track and marks beneath it.
        canvas.drawCircle(thumbX, cy, thumbRadius(), mPaint);
    }

    private static String format(float value) {
        // Rounded to one decimal; whole values drop the fraction, e.g. 20.0 prints 20 and 12.5
        // prints 12.5.
        float rounded = Math.round(value * 10) / 10f;
        return rounded == (int) rounded ? String.valueOf((int) rounded) : String.valueOf(rounded);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled bar returns false so the events go elsewhere.
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                isDragging = true;
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the gesture during the drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    moveTo(event.getX());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isDragging) {
                    isDragging = false;
                    // Only UP gets this callback, with the unsnapped value such as 37; CANCEL
                    // still snaps without it.
                    if (event.getActionMasked() == MotionEvent.ACTION_UP && mProgressListener != null) {
                        mProgressListener.getProgressOnActionUp(this, getProgress(), getProgressFloat());
                    }
                    snapToSection();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    private void moveTo(float x) {
        // Touches outside the track clamp to the ends, e.g. an x left of trackLeft gives ratio 0
        // and progress mMin.
        float ratio = (x - trackLeft()) / (trackRight() - trackLeft());
        ratio = Math.min(1, Math.max(0, ratio));
        mProgress = mMin + ratio * (mMax - mMin);
        invalidate();
        if (mProgressListener != null) {
            mProgressListener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
        }
    }

    /**
     * 松手后停在最近的刻度，再报告最终进度
     */
    private void snapToSection() {
        // E.g. 0 to 100 in 10 sections gives sectionValue 10, and progress 37 gives round(3.7) =
        // 4, so progress becomes 40.
        float sectionValue = (mMax - mMin) / mSectionCount;
        int section = Math.round((mProgress - mMin) / sectionValue);
        mProgress = mMin + section * sectionValue;
        invalidate();
        if (mProgressListener != null) {
            // Both callbacks get the snapped value, in this order, after getProgressOnActionUp.
            mProgressListener.onProgressChanged(this, getProgress(), getProgressFloat(), true);
            mProgressListener.getProgressOnFinally(this, getProgress(), getProgressFloat(), true);
        }
    }

    /**
     * Collects settings until build; fields not set keep the values getConfigBuilder copied in.
     */
    public static class ConfigBuilder {

        private final SignSeekBar signSeekBar;
        float min;
        float max;
        float progress;
        int sectionCount;
        int thumbColor;
        /** dp，-1 表示不变 */
        int thumbRadius;
        int sectionTextPosition;

        ConfigBuilder(SignSeekBar signSeekBar) {
            this.signSeekBar = signSeekBar;
        }

        public ConfigBuilder min(float min) {
            this.min = min;
            return this;
        }

        public ConfigBuilder max(float max) {
            this.max = max;
            return this;
        }

        public ConfigBuilder progress(float progress) {
            this.progress = progress;
            return this;
        }

        public ConfigBuilder sectionCount(int sectionCount) {
            this.sectionCount = sectionCount;
            return this;
        }

        public ConfigBuilder thumbColor(int thumbColor) {
            this.thumbColor = thumbColor;
            return this;
        }

        /**
         * @param thumbRadius dp
         */
        public ConfigBuilder thumbRadius(int thumbRadius) {
            this.thumbRadius = thumbRadius;
            return this;
        }

        /**
         * @param sectionTextPosition 2：每个刻度下方显示数值；其他：只在两端显示
         */
        public ConfigBuilder sectionTextPosition(int sectionTextPosition) {
            this.sectionTextPosition = sectionTextPosition;
            return this;
        }

        public void build() {
            signSeekBar.config(this);
        }
    }

    /**
     * On release the calls come as getProgressOnActionUp, onProgressChanged, then
     * getProgressOnFinally; fromUser is always true in this class.
     */
    public interface OnProgressChangedListener {

        void onProgressChanged(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);

        void getProgressOnActionUp(SignSeekBar signSeekBar, int progress, float progressFloat);

        void getProgressOnFinally(SignSeekBar signSeekBar, int progress, float progressFloat, boolean fromUser);
    }
}

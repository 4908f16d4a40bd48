/*
 * Draws a 270-degree arc that turns once per second while the view is attached and shown. A
 * ValueAnimator writes the start angle into mStartAngle and invalidates; onDraw draws the arc from
 * that angle inside the largest centred square that fits within the padding. The attach, detach
 * and visibility callbacks create or cancel the animator, so it stops whenever the view is
 * detached or hidden.
 */
package com.daltelor.widget.material;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.daltelor.util.ScreenUtil;

/**
 * 圆形加载进度：旋转的圆弧，显示时转动
 */
public class MaterialCircleProgressBar extends View {

    /**
     * Stroke paint with round caps; its stroke width also sets the inset in onDraw.
     */
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mOval = new RectF();
    private ValueAnimator mAnimator;
    private float mStartAngle;

    public MaterialCircleProgressBar(Context context) {
        this(context, null);
    }

    public MaterialCircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MaterialCircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeWidth(ScreenUtil.dip2px(context, 3));
        mPaint.setColor(Color.parseColor("#2BB673"));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = ScreenUtil.dip2px(getContext(), 40);
        // resolveSize keeps 40dp under UNSPECIFIED, caps it at the limit under AT_MOST, and takes
        // the exact size under EXACTLY.
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The oval is inset by half the stroke so the stroke, which is centred on the oval's edge,
        // is not clipped. Example: a 40x30 area with no padding and a 3px stroke gives side 30,
        // left 5 and top 0, so the oval runs from (6.5, 1.5) to (33.5, 28.5).
        float inset = mPaint.getStrokeWidth() / 2;
        float side = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - side) / 2;
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - side) / 2;
        mOval.set(left + inset, top + inset, left + side - inset, top + side - inset);
        // The sweep stays at 270 degrees, leaving a 90-degree gap that turns with mStartAngle.
        canvas.drawArc(mOval, mStartAngle, 270, false, mPaint);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        updateAnimation();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        updateAnimation();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        updateAnimation();
    }

    /**
     * Turns only while attached and shown.
     */
    private void updateAnimation() {
        // isShown needs a window and checks the visibility of this view and every ancestor.
        // Calling this repeatedly does no harm: a running animator is kept, and a stopped one is
        // dropped, so the next show starts a fresh one from 0.
        boolean run = isAttachedToWindow() && isShown();
        if (run && mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0, 360);
            mAnimator.setDuration(1000);
            mAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mAnimator.setInterpolator(new LinearInterpolator());
            mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mStartAngle = (Float) animation.getAnimatedValue();
                    invalidate();
                }
            });
            mAnimator.start();
        } else if (!run && mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
    }
}

package com.ruffian.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Stand-in for the unserved com.ruffian.library (RTextView): a TextView drawn on a rounded
 * rectangle with a border. XML (app namespace): border_color_normal, border_width_normal (1dp if
 * not given), corner_radius, background_normal. setBorderColorNormal and setBackgroundColor
 * redraw it with the new colour, keeping the rest.
 */
public class RTextView extends AppCompatTextView {

    private int borderColor = Color.TRANSPARENT;
    private int borderWidth;
    private float cornerRadius;
    private int backgroundColor = Color.TRANSPARENT;

    public RTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RTextView);
        borderColor = a.getColor(R.styleable.RTextView_border_color_normal, Color.TRANSPARENT);
        borderWidth = a.getDimensionPixelSize(R.styleable.RTextView_border_width_normal,
                Math.round(getResources().getDisplayMetrics().density));
        cornerRadius = a.getDimension(R.styleable.RTextView_corner_radius, 0);
        backgroundColor = a.getColor(R.styleable.RTextView_background_normal, Color.TRANSPARENT);
        // Without any of these attributes the view keeps the background its XML gave it.
        boolean styled = a.getIndexCount() > 0;
        a.recycle();
        if (styled) {
            updateBackground();
        }
    }

    public void setBorderColorNormal(int color) {
        borderColor = color;
        updateBackground();
    }

    @Override
    public void setBackgroundColor(int color) {
        backgroundColor = color;
        updateBackground();
    }

    private void updateBackground() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(backgroundColor);
        drawable.setCornerRadius(cornerRadius);
        drawable.setStroke(borderWidth, borderColor);
        setBackground(drawable);
    }
}

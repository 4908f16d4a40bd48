package com.noober.background;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

/**
 * Stand-in for the unserved com.noober.background library. inject(Activity), called before
 * super.onCreate, installs a layout inflater factory on the activity that still creates views
 * through AppCompat (so its view substitution keeps working; AppCompat then logs that a factory is
 * already installed) and gives any view whose XML carries bl_solid_color, bl_corners_radius,
 * bl_stroke_color or bl_stroke_width (app namespace) a GradientDrawable background built from
 * them (stroke width 1dp if not given). Views without these attributes are left to the default
 * inflation.
 */
public class BackgroundLibrary {

    private static final String[] PREFIXES = {"android.widget.", "android.view.", "android.webkit."};

    public static void inject(Activity activity) {
        final AppCompatDelegate delegate = activity instanceof AppCompatActivity
                ? ((AppCompatActivity) activity).getDelegate() : null;
        LayoutInflater.from(activity).setFactory2(new LayoutInflater.Factory2() {
            @Override
            public View onCreateView(View parent, String name, Context context, AttributeSet attrs) {
                View view = delegate == null ? null : delegate.createView(parent, name, context, attrs);
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.background);
                if (a.getIndexCount() > 0) {
                    if (view == null) {
                        view = createView(name, context, attrs);
                    }
                    if (view != null) {
                        view.setBackground(createDrawable(a, context));
                    }
                }
                a.recycle();
                return view;
            }

            @Override
            public View onCreateView(String name, Context context, AttributeSet attrs) {
                return onCreateView(null, name, context, attrs);
            }
        });
    }

    /** Creates a view AppCompat does not substitute; null leaves it to the default inflation. */
    private static View createView(String name, Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        try {
            if (name.indexOf('.') >= 0) {
                return inflater.createView(name, null, attrs);
            }
            for (String prefix : PREFIXES) {
                try {
                    return inflater.createView(name, prefix, attrs);
                } catch (ClassNotFoundException e) {
                    // try the next package
                }
            }
        } catch (ClassNotFoundException e) {
            // the default inflation reports it
        }
        return null;
    }

    private static GradientDrawable createDrawable(TypedArray a, Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(a.getColor(R.styleable.background_bl_solid_color, Color.TRANSPARENT));
        drawable.setCornerRadius(a.getDimension(R.styleable.background_bl_corners_radius, 0));
        if (a.hasValue(R.styleable.background_bl_stroke_color)) {
            drawable.setStroke(a.getDimensionPixelSize(R.styleable.background_bl_stroke_width,
                    Math.round(context.getResources().getDisplayMetrics().density)),
                    a.getColor(R.styleable.background_bl_stroke_color, Color.TRANSPARENT));
        }
        return drawable;
    }
}

/*
 * Shows short toasts, optionally marked with a small coloured circle left of the text. The three
 * public methods differ only in the dot colour they pass to show, and 0 means no dot.
 */
package com.daltelor.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.daltelor.util.ScreenUtil;

/**
 * 提示：警告、成功、无图标
 */
public class CustomToast {

    /**
     * Show reads a colour of 0 (fully transparent) as "no icon", so that value cannot be used as a
     * dot colour.
     */
    private static final int WARN_COLOR = Color.parseColor("#F5A623");
    private static final int SUCCESS_COLOR = Color.parseColor("#2BB673");

    public static void showWarnToast(Context context, String msg) {
        show(context, msg, WARN_COLOR);
    }

    public static void showSuccessToast(Context context, String msg) {
        show(context, msg, SUCCESS_COLOR);
    }

    public static void showNonIconToast(Context context, String msg) {
        show(context, msg, 0);
    }

    /**
     * An empty message shows nothing. The icon is a coloured dot left of the text, added only
     * when the toast has its own text view.
     */
    private static void show(Context context, String msg, int iconColor) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        View view = toast.getView();
        // toast.getView() may be null; then no dot is added and the toast is shown with plain
        // text.
        TextView message = view == null ? null : view.findViewById(android.R.id.message);
        if (iconColor != 0 && message != null) {
            // 8dp is both the dot's diameter and the gap between the dot and the text.
            int size = ScreenUtil.dip2px(context, 8);
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(iconColor);
            dot.setSize(size, size);
            message.setCompoundDrawablesWithIntrinsicBounds(dot, null, null, null);
            message.setCompoundDrawablePadding(size);
        }
        toast.show();
    }
}

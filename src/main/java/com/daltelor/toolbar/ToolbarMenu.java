/*
 * Text view styled as a title bar menu item: centred text with 12dp side padding, 14sp in
 * textColor_large, filling the bar's height. setTitle returns the menu for chaining, and
 * setCompatIcon adds an icon on the left.
 */
package com.daltelor.toolbar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatTextView;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.daltelor.R;
import com.daltelor.util.ScreenUtil;

/**
 * 标题栏右侧菜单
 */
public class ToolbarMenu extends AppCompatTextView {

    public ToolbarMenu(Context context) {
        super(context);
        // Params are set here so callers can cast getLayoutParams() before the menu is added.
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        setGravity(Gravity.CENTER);
        int padding = ScreenUtil.dip2px(context, 12);
        setPadding(padding, 0, padding, 0);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setTextColor(ContextCompat.getColor(context, R.color.textColor_large));
    }

    public ToolbarMenu setTitle(String title) {
        setText(title);
        return this;
    }

    /**
     * 在文字左侧显示图标
     */
    public void setCompatIcon(int drawableRes) {
        Drawable drawable = AppCompatResources.getDrawable(getContext(), drawableRes);
        // Places the icon on the left at its intrinsic size and clears any top, right or bottom
        // drawable; AppCompatResources also loads vector drawables on older platforms.
        setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}

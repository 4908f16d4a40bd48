/*
 * Title bar built in code as a FrameLayout with three 48dp-tall children: a navigation icon pinned
 * to the start, a centred single-line title, and a horizontal LinearLayout of ToolbarMenu items
 * pinned to the end. The icon stays hidden until setNavigationIcon. Menus are added, replaced or
 * removed by position through addMenu, editMenu and removeMenu.
 */
package com.daltelor.toolbar;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daltelor.R;
import com.daltelor.util.ScreenUtil;

/**
 * 标题栏：左侧返回图标，居中标题，右侧菜单
 */
public class ToolbarLayout extends FrameLayout {

    private ImageView navigationView;

    private TextView titleView;

    private LinearLayout menuLayout;

    public ToolbarLayout(Context context) {
        super(context);
        // 48dp in px, e.g. 96 at density 2; also the icon's square size and the title's side
        // margins.
        int height = ScreenUtil.dip2px(context, 48);

        navigationView = new ImageView(context);
        navigationView.setScaleType(ImageView.ScaleType.CENTER);
        navigationView.setVisibility(GONE);
        addView(navigationView, new LayoutParams(height, height, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setTextColor(ContextCompat.getColor(context, R.color.textColor_large));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.CENTER);
        titleParams.leftMargin = height;
        // Equal margins keep the text centred while leaving the 48dp icon slot free; a menu wider
        // than 48dp can still overlap a long title, since FrameLayout children may overlap.
        titleParams.rightMargin = height;
        addView(titleView, titleParams);

        menuLayout = new LinearLayout(context);
        menuLayout.setOrientation(LinearLayout.HORIZONTAL);
        menuLayout.setGravity(Gravity.CENTER_VERTICAL);
        addView(menuLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, height, Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public void setNavigationIcon(int resId) {
        navigationView.setImageResource(resId);
        navigationView.setVisibility(VISIBLE);
    }

    /**
     * Setting a listener does not show the icon; only setNavigationIcon makes it visible.
     */
    public void setNavigationOnClickListener(View.OnClickListener listener) {
        navigationView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Appended left to right in argument order; a menu that already has a parent makes addView
     * throw IllegalStateException.
     */
    public void addMenu(ToolbarMenu... menus) {
        for (ToolbarMenu menu : menus) {
            menuLayout.addView(menu);
        }
    }

    /**
     * Replaces the shown menu that has the same view id (setId) at its position; a menu already
     * shown is just laid out again, and one with no match is added at the end.
     */
    public void editMenu(ToolbarMenu menu) {
        if (menu.getParent() == menuLayout) {
            menu.requestLayout();
            return;
        }
        for (int i = 0; i < menuLayout.getChildCount(); i++) {
            // Menus without an id never match, so they fall through to being appended.
            if (menu.getId() != View.NO_ID && menuLayout.getChildAt(i).getId() == menu.getId()) {
                menuLayout.removeViewAt(i);
                menuLayout.addView(menu, i);
                return;
            }
        }
        menuLayout.addView(menu);
    }

    /**
     * @param index 菜单位置，从左往右 0 开始
     */
    public void removeMenu(int index) {
        // An out-of-range index is ignored.
        if (index >= 0 && index < menuLayout.getChildCount()) {
            menuLayout.removeViewAt(index);
        }
    }
}

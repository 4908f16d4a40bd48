/*
 * Sets system bar colours on API 21 and above; on older versions every method does nothing.
 * setStatusBarTransparent and setColor both clear the translucent-status flag and turn on
 * FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS, because setStatusBarColor only takes effect when the window
 * draws the bar background itself. The transparent variant also lets the content lay out under the
 * status bar.
 */
package com.daltelor.util.statusBar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏与导航栏颜色
 */
public class MyStatusBarUtil {

    /**
     * 透明状态栏，布局延伸到状态栏下
     */
    public static void setStatusBarTransparent(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            // LAYOUT_FULLSCREEN puts the content under the status bar; LAYOUT_STABLE keeps the
            // reported insets the same when the bars hide or show.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Unlike setStatusBarTransparent, leaves system UI visibility alone, so the content stays
     * below the status bar.
     */
    public static void setColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 虚拟按键栏设为黑色
     */
    public static void setNavigationBarDark(Window window) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(Color.BLACK);
        }
    }
}

package com.umeng.analytics;

import android.content.Context;

/**
 * Plain stand-in for the Umeng analytics SDK, an outside service this machine cannot reach and
 * that is not rebuilt here. It records nothing remote: it only notes which page is in front.
 */
public class MobclickAgent {

    private static String currentPage;

    public static void onResume(Context context) {
        currentPage = context.getClass().getName();
    }

    public static void onPause(Context context) {
        currentPage = null;
    }
}

package com.umeng.message;

import android.content.Context;

/**
 * Plain stand-in for the Umeng push SDK, an outside service this machine cannot reach and that is
 * not rebuilt here. It records and receives nothing remote.
 */
public class PushAgent {

    private static PushAgent instance;

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    /** Marks the app as started for push; with no push service there is nothing to do. */
    public void onAppStart() {
    }
}

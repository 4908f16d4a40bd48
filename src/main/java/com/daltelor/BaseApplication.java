/*
 * Application subclass that only calls through to the base onCreate.
 */
package com.daltelor;

import android.app.Application;

public class BaseApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
    }
}

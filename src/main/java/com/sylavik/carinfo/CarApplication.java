/*
 * Stores the application context in a static field when the app starts, so getContext can supply
 * it to code that has no Context of its own.
 */
package com.sylavik.carinfo;

import android.app.Application;
import android.content.Context;

public class CarApplication extends Application {

    private static Context context;

    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }
}

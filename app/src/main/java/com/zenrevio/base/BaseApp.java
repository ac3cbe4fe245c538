/*
 * Application that stores itself as a static instance, starts CrashMonitor, and runs one security
 * check on the first activity created.
 */
package com.zenrevio.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.torranix.CrashMonitor;
import com.torranix.Ui.CardView.SecurityCheckHelper;

public class BaseApp extends Application {

    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before CrashMonitor starts, so getInstance already returns this app to any code that
        // the start call reaches.
        instance = this;
        CrashMonitor.getInstance().start(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // Unregistering inside the first callback makes the check run only for the first
                // activity created in the process. Later activities, including recreated ones, are
                // not checked.
                unregisterActivityLifecycleCallbacks(this);
                SecurityCheckHelper.checkActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }
}

package com.zenrevio.base;

import android.app.Application;

import com.torranix.CrashMonitor;

public class BaseApp extends Application {

    private static BaseApp instance;

    public static BaseApp getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        CrashMonitor.getInstance().start(this);
    }
}

/*
 * Application base class: after the base context is attached it runs a startup hook, and in
 * onCreate it publishes itself statically and sets the server client type.
 */
package com.selsarix.link.base;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import app.network2.ServerConfig;

import app.startup.AppAttachHelper;

import app.support.AppContext;

public abstract class BaseApplication extends MultiDexApplication {
    public static BaseApplication instance = null;

    public static final Boolean DEBUG = false;

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        AppAttachHelper.attach(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppContext.setContext(this);
        ServerConfig.clientType = "GuanWang";
    }

    /**
     * Returns null until onCreate has run, so code called from attachBaseContext gets no context
     * here.
     */
    public static Context getContext() {
        return instance;
    }

}

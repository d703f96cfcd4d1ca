/*
 * Starts the app: after the framework's own onCreate, builds a PushUtil over this application and
 * calls initTag once.
 */
package com.miremex;

import android.app.Application;

import com.miremex.common.util.push.PushUtil;

/**
 * The app's start: registers the saved push tags and applies the notification style.
 */
public class MainApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        new PushUtil(this).initTag();
    }
}

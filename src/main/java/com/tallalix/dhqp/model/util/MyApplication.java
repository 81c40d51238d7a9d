/*
 * Application subclass that keeps itself in a static field so helpers without a Context, such as
 * PreferencesHelper, can reach one. It also initializes the AVOSCloud client at startup and holds
 * the status-bar height that BaseActivity records.
 */
package com.tallalix.dhqp.model.util;

import android.app.Application;
import android.content.Context;

import com.avos.avoscloud.AVOSCloud;

public class MyApplication extends Application {
    private static Context context;

    private int status_height;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before anything else runs; until then getContext() returns null.
        context = this;

        AVOSCloud.initialize(getContext(),
                "YOUR_APP_ID",
                "YOUR_APP_KEY");

        AVOSCloud.setDebugLogEnabled(true);
    }


    public static Context getContext() {
        return context;
    }

    public int getStatus_height() {
        return status_height;
    }

    public void setStatus_height(int status_height) {
        this.status_height = status_height;
    }
}

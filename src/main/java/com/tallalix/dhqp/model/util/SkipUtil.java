/*
 * Singleton that starts other activities from whichever Activity last called getInstance, always
 * through startActivityForResult. Because that Activity is kept in a static field, each call site
 * passes its current Activity to getInstance right before starting.
 */
package com.tallalix.dhqp.model.util;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;
import java.util.Map;

public class SkipUtil {
    private static Activity activity;
    private static volatile SkipUtil skipUtil = null;

    private SkipUtil() {
    }

    public static SkipUtil getInstance(Activity currentActivity) {
        // Updated on every call, even when the singleton already exists, so launches always come
        // from the latest caller.
        activity = currentActivity;
        if (skipUtil == null) {
            synchronized (SkipUtil.class) {
                if (skipUtil == null) {
                    skipUtil = new SkipUtil();
                }
            }
        }

        return skipUtil;
    }


    public void startNewActivity(Class<?> toClass) {
        // Request code 0 is used by both launch methods that take no explicit code.
        activity.startActivityForResult(new Intent(activity, toClass), 0);
    }


    public void startNewActivityWithParams(Class<?> toClass, Map<String, Object> params) {
        Intent intent = new Intent(activity, toClass);
        for (String key : params.keySet()) {
            // Every value is cast to Serializable, so a value that is not Serializable throws
            // ClassCastException. For example, {"type": 0} adds an Integer extra named type.
            intent.putExtra(key, (Serializable) params.get(key));
        }

        activity.startActivityForResult(intent, 0);
    }


    public void startNewActivityWithParamsAndCode(Class<?> toClass, Map<String, Object> params, int requestCode) {

        Intent intent = new Intent(activity, toClass);
        for (String key : params.keySet()) {
            intent.putExtra(key, (Serializable) params.get(key));
        }
        activity.startActivityForResult(intent, requestCode);

    }
}

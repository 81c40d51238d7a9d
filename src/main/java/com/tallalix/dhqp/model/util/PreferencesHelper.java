/*
 * Lazily created singleton over the private SharedPreferences file "config", used to read and
 * write string and boolean flags whose keys come from PreferencesKey. Every write opens its own
 * editor and commits it synchronously before returning.
 */
package com.tallalix.dhqp.model.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesHelper {
    private static volatile PreferencesHelper preferencesHelper = null;
    private SharedPreferences sharedPreferences;

    private PreferencesHelper(Context context) {
        sharedPreferences = context.getSharedPreferences("config", Context.MODE_PRIVATE);

    }

    /**
     * Double-checked locking: the volatile field lets later calls skip the lock once the instance
     * exists. The instance is built from MyApplication's static context, so it must not be called
     * before the Application's onCreate has run.
     */
    public static PreferencesHelper getIntance() {
        if (preferencesHelper == null) {
            synchronized (PreferencesHelper.class) {
                if (preferencesHelper == null) {
                    preferencesHelper = new PreferencesHelper(MyApplication.getContext());
                }
            }
        }
        return preferencesHelper;
    }

    /**
     * 添加数据
     */
    public void put(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    public void putBoolean(String key, Boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    /**
     * 获取保存的数据
     */
    public String getString(String key) {
        // Returns null when the key was never stored or has been cleared.
        return sharedPreferences.getString(key, null);
    }

    public Boolean getBoolean(String key) {
        // Missing keys read as false, so a flag such as ISALERT counts as unset until
        // putBoolean(key, true) runs.
        return sharedPreferences.getBoolean(key, false);
    }

    /**
     * 清除保存的数据
     */
    public void clear(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.remove(key);
        editor.commit();
    }

}

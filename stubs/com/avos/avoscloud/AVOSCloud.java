// Stand-in for the cloud store's Android SDK (com.avos.avoscloud): its server can't be had, so
// the store lives on the device, in one SharedPreferences file of the app. Each class is kept as
// a JSON array of its records, in creation order.
package com.avos.avoscloud;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class AVOSCloud {
    static SharedPreferences prefs;

    public static void initialize(Context context, String appId, String appKey) {
        prefs = context.getSharedPreferences("avoscloud", Context.MODE_PRIVATE);
        AVUser.current = null;
    }

    public static void setDebugLogEnabled(boolean enabled) {
    }

    static JSONArray table(String className) {
        try {
            return new JSONArray(prefs.getString("class." + className, "[]"));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    static void saveTable(String className, JSONArray rows) {
        prefs.edit().putString("class." + className, rows.toString()).apply();
    }

    static int indexOf(JSONArray rows, String objectId) {
        for (int i = 0; i < rows.length(); i++) {
            if (rows.optJSONObject(i).optString("objectId").equals(objectId)) {
                return i;
            }
        }
        return -1;
    }

    static void put(JSONObject json, String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static JSONObject copy(JSONObject json) {
        try {
            return new JSONObject(json.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static SimpleDateFormat isoFormat() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format;
    }

    static String format(Date date) {
        return isoFormat().format(date);
    }

    static Date parseDate(String text) {
        try {
            return text == null ? null : isoFormat().parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Callbacks run on the main thread after the call has returned, as the service's do. */
    static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

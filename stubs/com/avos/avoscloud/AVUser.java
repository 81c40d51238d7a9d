// Stand-in for the cloud store's Android SDK (com.avos.avoscloud): the users, records of class
// "_User" in the same store, and the signed-in user, whose objectId is kept in the store. No SMS
// can be sent here: a requested code is kept for its number and written to the log.
package com.avos.avoscloud;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

public class AVUser extends AVObject {
    static AVUser current;

    public AVUser() {
        super("_User");
    }

    public String getUsername() {
        return getString("username");
    }

    public void setUsername(String username) {
        put("username", username);
    }

    /** The service password: saved with the record, never read back by get or toJSONObject. */
    public void setPassword(String password) {
        AVOSCloud.put(changes, "password", password);
    }

    public void setMobilePhoneNumber(String phone) {
        put("mobilePhoneNumber", phone);
    }

    public void signUpInBackground(final SignUpCallback callback) {
        final AVException e = find("username", getUsername()) != null
                ? new AVException(202, "Username has already been taken.") : save();
        AVOSCloud.post(() -> callback.done(e));
    }

    /** The signed-in user with its latest stored fields and the fields put on it since. */
    public static AVUser getCurrentUser() {
        String id = AVOSCloud.prefs.getString("currentUser", null);
        JSONObject row = find("objectId", id);
        if (row == null) {
            return null;
        }
        if (current == null || !id.equals(current.getObjectId())) {
            current = new AVUser();
        }
        for (Iterator<String> keys = current.changes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            AVOSCloud.put(row, key, current.changes.opt(key));
        }
        current.load(row);
        return current;
    }

    public static void logOut() {
        AVOSCloud.prefs.edit().remove("currentUser").apply();
    }

    public static void logInInBackground(String username, String password, LogInCallback<AVUser> callback) {
        JSONObject row = find("username", username);
        if (row == null) {
            fail(callback, new AVException(211, "Could not find user."));
        } else if (!row.optString("password").equals(password)) {
            fail(callback, new AVException(210, "The username and password mismatch."));
        } else {
            logIn(row.optString("objectId"), callback);
        }
    }

    public static void requestLoginSmsCodeInBackground(String phone, final RequestMobileCodeCallback callback) {
        String code = String.format(Locale.US, "%06d", new Random().nextInt(1000000));
        AVOSCloud.prefs.edit().putString("smsCode." + phone, code).apply();
        Log.i("AVOSCloud", "SMS code for " + phone + ": " + code);
        AVOSCloud.post(() -> callback.done(null));
    }

    public static void signUpOrLoginByMobilePhoneInBackground(String phone, String code, LogInCallback<AVUser> callback) {
        if (code == null || !code.equals(AVOSCloud.prefs.getString("smsCode." + phone, null))) {
            fail(callback, new AVException(603, "Invalid SMS code."));
            return;
        }
        JSONObject row = find("mobilePhoneNumber", phone);
        if (row != null) {
            logIn(row.optString("objectId"), callback);
            return;
        }
        AVUser user = new AVUser();
        user.setUsername(phone);
        user.setMobilePhoneNumber(phone);
        user.save();
        logIn(user.getObjectId(), callback);
    }

    private static void logIn(String objectId, final LogInCallback<AVUser> callback) {
        AVOSCloud.prefs.edit().putString("currentUser", objectId).apply();
        final AVUser user = getCurrentUser();
        AVOSCloud.post(() -> callback.done(user, null));
    }

    private static void fail(final LogInCallback<AVUser> callback, final AVException e) {
        AVOSCloud.post(() -> callback.done(null, e));
    }

    /** The stored user whose field key holds value, or null. */
    private static JSONObject find(String key, String value) {
        JSONArray rows = AVOSCloud.table("_User");
        for (int i = 0; value != null && i < rows.length(); i++) {
            if (value.equals(rows.optJSONObject(i).optString(key, null))) {
                return rows.optJSONObject(i);
            }
        }
        return null;
    }
}

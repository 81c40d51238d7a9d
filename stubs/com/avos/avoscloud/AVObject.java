// Stand-in for the cloud store's Android SDK (com.avos.avoscloud): a record of a class. Saving a
// new record gives it objectId, createdAt and updatedAt; saving a known one merges the fields put
// since it was read into the stored record.
package com.avos.avoscloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class AVObject {
    private final String className;
    JSONObject data = new JSONObject();
    JSONObject changes = new JSONObject();

    public AVObject(String className) {
        this.className = className;
    }

    public static AVObject createWithoutData(String className, String objectId) {
        AVObject object = create(className);
        AVOSCloud.put(object.data, "objectId", objectId);
        return object;
    }

    static AVObject create(String className) {
        return "_User".equals(className) ? new AVUser() : new AVObject(className);
    }

    /** Takes a stored record's fields; the service password stays in the store. */
    AVObject load(JSONObject row) {
        row.remove("password");
        data = row;
        return this;
    }

    public void put(String key, Object value) {
        AVOSCloud.put(data, key, value);
        AVOSCloud.put(changes, key, value);
    }

    public Object get(String key) {
        return data.opt(key);
    }

    public String getString(String key) {
        Object value = get(key);
        return value == null ? null : value.toString();
    }

    public String getObjectId() {
        return data.optString("objectId", null);
    }

    public Date getCreatedAt() {
        return AVOSCloud.parseDate(data.optString("createdAt", null));
    }

    public JSONObject toJSONObject() {
        return AVOSCloud.copy(data);
    }

    AVException save() {
        JSONArray rows = AVOSCloud.table(className);
        String now = AVOSCloud.format(new Date());
        JSONObject row;
        if (getObjectId() == null) {
            row = new JSONObject();
            AVOSCloud.put(row, "objectId", UUID.randomUUID().toString().replace("-", "").substring(0, 24));
            AVOSCloud.put(row, "createdAt", now);
            rows.put(row);
        } else {
            int index = AVOSCloud.indexOf(rows, getObjectId());
            if (index < 0) {
                return new AVException(101, "Object not found.");
            }
            row = rows.optJSONObject(index);
        }
        for (Iterator<String> keys = changes.keys(); keys.hasNext(); ) {
            String key = keys.next();
            AVOSCloud.put(row, key, changes.opt(key));
        }
        AVOSCloud.put(row, "updatedAt", now);
        AVOSCloud.saveTable(className, rows);
        changes = new JSONObject();
        load(AVOSCloud.copy(row));
        return null;
    }

    public void saveInBackground() {
        // Saves at once on the calling thread, so objectId and createdAt are set when the call
        // returns, whereas the SDK saves on a background thread.
        save();
    }

    public void saveInBackground(final SaveCallback callback) {
        final AVException e = save();
        AVOSCloud.post(() -> callback.done(e));
    }

    public static void saveAllInBackground(List<? extends AVObject> objects, final SaveCallback callback) {
        AVException error = null;
        for (AVObject object : objects) {
            error = error == null ? object.save() : error;
        }
        final AVException e = error;
        AVOSCloud.post(() -> callback.done(e));
    }

    public void deleteInBackground(final DeleteCallback callback) {
        JSONArray rows = AVOSCloud.table(className);
        int index = AVOSCloud.indexOf(rows, getObjectId());
        if (index >= 0) {
            rows.remove(index);
            AVOSCloud.saveTable(className, rows);
        }
        final AVException e = index < 0 ? new AVException(101, "Object not found.") : null;
        AVOSCloud.post(() -> callback.done(e));
    }
}

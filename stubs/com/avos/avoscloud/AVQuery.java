// Stand-in for the cloud store's Android SDK (com.avos.avoscloud): a query over the records of one
// class kept on the device. Results come in creation order; "_User" records come back as AVUser.
package com.avos.avoscloud;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class AVQuery<T extends AVObject> {
    private final String className;
    /** Each condition is {key, sign, value}: sign 0 equal, 1 at least, -1 at most, 2 not equal. */
    private final List<Object[]> conditions = new ArrayList<>();

    public AVQuery(String className) {
        this.className = className;
    }

    public AVQuery<T> whereEqualTo(String key, Object value) {
        conditions.add(new Object[]{key, 0, value});
        return this;
    }

    public AVQuery<T> whereNotEqualTo(String key, Object value) {
        conditions.add(new Object[]{key, 2, value});
        return this;
    }

    public AVQuery<T> whereGreaterThanOrEqualTo(String key, Object value) {
        conditions.add(new Object[]{key, 1, value});
        return this;
    }

    public AVQuery<T> whereLessThanOrEqualTo(String key, Object value) {
        conditions.add(new Object[]{key, -1, value});
        return this;
    }

    /**
     * Runs the query at once on the calling thread, with no limit on results, and posts only the
     * callback; the SDK queries its server in the background and returns at most 100 records
     * unless a limit is set.
     */
    public void findInBackground(final FindCallback<T> callback) {
        final List<T> found = new ArrayList<>();
        JSONArray rows = AVOSCloud.table(className);
        for (int i = 0; i < rows.length(); i++) {
            if (matches(rows.optJSONObject(i))) {
                found.add(toObject(rows.optJSONObject(i)));
            }
        }
        AVOSCloud.post(() -> callback.done(found, null));
    }

    public void getInBackground(String objectId, final GetCallback<T> callback) {
        JSONArray rows = AVOSCloud.table(className);
        int index = AVOSCloud.indexOf(rows, objectId);
        final T object = index < 0 ? null : toObject(rows.optJSONObject(index));
        final AVException e = index < 0 ? new AVException(101, "Object not found.") : null;
        AVOSCloud.post(() -> callback.done(object, e));
    }

    @SuppressWarnings("unchecked")
    private T toObject(JSONObject row) {
        return (T) AVObject.create(className).load(row);
    }

    private boolean matches(JSONObject row) {
        for (Object[] condition : conditions) {
            Object have = row.opt((String) condition[0]);
            Object want = condition[2];
            if (want instanceof Date && have != null) {
                have = AVOSCloud.parseDate(have.toString());
            }
            int sign = (Integer) condition[1];
            if (sign == 2) {
                if (have == null ? want == null : want != null && compare(have, want) == 0) {
                    return false;
                }
            } else if (have == null || want == null) {
                if (sign != 0 || have != want) {
                    return false;
                }
            } else if (sign == 0 ? compare(have, want) != 0 : compare(have, want) * sign < 0) {
                return false;
            }
        }
        return true;
    }

    private static int compare(Object have, Object want) {
        if (have instanceof Date) {
            return ((Date) have).compareTo((Date) want);
        }
        if (have instanceof Number && want instanceof Number) {
            return Double.compare(((Number) have).doubleValue(), ((Number) want).doubleValue());
        }
        return have.toString().compareTo(want.toString());
    }
}

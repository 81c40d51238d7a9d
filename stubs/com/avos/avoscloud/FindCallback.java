// Stand-in for the cloud store's Android SDK (com.avos.avoscloud): answer of a call, run on the main thread.
package com.avos.avoscloud;

import java.util.List;

public abstract class FindCallback<T extends AVObject> {
    public abstract void done(List<T> list, AVException e);
}

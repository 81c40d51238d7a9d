// Stand-in for the cloud store's Android SDK (com.avos.avoscloud): answer of a call, run on the main thread.
package com.avos.avoscloud;

public abstract class GetCallback<T extends AVObject> {
    public abstract void done(T object, AVException e);
}

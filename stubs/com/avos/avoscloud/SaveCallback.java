// Stand-in for the cloud store's Android SDK (com.avos.avoscloud): answer of a call, run on the main thread.
package com.avos.avoscloud;

public abstract class SaveCallback {
    public abstract void done(AVException e);
}

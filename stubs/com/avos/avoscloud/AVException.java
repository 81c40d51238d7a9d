// Stand-in for the cloud store's Android SDK (com.avos.avoscloud): the error a call answers.
package com.avos.avoscloud;

public class AVException extends Exception {
    private final int code;

    public AVException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}

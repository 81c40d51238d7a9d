/*
 * A thin wrapper over AlertDialog.Builder. Each setter forwards to the wrapped builder and returns
 * this so calls can be chained, and create() hands back the built dialog.
 */
package com.tallalix.dhqp.model.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 提示弹框：标题、内容和两个按钮，点击按钮关闭弹框并回调（监听可为空）
 */
public class CustomDialog {

    public static class Builder {
        private final AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new AlertDialog.Builder(context);
        }

        public Builder setTitle(String title) {
            builder.setTitle(title);
            return this;
        }

        public Builder setMessage(String message) {
            builder.setMessage(message);
            return this;
        }

        /**
         * Sets the platform's positive button. The method name is spelled "Position".
         */
        public Builder setPositionButton(String text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            builder.setNegativeButton(text, listener);
            return this;
        }

        /**
         * Only builds the dialog. The caller still has to call show() on it.
         */
        public AlertDialog create() {
            return builder.create();
        }
    }
}

/*
 * Builder collects four click listeners, and create builds a titleless dialog from
 * dialog_agreement. It wires the two link texts directly to their listeners and the two buttons to
 * wrappers that pass the dialog and the matching button constant. create neither shows nor
 * dismisses the dialog; the caller shows it, and the listeners decide what a press does.
 */
package com.tallalix.dhqp.view.layout;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.tallalix.dhqp.R;

/**
 * 首次启动的协议弹窗：用户协议、隐私政策两个链接，同意（negative）与不同意（positive）两个按钮
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context);
    }

    public static class Builder {
        private Context context;
        private View.OnClickListener delegateListener;
        private View.OnClickListener privacyListener;
        private DialogInterface.OnClickListener negativeListener;
        private DialogInterface.OnClickListener positiveListener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setDelegateButtonClickListener(View.OnClickListener listener) {
            this.delegateListener = listener;
            return this;
        }

        public Builder setPrivacyButtonClickListener(View.OnClickListener listener) {
            this.privacyListener = listener;
            return this;
        }

        public Builder setNegativeButtonClickListener(DialogInterface.OnClickListener listener) {
            this.negativeListener = listener;
            return this;
        }

        public Builder setPositiveButtonClickListener(DialogInterface.OnClickListener listener) {
            this.positiveListener = listener;
            return this;
        }

        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            // Must come before setContentView, because Android rejects window feature requests
            // once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            View layout = LayoutInflater.from(context).inflate(R.layout.dialog_agreement, null);
            dialog.setContentView(layout);
            // The delegate and privacy listeners are read here, at create time, while the button
            // wrappers below read the builder's fields only when clicked.
            layout.findViewById(R.id.delegate_tv).setOnClickListener(delegateListener);
            layout.findViewById(R.id.privacy_tv).setOnClickListener(privacyListener);
            layout.findViewById(R.id.negative_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The negative and positive listeners are called without a null check, so both
                    // must be set before either button can be pressed.
                    negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                }
            });
            layout.findViewById(R.id.positive_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    positiveListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                }
            });
            // Setter calls made after create change only what the two buttons do, not the two
            // links.
            return dialog;
        }
    }
}

/*
 * Shows a spinner progress dialog in the loading_dialog style with no title bar and a fixed
 * waiting message, which a tap outside the dialog cannot dismiss.
 */
package com.tallalix.dhqp.model.net;

import android.app.ProgressDialog;
import android.content.Context;
import android.view.Window;

import com.tallalix.dhqp.R;

public class WaitDialog extends ProgressDialog {
    private Context ctx;
    public WaitDialog(Context context) {
        super(context, R.style.loading_dialog);
        ctx = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCanceledOnTouchOutside(false);
        setProgressStyle(STYLE_SPINNER);
        setMessage("正在请求，请稍候…");

    }

}

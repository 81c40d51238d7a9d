package com.tallalix.dhqp.model.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class SystemUtil {

    /**
     * 隐藏软键盘; view may be null when nothing has focus.
     */
    public static void hide_keyboard_from(Context context, View view) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 手机号: 11 digits starting with 1.
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && mobile.matches("1\\d{10}");
    }

    /**
     * A sum of money rounded to the cent, so that 0.1 + 0.2 shows as 0.3; still a double, so 12
     * shows as 12.0.
     */
    public static double toCent(double money) {
        return Math.round(money * 100) / 100.0;
    }
}

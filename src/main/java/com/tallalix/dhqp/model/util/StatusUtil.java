/*
 * Changes the status bar of an Activity's window. Each method does nothing on Android versions
 * older than the one its feature needs.
 */
package com.tallalix.dhqp.model.util;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;

public class StatusUtil {

    /**
     * 设置状态栏背景颜色
     */
    public static void setStatusBarColor(Activity activity, int colorId) {
        // setStatusBarColor exists only from API 21. colorId is a color resource id and is
        // resolved before use.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(colorId));
        }
    }

    /**
     * 设置状态栏字体颜色: dark text when dark is true, else light text.
     */
    public static void setStatue(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = activity.getWindow();
            // Reads the current flags and changes one bit, so that other system UI flags already
            // set on the decor view are kept.
            int flags = window.getDecorView().getSystemUiVisibility();
            if (dark) {
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                // Clearing the light-status-bar flag brings back the default light icons and text.
                flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            window.getDecorView().setSystemUiVisibility(flags);
        }
    }
}

/*
 * Static helpers that open another screen of this app by explicit Intent and can finish the
 * caller, so back does not return to it.
 */
package com.hk.smartads.utils;

import android.app.Activity;
import android.content.Intent;

public class ActivityLauncher {
    public static void start(Activity activity, Class<? extends Activity> screen) {
        activity.startActivity(new Intent(activity, screen));
    }

    /**
     * Opens the screen and, when finish is true, closes the calling one.
     */
    public static void startScreen(Activity activity, Class<? extends Activity> screen, boolean finish) {
        start(activity, screen);
        if (finish) activity.finish();
    }
}

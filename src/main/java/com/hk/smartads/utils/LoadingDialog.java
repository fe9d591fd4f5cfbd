/*
 * Keeps one ProgressDialog that back and outside touches cannot cancel. hide does nothing when the
 * dialog is not showing, so it may be called twice.
 */
package com.hk.smartads.utils;

import android.app.Activity;
import android.app.ProgressDialog;

public class LoadingDialog {
    private final ProgressDialog dialog;

    public LoadingDialog(Activity activity) {
        dialog = new ProgressDialog(activity);
        dialog.setCancelable(false);
    }

    public void show(String message) {
        dialog.setMessage(message);
        dialog.show();
    }

    public void hide() {
        if (dialog.isShowing()) dialog.dismiss();
    }
}

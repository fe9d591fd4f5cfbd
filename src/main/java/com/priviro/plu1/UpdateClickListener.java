/*
 * Dialog button handler that starts an ACTION_VIEW Intent for the Play store page of the running
 * package, using the dialog's own context, then dismisses the dialog.
 */
package com.priviro.plu1;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens this app's store page through the dialog's context, then closes the dialog.
 */
class UpdateClickListener implements DialogInterface.OnClickListener {

    UpdateClickListener(View.OnClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        // The cast requires the DialogInterface to be a Dialog.
        Context context = ((Dialog) dialog).getContext();
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/details?id=" + context.getPackageName())));
        dialog.dismiss();
    }
}

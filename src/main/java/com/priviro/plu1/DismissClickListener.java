/*
 * Dialog button handler that closes whichever dialog its button belongs to, used for Cancel-style
 * buttons.
 */
package com.priviro.plu1;

import android.content.DialogInterface;
import android.view.View;

class DismissClickListener implements DialogInterface.OnClickListener {

    DismissClickListener(View.OnClickListener owner) {
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        dialog.dismiss();
    }

}

/*
 * The constructor builds and shows an AlertDialog with one text field. Send starts an
 * ACTION_SENDTO mail Intent addressed to the feedback_email string, with the app name as subject
 * and the text as body, then dismisses the dialog.
 */
package lib.ads.dialog;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.priviro.plu1.R;

/**
 * Opens at once a dialog that asks for feedback and hands it to a mail app.
 */
public class FeedbackDialog {

    public FeedbackDialog(Activity activity) {
        EditText input = new EditText(activity);
        input.setHint("Your feedback");
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setTitle("Feedback")
                .setView(input)
                .setPositiveButton("Send", null)
                .setNegativeButton("Cancel", null)
                .create();
        dialog.show();
        // Set after show, so an empty field can keep the dialog open.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(v -> {
            String text = input.getText().toString();
            // Only a completely empty field is refused; text made only of spaces goes through.
            if (text.isEmpty()) {
                input.setError("Please write your feedback");
                return;
            }
            // A mailto address with ACTION_SENDTO lets only mail apps answer.
            Intent intent = new Intent(Intent.ACTION_SENDTO,
                    Uri.parse("mailto:" + activity.getString(R.string.feedback_email)));
            intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            activity.startActivity(intent);
            dialog.dismiss();
        });
    }
}

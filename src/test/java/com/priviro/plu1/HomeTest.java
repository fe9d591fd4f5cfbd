/*
 * Robolectric tests for StartPLUTOActivity and the matching rows of SettingPLUTOActivity. Each
 * test builds an activity through its lifecycle, clicks its public view fields, and then checks
 * the intents it started or the dialog it showed. Started intents come off Robolectric's queue one
 * at a time, so each check consumes the intent of the click just before it. Screens that start
 * only after the looper runs are waited for with TestSupport.idleUntil.
 */
package com.priviro.plu1;

import static com.priviro.plu1.TestSupport.idleUntil;
import static com.priviro.plu1.TestSupport.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * setup() runs create, start and resume, so views and click listeners are ready before a test
     * clicks anything.
     */
    StartPLUTOActivity home() {
        return Robolectric.buildActivity(StartPLUTOActivity.class).setup().get();
    }

    @Test
    public void homeButtonsOpenTheirScreensAndThePolicy() throws Exception {
        StartPLUTOActivity home = home();
        home.guideButton.performClick();
        // The guide and spin screens start only after the main looper runs, so these are polled;
        // the sign-in screen below is expected at once.
        idleUntil(() -> GuideListPLUTOActivity.class.getName().equals(nextScreen(home)));
        home.spinButton.performClick();
        idleUntil(() -> SpinActivity.class.getName().equals(nextScreen(home)));
        home.websiteButton.performClick();
        assertEquals(home.getString(R.string.txt_privacy), shadowOf(home).getNextStartedActivity().getDataString());
        home.signInButton.performClick();
        assertEquals(SignInPLUTOActivity.class.getName(), nextScreen(home));
        // Unlike the other buttons, sign-in also finishes the home activity.
        assertTrue(home.isFinishing());
    }

    /**
     * Checks the chooser wrapped around the share intent: its title, the inner subject, and a text
     * that opens with the "Plu1" line and ends with the store details path for this package.
     */
    void assertShared(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Plu1", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Plu1\n"));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("/store/apps/details?id=com.priviro.plu1"));
    }

    @Test
    public void sharesFromHomeAndSettings() {
        StartPLUTOActivity home = home();
        home.shareButton.performClick();
        assertShared(home);
        SettingPLUTOActivity settings = Robolectric.buildActivity(SettingPLUTOActivity.class).setup().get();
        settings.shareRow.performClick();
        assertShared(settings);
    }

    @Test
    public void feedbackIsMailedOnlyWithText() {
        StartPLUTOActivity home = home();
        home.feedbackButton.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The EditText is reached as the first child of the dialog's custom container.
        EditText input = (EditText) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0);
        // With the input still empty, the positive button keeps the dialog open and sets an error
        // instead of mailing.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(dialog.isShowing());
        assertNotNull(input.getError());

        input.setText("Nice app");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Only the non-empty submit starts an intent: a SENDTO to the feedback address, with the
        // typed text as its body, after which the dialog closes.
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + home.getString(R.string.feedback_email), mail.getDataString());
        assertEquals("Plu1", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Nice app", mail.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(!dialog.isShowing());

        SettingPLUTOActivity settings = Robolectric.buildActivity(SettingPLUTOActivity.class).setup().get();
        settings.feedbackRow.performClick();
        // The settings feedback row opens a new dialog of its own rather than reusing the home
        // one.
        assertTrue(ShadowDialog.getLatestDialog() != dialog && ShadowDialog.getLatestDialog().isShowing());
    }
}

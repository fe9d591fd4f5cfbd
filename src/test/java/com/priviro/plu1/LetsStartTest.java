/*
 * Robolectric tests for LetsStartPLUTOActivity, which fetches a config list over HTTP, stores each
 * item in Prefs and enables its start button when done. Each test either starts the local
 * ConfigServer on port 8089 over a data folder, or leaves the port closed so the request fails.
 * Tests then drive the retry and exit dialogs, the terms checkbox, the privacy icon and back
 * navigation. They check Prefs, the static PrefKeys fields, started intents and the latest dialog.
 */
package com.priviro.plu1;

import static com.priviro.plu1.TestSupport.idleUntil;
import static com.priviro.plu1.TestSupport.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.hk.smartads.utils.Prefs;
import com.sun.net.httpserver.HttpServer;

import configserver.ConfigServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class LetsStartTest {
    HttpServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop(0);
    }

    LetsStartPLUTOActivity open(String folder) throws Exception {
        // A null folder starts no server, so nothing is listening when the activity sends its
        // request.
        if (folder != null) server = ConfigServer.start(8089, new File(folder));
        return Robolectric.buildActivity(LetsStartPLUTOActivity.class).setup().get();
    }

    @Test
    public void connectsAndStoresEachItemByType() throws Exception {
        // Set before the screen opens; the box is later found checked, so the activity reads this
        // key when it starts.
        Prefs.putBoolean(PrefKeys.privacyAcceptedKey, true);
        LetsStartPLUTOActivity activity = open("stubs/configserver");
        // A ProgressDialog stays up while the request runs and is dismissed once the items are
        // stored.
        Dialog connecting = ShadowDialog.getLatestDialog();
        assertTrue(connecting instanceof ProgressDialog);
        idleUntil(() -> activity.startButton.isEnabled());

        assertFalse(connecting.isShowing());
        // Each item is stored under its key according to its declared type: boolean, string and
        // int here, all taken from the stubs/configserver data.
        assertTrue(Prefs.getBoolean("show_ads"));
        assertEquals("com.example.videoplayer", Prefs.getString("video_app_pkg"));
        assertEquals(3, Prefs.getInt("spin_left"));
        // The video app package is also copied into the static PrefKeys.videoAppPackage.
        assertEquals("com.example.videoplayer", PrefKeys.videoAppPackage);
        assertTrue(activity.termsCheckBox.isChecked());
        // After a successful connection, exactly one native ad view is added to nativeContainer.
        assertEquals(1, ((ViewGroup) activity.findViewById(R.id.nativeContainer)).getChildCount());
    }

    @Test
    public void serverDownShowsOopsThenRetryAndExit() throws Exception {
        LetsStartPLUTOActivity activity = open(null);
        // With no server, the failure arrives asynchronously as an AlertDialog, and the start
        // button stays disabled.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog oops = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Something went wrong please try again.",
                ((TextView) oops.findViewById(android.R.id.message)).getText().toString());
        assertFalse(activity.startButton.isEnabled());

        // The server is started before retry is pressed, so the repeated request succeeds and
        // enables the button.
        server = ConfigServer.start(8089, new File("stubs/configserver"));
        oops.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> activity.startButton.isEnabled());

        server.stop(0);
        // Setting the field to null after stopping keeps @After from stopping the same server a
        // second time.
        server = null;
        LetsStartPLUTOActivity second = open(null);
        // The negative button of the new failure dialog is the exit path; it finishes the screen.
        idleUntil(() -> ShadowDialog.getLatestDialog() != oops && ShadowDialog.getLatestDialog() instanceof AlertDialog);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idleUntil(second::isFinishing);

        // A screen that is gone before the failure arrives shows no dialog: the server takes the
        // connection and drops it only after the screen is destroyed.
        ServerSocket stalling = new ServerSocket(8089, 1, InetAddress.getLoopbackAddress());
        Robolectric.buildActivity(LetsStartPLUTOActivity.class).setup().pause().stop().destroy();
        stalling.close();
        // The real sleep gives the background request time to see the dropped connection, and
        // idling then delivers its result to the main thread before the check.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
    }

    @Test
    public void nonNumericIntStopsTheLoop() throws Exception {
        File folder = Files.createTempDirectory("config").toFile();
        // The second item's int value is not numeric, so storing stops there: "a" is kept,
        // video_app_pkg is never written, and the static field keeps "before".
        Files.writeString(new File(folder, "com.priviro.plu1.json").toPath(), "["
                + "{\"key\":\"a\",\"type\":\"string\",\"value\":\"kept\"},"
                + "{\"key\":\"spin_left\",\"type\":\"int\",\"value\":\"many\"},"
                + "{\"key\":\"video_app_pkg\",\"type\":\"string\",\"value\":\"skipped\"}]");
        PrefKeys.videoAppPackage = "before";
        LetsStartPLUTOActivity activity = open(folder.getPath());
        // The start button is enabled even though the loop stopped partway through.
        idleUntil(() -> activity.startButton.isEnabled());
        assertEquals("kept", Prefs.getString("a"));
        assertEquals("", Prefs.getString("video_app_pkg"));
        assertEquals("before", PrefKeys.videoAppPackage);
    }

    @Test
    public void termsMustBeAcceptedToGoOn() throws Exception {
        LetsStartPLUTOActivity activity = open("stubs/configserver");
        idleUntil(() -> activity.startButton.isEnabled());
        // A nonzero call count is planted to show that a refused start resets it to 0.
        Prefs.putInt(PrefKeys.callCountKey, 4);
        activity.startButton.performClick();
        // With the terms unchecked, the same message is set as the checkbox error and shown as a
        // toast, and no screen starts.
        assertEquals("Please accept terms and privacy to continue", activity.termsCheckBox.getError().toString());
        assertEquals("Please accept terms and privacy to continue", ShadowToast.getTextOfLatestToast());
        assertNull(nextScreen(activity));
        assertEquals(0, Prefs.getInt(PrefKeys.callCountKey));

        activity.termsCheckBox.setChecked(true);
        // Every change of the checkbox writes its state to the privacy key, both on and off.
        assertTrue(Prefs.getBoolean(PrefKeys.privacyAcceptedKey));
        activity.termsCheckBox.setChecked(false);
        assertFalse(Prefs.getBoolean(PrefKeys.privacyAcceptedKey));
        activity.termsCheckBox.setChecked(true);
        activity.startButton.performClick();
        assertEquals(SignInPLUTOActivity.class.getName(), nextScreen(activity));
    }

    @Test
    public void privacyIconOpensThePolicy() throws Exception {
        // No server is needed here; the icon opens the policy URL from R.string.txt_privacy with
        // ACTION_VIEW.
        LetsStartPLUTOActivity activity = open(null);
        activity.privacyIcon.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(activity.getString(R.string.txt_privacy), intent.getDataString());
    }

    @Test
    public void backGoesToTheExitScreen() throws Exception {
        LetsStartPLUTOActivity activity = open(null);
        activity.onBackPressed();
        // Back reaches LastPLUTOActivity only after the looper runs, and it is entered with the
        // slide_up animation.
        idleUntil(() -> LastPLUTOActivity.class.getName().equals(nextScreen(activity)));
        assertEquals(R.anim.slide_up, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());

        // The exit_button view and the exitAppButton field are each tried on a fresh instance,
        // because either click finishes the activity.
        LastPLUTOActivity last = Robolectric.buildActivity(LastPLUTOActivity.class).setup().get();
        ((Button) last.findViewById(R.id.exit_button)).performClick();
        assertTrue(last.isFinishing());
        LastPLUTOActivity again = Robolectric.buildActivity(LastPLUTOActivity.class).setup().get();
        again.exitAppButton.performClick();
        assertTrue(again.isFinishing());
    }
}

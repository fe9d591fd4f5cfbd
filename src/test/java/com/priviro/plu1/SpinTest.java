/*
 * Robolectric test of SpinActivity. A spin disables the wheel, and once the turn ends an
 * AlertDialog reports the coins won. Pressing OK adds them to the balance shown in coinsText, and
 * a new instance of the activity shows the same balance.
 */
package com.priviro.plu1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpinTest {

    /** Spins, waits out the wheel, presses OK and returns the coins won. */
    int spinAndCollect(SpinActivity spin) {
        spin.spinButton.performClick();
        assertFalse(spin.wheel.isEnabled());
        // Six seconds of looper time is assumed to cover the whole turn, so that the result dialog
        // is showing by then.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        AlertDialog won = ShadowAlertDialog.getLatestAlertDialog();
        String message = shadowOf(won).getMessage().toString();
        // The whole message must match the pattern: "You won 25 coins." becomes "25". Any other
        // wording leaves the message unchanged, and parseInt throws.
        int coins = Integer.parseInt(message.replaceAll("You won (\\d+) coins\\.", "$1"));
        won.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after OK lets the balance update before the caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
        return coins;
    }

    @Test
    public void spinsWinAndKeepTheBalance() {
        SpinActivity spin = Robolectric.buildActivity(SpinActivity.class).setup().get();
        assertEquals("0", spin.coinsText.getText().toString());
        int first = spinAndCollect(spin);
        assertEquals(String.valueOf(first), spin.coinsText.getText().toString());
        int second = spinAndCollect(spin);
        assertEquals(String.valueOf(first + second), spin.coinsText.getText().toString());

        // A fresh activity shows the sum, so the balance is stored outside the activity instance.
        SpinActivity again = Robolectric.buildActivity(SpinActivity.class).setup().get();
        assertEquals(String.valueOf(first + second), again.coinsText.getText().toString());
    }
}

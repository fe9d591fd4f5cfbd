/*
 * Polling and started-intent helpers shared by the Robolectric activity tests.
 */
package com.priviro.plu1;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

final class TestSupport {
    /** Runs the main looper, 20 ms of its clock a step, until done holds; five seconds at most. */
    static void idleUntil(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (done.getAsBoolean()) return;
            // The real 20 ms sleep gives background threads wall time to post their results
            // between looper steps.
            Thread.sleep(20);
        }
        fail("timed out");
    }

    /** The class name of the next screen that activity started, or null. */
    static String nextScreen(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Reading the intent removes it from the queue; intents without a component, such as
        // chooser, mail or URL intents, count as no screen.
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getClassName();
    }
}

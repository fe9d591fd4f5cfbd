/*
 * Checks how AdDisplayForwarder updates an AdHost and its listener, recording each listener event
 * in order in heard.
 */
package app.ads.startapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdDisplayForwarderTest {
    final AdHost host = new AdHost(Robolectric.buildActivity(Activity.class).get());
    final StringBuilder heard = new StringBuilder();

    {
        host.listener = new AdHost.Listener() {
            @Override
            public void onDisplayed() {
                heard.append("displayed ");
            }

            @Override
            public void onHidden() {
                // Records showing as seen from inside onHidden, so the test can tell whether it
                // was cleared first.
                heard.append("hidden while showing=").append(host.showing);
            }
        };
    }

    @Test
    public void hiddenClearsShowingBeforeTheListenerHears() {
        host.showing = true;
        // showing must already be false when onHidden runs, so a listener that shows another ad is
        // not blocked by show()'s early return.
        new AdDisplayForwarder(host).adHidden(null);
        assertEquals("hidden while showing=false", heard.toString());
    }

    @Test
    public void notDisplayedResetsAndReloadsSilently() {
        host.showing = true;
        new AdDisplayForwarder(host).adNotDisplayed(null);
        assertFalse(host.showing);
        assertEquals("", heard.toString());
        // The reload left an ad ready, so the next show displays it.
        host.show();
        assertTrue(host.showing);
        // The display and hide events arrive through the main looper, so heard fills only after
        // idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("displayed hidden while showing=false", heard.toString());
    }
}

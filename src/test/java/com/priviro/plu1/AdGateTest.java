/*
 * Checks that the guide button's navigation waits for the interstitial to close. It also checks
 * that navigation goes on at once when StartAppAd.noFill keeps any ad from showing.
 */
package com.priviro.plu1;

import static com.priviro.plu1.TestSupport.idleUntil;
import static com.priviro.plu1.TestSupport.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.startapp.sdk.adsbase.StartAppAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    @After
    public void fillAgain() {
        // noFill is static, so it is reset after each test to keep one test's setting from
        // reaching the next.
        StartAppAd.noFill = false;
    }

    @Test
    public void navigationWaitsForTheAdToClose() throws Exception {
        GuideListPLUTOActivity list = Robolectric.buildActivity(GuideListPLUTOActivity.class).setup().get();
        list.findViewById(R.id.guide_button).performClick();
        assertNull(nextScreen(list));
        idleUntil(() -> GuidetwoPLUTOActivity.class.getName().equals(nextScreen(list)));
    }

    @Test
    public void navigationGoesOnWhenNoAdCanShow() {
        StartAppAd.noFill = true;
        GuideListPLUTOActivity list = Robolectric.buildActivity(GuideListPLUTOActivity.class).setup().get();
        list.findViewById(R.id.guide_button).performClick();
        // No idling is needed: with no fill, onFailed runs inside the click.
        assertEquals(GuidetwoPLUTOActivity.class.getName(), nextScreen(list));
    }
}

/*
 * Walks the guide screens into the settings and update screens, waiting with idleUntil wherever an
 * ad gate delays a step. step clicks a view and returns the next screen built from the Intent that
 * click started. checkExpecting runs one update check and compares the toast it leaves. A shadow
 * of AppUpdateManagerFactory lets one test answer the update screen with a FakeAppUpdateManager.
 */
package com.priviro.plu1;

import static com.priviro.plu1.TestSupport.idleUntil;
import static com.priviro.plu1.TestSupport.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;

@RunWith(RobolectricTestRunner.class)
public class GuideSettingsTest {

    /** Hands the update screen a store that answers as the test sets it. */
    @Implements(AppUpdateManagerFactory.class)
    public static class ShadowAppUpdateManagerFactory {
        /**
         * Set by the test; create returns whatever is here, null if nothing was set.
         */
        static FakeAppUpdateManager store;

        @Implementation
        protected static AppUpdateManager create(Context context) {
            return store;
        }
    }

    /** Clicks the view with this id and returns the screen that opens after the gate. */
    <T extends Activity> T step(Activity from, int id, Class<T> next) throws Exception {
        from.findViewById(id).performClick();
        // A one-slot array lets the lambda store the Intent it finds, since a lambda can only read
        // effectively final locals.
        Intent[] intent = new Intent[1];
        // getNextStartedActivity removes the Intent it returns, so each poll sees only newly
        // started screens.
        idleUntil(() -> (intent[0] = shadowOf(from).getNextStartedActivity()) != null);
        assertEquals(next.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(next, intent[0]).setup().get();
    }

    @Test
    public void guideLeadsToTheSettings() throws Exception {
        GuideListPLUTOActivity list = Robolectric.buildActivity(GuideListPLUTOActivity.class).setup().get();
        GuidetwoPLUTOActivity two = step(list, R.id.guide_button, GuidetwoPLUTOActivity.class);
        assertEquals(two.getString(R.string.txt_support1), two.titleText.getText().toString());
        GuidethreePLUTOActivity three = step(two, R.id.next_button, GuidethreePLUTOActivity.class);
        // The second screen finishes itself when it moves on.
        assertTrue(two.isFinishing());
        assertEquals(three.getString(R.string.txt_support2), three.titleText.getText().toString());
        step(three, R.id.next_button, SettingPLUTOActivity.class);
        // Back on the third screen also goes through a gate, so the test waits for finishing
        // instead of checking at once.
        three.onBackPressed();
        idleUntil(three::isFinishing);
    }

    @Test
    public void settingsShowTheVersionAndOpenTheirRows() throws Exception {
        SettingPLUTOActivity settings = Robolectric.buildActivity(SettingPLUTOActivity.class).setup().get();
        assertEquals("1.0, 1", settings.versionText.getText().toString());
        // Each ad container holds exactly one view, so loading replaced the container's contents
        // rather than adding to them.
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.bannerContainer)).getChildCount());
        assertEquals(1, ((ViewGroup) settings.findViewById(R.id.nativeContainer)).getChildCount());
        settings.websiteRow.performClick();
        // The website row opens its page with no ad gate: the Intent is there without idling, and
        // its data is the txt_privacy string.
        assertEquals(settings.getString(R.string.txt_privacy), shadowOf(settings).getNextStartedActivity().getDataString());
        settings.backButton.performClick();
        idleUntil(settings::isFinishing);
        SettingPLUTOActivity again = Robolectric.buildActivity(SettingPLUTOActivity.class).setup().get();
        // The update row goes through the gate and finishes the settings screen.
        step(again, R.id.updateRow, UpdatePLUTOActivity.class);
        assertTrue(again.isFinishing());
    }

    void checkExpecting(UpdatePLUTOActivity update, String toast) throws Exception {
        // Cleared so that a toast from an earlier check cannot satisfy this one; null then means
        // no toast at all.
        ShadowToast.reset();
        update.checkUpdateButton.performClick();
        // The progress dialog is up as soon as the click returns, and the test waits for the
        // store's answer to close it.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        idleUntil(() -> !progress.isShowing());
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void updateCheckWithoutTheStoreFindsNone() throws Exception {
        // No Play Store is installed here, so the store's answer is a failure.
        UpdatePLUTOActivity update = Robolectric.buildActivity(UpdatePLUTOActivity.class).setup().get();
        assertEquals("1.0, 1", update.versionText.getText().toString());
        checkExpecting(update, "No update found");
    }

    @Test
    @Config(shadows = ShadowAppUpdateManagerFactory.class)
    public void updateCheckAnswersEachCase() throws Exception {
        UpdatePLUTOActivity update = Robolectric.buildActivity(UpdatePLUTOActivity.class).setup().get();
        // The fake store is bound to this screen and handed out by the shadow factory.
        FakeAppUpdateManager store = ShadowAppUpdateManagerFactory.store = new FakeAppUpdateManager(update);
        checkExpecting(update, "No update found");
        // An update marked available only for the flexible type still counts as none here.
        store.setUpdateAvailable(2, AppUpdateType.FLEXIBLE);
        checkExpecting(update, "No update found");

        // An update available with just a version code is offered in a dialog and leaves no toast.
        store.setUpdateAvailable(2);
        checkExpecting(update, null);
        AlertDialog offer = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("New update available. \n Features improvements.", shadowOf(offer).getMessage().toString());
        // The positive button opens the Play store page for this package and closes the dialog.
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idleUntil(() -> !offer.isShowing());
        assertEquals("https://play.google.com/store/apps/details?id=com.priviro.plu1",
                shadowOf(update).getNextStartedActivity().getDataString());

        // The screen is left before the store answers: nothing is offered on it.
        ShadowAlertDialog.reset();
        ActivityController<UpdatePLUTOActivity> left = Robolectric.buildActivity(UpdatePLUTOActivity.class).setup();
        left.get().checkUpdateButton.performClick();
        // The screen is destroyed before the looper runs, so the store's answer arrives after the
        // screen is gone.
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // Meaningful only because the reset above cleared the earlier offer.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }
}

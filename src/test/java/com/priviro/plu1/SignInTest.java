/*
 * Robolectric test of the SignInPLUTOActivity form. A submit is refused until name, email, gender
 * and terms are filled in, in that order, and each refusal names the first missing field in a
 * toast. A complete submit stores the profile in Prefs, marks the user as logged in, finishes the
 * form and starts StartPLUTOActivity. A fresh form then shows the stored values again.
 */
package com.priviro.plu1;

import static com.priviro.plu1.TestSupport.idleUntil;
import static com.priviro.plu1.TestSupport.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.hk.smartads.utils.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    /**
     * Asserts a refused submit: the expected toast, no user name saved yet, and no screen started.
     */
    void submitExpecting(SignInPLUTOActivity form, String toast) {
        form.submitButton.performClick();
        assertEquals(toast, ShadowToast.getTextOfLatestToast());
        assertEquals("", Prefs.getString(PrefKeys.userNameKey));
        assertNull(nextScreen(form));
    }

    @Test
    public void fillsInTheProfileInOrder() throws Exception {
        SignInPLUTOActivity form = Robolectric.buildActivity(SignInPLUTOActivity.class).setup().get();
        submitExpecting(form, "Please enter your name.");
        form.nameInput.setText("Ann");
        submitExpecting(form, "Please enter your Email ID.");
        form.emailInput.setText("ann@example.com");
        submitExpecting(form, "Please select gender.");
        form.femaleButton.setChecked(true);
        submitExpecting(form, "Check if you agree terms and privacy.");
        form.termsCheckBox.setChecked(true);
        form.submitButton.performClick();

        assertEquals("Ann", Prefs.getString(PrefKeys.userNameKey));
        assertEquals("ann@example.com", Prefs.getString(PrefKeys.emailKey));
        // Checking the female button stores the gender as the string "female".
        assertEquals("female", Prefs.getString(PrefKeys.genderKey));
        assertTrue(Prefs.getBoolean(PrefKeys.loggedInKey));
        // The form finishes only after the looper runs; the start-screen intent is read after
        // that.
        idleUntil(form::isFinishing);
        assertEquals(StartPLUTOActivity.class.getName(), nextScreen(form));

        // A new form is prefilled from Prefs, including which gender button is checked.
        SignInPLUTOActivity again = Robolectric.buildActivity(SignInPLUTOActivity.class).setup().get();
        assertEquals("Ann", again.nameInput.getText().toString());
        assertEquals("ann@example.com", again.emailInput.getText().toString());
        assertTrue(again.femaleButton.isChecked());
        assertFalse(again.maleButton.isChecked());
    }
}

// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: only what the app calls.
package com.startapp.sdk.adsbase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

/**
 * An interstitial. A loaded ad, once shown, reports that it was displayed and then hidden, as
 * if the user closed it; one that is not loaded reports that it was not displayed.
 */
public class StartAppAd extends Ad {
    /** When true, loads get no ad (no fill); only a test's own call sets it. */
    public static boolean noFill;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean ready;

    public StartAppAd(Context context) {
    }

    public void loadAd() {
        ready = !noFill;
    }

    public boolean showAd(AdDisplayListener listener) {
        if (!ready) {
            listener.adNotDisplayed(this);
            return false;
        }
        ready = false;
        // Reports displayed and then hidden in a single post without showing anything; the real
        // SDK shows a full-screen ad first.
        handler.post(() -> {
            listener.adDisplayed(this);
            listener.adHidden(this);
        });
        return true;
    }
}

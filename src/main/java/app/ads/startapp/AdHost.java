/*
 * Wraps one StartAppAd for one Activity. load asks the SDK for an interstitial, and show hands the
 * SDK an AdDisplayForwarder built on this host, which clears showing and calls listener as display
 * events arrive. reloadAd with fresh swaps in a new ad object before loading.
 */
package app.ads.startapp;

import android.app.Activity;

import com.startapp.sdk.adsbase.StartAppAd;

/**
 * Interstitial adapter over StartApp: the SDK's display events reach listener through
 * AdDisplayForwarder.
 */
public class AdHost {

    public interface Listener {
        default void onClicked() {
        }

        default void onDisplayed() {
        }

        default void onHidden() {
        }
    }

    public Listener listener = new Listener() {
    };

    /** True from show() until the ad is hidden or fails to display. */
    public boolean showing;

    private final Activity activity;
    private StartAppAd ad;

    public AdHost(Activity activity) {
        this.activity = activity;
        ad = new StartAppAd(activity);
    }

    public void load() {
        ad.loadAd();
    }

    public void show() {
        // A second call while an ad is up is ignored, so whichever listener is in place when that
        // ad hides is the one told.
        if (showing) return;
        showing = true;
        ad.showAd(new AdDisplayForwarder(this));
    }

    /** Loads again; with fresh, a new ad object replaces the current one first. */
    public void reloadAd(boolean fresh) {
        if (fresh) ad = new StartAppAd(activity);
        load();
    }
}

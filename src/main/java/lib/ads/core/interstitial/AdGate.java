/*
 * Each gate owns one AdHost and starts loading that host's first ad in the constructor.
 */
package lib.ads.core.interstitial;

import android.app.Activity;

import app.ads.startapp.AdHost;
import lib.ads.core.callback.AdCallback;

/**
 * Shows an interstitial before the caller goes on: onClosed once the ad is hidden, onFailed at
 * once when none could be shown.
 */
public class AdGate {
    private final AdHost host;

    public AdGate(Activity activity) {
        host = new AdHost(activity);
        host.load();
    }

    public void show(AdCallback callback) {
        // Each call replaces the host's listener, so only the latest callback hears the hide.
        // After a hide, the host loads the next ad before the caller goes on.
        host.listener = new AdHost.Listener() {
            @Override
            public void onHidden() {
                host.load();
                callback.onClosed();
            }
        };
        host.show();
        // Relies on the host clearing showing during show() when nothing can display.
        if (!host.showing) callback.onFailed();
    }
}

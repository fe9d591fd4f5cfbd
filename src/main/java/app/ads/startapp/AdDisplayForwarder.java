/*
 * Forwards StartApp ad display callbacks to the owning AdHost's listener. Hiding and failed
 * display both clear the host's showing flag, and a failed display reloads the ad rather than
 * notifying the listener.
 */
package app.ads.startapp;

import common.log.DebugLog;

import com.startapp.sdk.adsbase.Ad;
import com.startapp.sdk.adsbase.adlisteners.AdDisplayListener;

class AdDisplayForwarder implements AdDisplayListener {

    final AdHost owner;

    AdDisplayForwarder(AdHost adHost) {
        owner = adHost;
    }

    @Override
    public void adClicked(Ad ad) {
        owner.listener.onClicked();
    }

    @Override
    public void adDisplayed(Ad ad) {
        owner.listener.onDisplayed();
    }

    @Override
    public void adHidden(Ad ad) {
        // Cleared before the callback, so the listener already sees the host as not showing.
        owner.showing = false;
        owner.listener.onHidden();
    }

    @Override
    public void adNotDisplayed(Ad ad) {
        DebugLog.log("StartApp adNotDisplayed...");

        owner.showing = false;
        owner.reloadAd(true);
    }
}

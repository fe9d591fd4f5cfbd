// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: only what the app calls.
package com.startapp.sdk.adsbase;

public class Ad {
    protected boolean ready;

    public boolean isReady() {
        return ready;
    }
}

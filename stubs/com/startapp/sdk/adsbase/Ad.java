// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: only what the app calls.
package com.startapp.sdk.adsbase;

/** What the display listener is told about. */
public class Ad {
}

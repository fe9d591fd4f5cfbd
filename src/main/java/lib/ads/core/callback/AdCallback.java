/*
 * Base callback with empty onClosed and onFailed; callers override what they need.
 */
package lib.ads.core.callback;

public class AdCallback {
    public void onClosed() {
    }

    public void onFailed() {
    }
}

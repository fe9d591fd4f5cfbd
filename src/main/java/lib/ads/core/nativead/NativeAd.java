/*
 * Fills an attached container with a StartApp Mrec view. attach must come first, because load uses
 * the container and would throw on null.
 */
package lib.ads.core.nativead;

import android.app.Activity;
import android.view.ViewGroup;

import com.startapp.sdk.ads.banner.Mrec;

public class NativeAd {
    private final Activity activity;
    private ViewGroup container;

    public NativeAd(Activity activity) {
        this.activity = activity;
    }

    public void attach(ViewGroup container) {
        this.container = container;
    }

    /** Puts a new ad view into the attached container, in place of what it held. */
    public void load() {
        container.removeAllViews();
        container.addView(new Mrec(activity));
    }
}

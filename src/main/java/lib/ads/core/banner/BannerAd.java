/*
 * Places a StartApp Banner view into a given container, at full width and at the size's height.
 */
package lib.ads.core.banner;

import android.app.Activity;
import android.view.ViewGroup;

import com.startapp.sdk.ads.banner.Banner;

public class BannerAd {
    private final Activity activity;

    public BannerAd(Activity activity) {
        this.activity = activity;
    }

    /** Puts a banner of the given size into container, in place of what it held. */
    public void load(ViewGroup container, AdSize size) {
        // Converts dp to pixels and truncates: 50 dp at density 2.75 gives 137 px.
        int height = (int) (size.height * activity.getResources().getDisplayMetrics().density);
        container.removeAllViews();
        container.addView(new Banner(activity), ViewGroup.LayoutParams.MATCH_PARENT, height);
    }
}

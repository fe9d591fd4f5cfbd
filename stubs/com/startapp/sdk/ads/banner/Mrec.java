// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: only what the app calls.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;

/** A medium rectangle ad view, the placeholder for native ads. */
public class Mrec extends Banner {
    public Mrec(Context context) {
        super(context);
        // A fixed placeholder, where the real Mrec loads a served medium-rectangle ad.
        setText("Native ad");
        setBackgroundColor(Color.rgb(0x79, 0x55, 0x48));
        setMinHeight((int) (150 * context.getResources().getDisplayMetrics().density));
    }
}

// Stand-in for the StartApp ad SDK, an ad service that is not rebuilt here: only what the app calls.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** A banner ad view: a plain placeholder box marked "Ad". */
public class Banner extends TextView {
    public Banner(Context context) {
        super(context);
        // Shows fixed placeholder text; the real StartApp banner loads and renders served ads.
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(0x60, 0x7D, 0x8B));
        setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
    }
}

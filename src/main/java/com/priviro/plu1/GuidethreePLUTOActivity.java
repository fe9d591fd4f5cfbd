/*
 * Third guide screen: inherits the second screen's setup and next button, and changes only the
 * title text and where next leads.
 */
package com.priviro.plu1;

import android.os.Bundle;
import android.os.Handler;

import lib.ads.core.callback.AdCallback;

import com.hk.smartads.utils.ActivityLauncher;

/**
 * The guide's third page: made like the second, with its own text; next opens the settings.
 */
public class GuidethreePLUTOActivity extends GuidetwoPLUTOActivity {

    @Override
    public void openNextScreen() {
        adGate.show(new AdCallback() {
            @Override
            public void onClosed() {
                super.onClosed();
                // The settings screen opens 100 ms after the ad's close callback, posted on the
                // main looper, and this screen finishes so back skips it.
                new Handler().postDelayed(() -> ActivityLauncher.startScreen(
                        GuidethreePLUTOActivity.this, SettingPLUTOActivity.class, true), 100);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                onClosed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Must run first, because the inherited onCreate sets up titleText, which the next line
        // overwrites.
        super.onCreate(savedInstanceState);
        titleText.setText(getResources().getString(R.string.txt_support2));
    }
}

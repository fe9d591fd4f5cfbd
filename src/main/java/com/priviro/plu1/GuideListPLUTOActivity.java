/*
 * First guide screen: on create it fills the banner and native containers and creates an AdGate,
 * which starts loading an interstitial at once so one can be ready for the first tap. Both the
 * guide button and the back key go through adGate.show and act only inside the callback, so
 * navigation waits for the ad to close. The button uses start, not startScreen, so this screen
 * stays beneath the next.
 */
package com.priviro.plu1;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import lib.ads.core.banner.AdSize;
import lib.ads.core.banner.BannerAd;
import lib.ads.core.callback.AdCallback;
import lib.ads.core.interstitial.AdGate;
import lib.ads.core.nativead.NativeAd;

import com.hk.smartads.utils.ActivityLauncher;

/**
 * The guide's first page: its button opens the second guide screen after the ad gate.
 */
public class GuideListPLUTOActivity extends AppCompatActivity {

    AdGate adGate;

    @Override
    public void onBackPressed() {
        adGate.show(new AdCallback() {
            @Override
            public void onClosed() {
                super.onClosed();
                // The qualified super is required, because a plain super here would name
                // AdCallback, not the activity.
                GuideListPLUTOActivity.super.onBackPressed();
            }

            @Override
            public void onFailed() {
                super.onFailed();
                // No ad could show, so the screen goes on as if one had closed; the back key is
                // never swallowed.
                onClosed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_list);

        new BannerAd(this).load(findViewById(R.id.bannerContainer), AdSize.SMART_BANNER);
        NativeAd nativeAd = new NativeAd(this);
        nativeAd.attach(findViewById(R.id.nativeContainer));
        nativeAd.load();
        adGate = new AdGate(this);

        findViewById(R.id.guide_button).setOnClickListener(view -> adGate.show(new AdCallback() {
            @Override
            public void onClosed() {
                super.onClosed();
                ActivityLauncher.start(GuideListPLUTOActivity.this, GuidetwoPLUTOActivity.class);
            }

            @Override
            public void onFailed() {
                super.onFailed();
                onClosed();
            }
        }));
    }
}

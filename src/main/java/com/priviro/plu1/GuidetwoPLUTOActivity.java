/*
 * Shows one guide step with a fixed title, a banner ad and a native ad, and moves on through an
 * interstitial gate. The next button and the back key both call AdGate.show and act only inside
 * its callback. onClosed navigates, and onFailed calls onClosed, so navigation happens whether or
 * not an ad appears. Both paths use adGate, which onCreate creates.
 */
package com.priviro.plu1;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.ads.core.banner.AdSize;
import lib.ads.core.banner.BannerAd;
import lib.ads.core.callback.AdCallback;
import lib.ads.core.interstitial.AdGate;
import lib.ads.core.nativead.NativeAd;

import com.hk.smartads.utils.ActivityLauncher;

public class GuidetwoPLUTOActivity extends AppCompatActivity {

    BannerAd bannerAd;
    NativeAd nativeAd;
    AdGate adGate;

    Button nextButton;
    TextView titleText;

    /**
     * Opens GuidethreePLUTOActivity once the gate has finished. The launch is posted 100 ms later
     * on a Handler rather than run inside the callback itself.
     */
    public void openNextScreen(){

        adGate.show(new AdCallback() {
            @Override
            public void onClosed() {
                super.onClosed();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ActivityLauncher.startScreen(GuidetwoPLUTOActivity.this,GuidethreePLUTOActivity.class, true);
                    }
                }, 100);
            }

            // Move on even when the ad could not be shown.
            @Override
            public void onFailed() {
                super.onFailed();
                onClosed();
            }
        });
    }

    /**
     * Back is deferred until the gate's callback. There the superclass method is called through
     * the outer class name, so this override is not entered again.
     */
    @Override
    public void onBackPressed() {
        adGate.show(new AdCallback() {
            @Override
            public void onClosed() {
                super.onClosed();
                GuidetwoPLUTOActivity.super.onBackPressed();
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
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guidetwo);
        titleText=findViewById(R.id.title_text);
        nextButton =findViewById(R.id.next_button);
        titleText.setText(getResources().getString(R.string.txt_support1));

        bannerAd =new BannerAd(this);
        bannerAd.load(findViewById(R.id.bannerContainer), AdSize.SMART_BANNER);

        nativeAd=new NativeAd(this);
        nativeAd.attach(findViewById(R.id.nativeContainer));
        nativeAd.load();

        // Created once here and shared by openNextScreen and onBackPressed.
        adGate=new AdGate(this);


        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openNextScreen();
            }
        });
    }
}

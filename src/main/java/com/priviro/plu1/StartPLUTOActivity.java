/*
 * Home menu with six buttons. The guide and spin buttons pass through the interstitial gate and
 * open their screens on either close or failure. Sign-in, share, website and feedback act right
 * away. The native ad is attached and reloaded in every onResume, so it refreshes each time the
 * menu becomes visible again.
 */
package com.priviro.plu1;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import lib.ads.core.callback.AdCallback;
import lib.ads.core.interstitial.AdGate;
import lib.ads.core.nativead.NativeAd;
import lib.ads.dialog.FeedbackDialog;

import com.hk.smartads.utils.ActivityLauncher;

/**
 * Suppresses the named lint checks for the whole class.
 */
@SuppressLint({"NewApi", "WrongKeyManager", "ResourceType"})
public class StartPLUTOActivity extends AppCompatActivity {

    Dialog loadingDialog;
    Context context;

    RelativeLayout guideButton, signInButton, websiteButton, shareButton, feedbackButton, spinButton;

    // Attached and loaded on every onResume.
    NativeAd nativeAd;

    AdGate adGate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);

        context = this;

        getSharedPreferences("mypref", Context.MODE_PRIVATE);

        nativeAd = new NativeAd(this);
        adGate = new AdGate(this);

        // The view with id start_button serves as the guide button.
        guideButton = findViewById(R.id.start_button);
        signInButton = findViewById(R.id.signInBtn);
        websiteButton = findViewById(R.id.websiteBtn);
        shareButton = findViewById(R.id.shareBtn);
        feedbackButton = findViewById(R.id.feedbackBtn);
        spinButton = findViewById(R.id.spinBtn);

        guideButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opens GuideListPLUTOActivity with ActivityLauncher.start, unlike sign-in, which
                // uses startScreen.
                adGate.show(new AdCallback() {
                    @Override
                    public void onClosed() {
                        super.onClosed();
                        ActivityLauncher.start(StartPLUTOActivity.this, GuideListPLUTOActivity.class);
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                        onClosed();
                    }
                });

            }
        });

        spinButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same gate pattern, opening the wheel screen.
                adGate.show(new AdCallback() {
                    @Override
                    public void onClosed() {
                        super.onClosed();
                        ActivityLauncher.start(StartPLUTOActivity.this, SpinActivity.class);
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                        onClosed();
                    }
                });

            }
        });

        feedbackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new FeedbackDialog(StartPLUTOActivity.this);
            }
        });

        signInButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile form directly, with no gate; after saving, that form launches
                // this screen again.
                ActivityLauncher.startScreen(StartPLUTOActivity.this, SignInPLUTOActivity.class, true);
            }
        });

        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Builds the same share text as the settings screen, ending in the store link for
                // this package name.
                Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                sharingIntent.setType("text/plain");
                String shareSubject = getResources().getString(R.string.app_name);
                String shareText = getResources().getString(R.string.app_name)
                        + "\n\nClick to download:\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                startActivity(Intent.createChooser(sharingIntent, "Share via"));
            }
        });

        websiteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If no browser handles the privacy address, the exception is printed and ignored.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.addCategory(Intent.CATEGORY_BROWSABLE);
                    intent.setData(Uri.parse(getResources().getString(R.string.txt_privacy)));
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }


    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity is destroyed leaks its window, so it is
        // dismissed before super.onDestroy.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }


        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // onCreate only creates the ad; attaching and loading happen on every resume.
        nativeAd.attach(findViewById(R.id.nativeContainer));
        nativeAd.load();
    }
}

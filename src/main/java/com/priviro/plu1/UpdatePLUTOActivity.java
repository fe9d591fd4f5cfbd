/*
 * Shows the installed version and, on request, asks Google Play whether an update exists, with ads
 * around the screen. Creation loads a top banner and a bottom native ad, creates the interstitial
 * gate, and fills the version line from the package manager. The update button shows a progress
 * dialog the user cannot cancel; the Play task's success or failure listener later removes it.
 * Only an available update that allows the immediate type leads to an alert; every other result
 * shows a "No update found" toast. The on-screen back arrow uses the same back path as the system
 * key.
 */
package com.priviro.plu1;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import lib.ads.core.banner.AdSize;
import lib.ads.core.banner.BannerAd;
import lib.ads.core.callback.AdCallback;
import lib.ads.core.interstitial.AdGate;
import lib.ads.core.nativead.NativeAd;

/**
 * Back presses wait for the ad gate to close or fail before the screen is left.
 */
public class UpdatePLUTOActivity extends AppCompatActivity {
    ImageView backButton;
    TextView titleText;
    TextView versionText;
    RelativeLayout checkUpdateButton;

    /**
     * Set in onCreate and required by onBackPressed, which calls it without a null check, so no
     * back press may reach it before creation.
     */
    AdGate interstitialAd;
    BannerAd topAdHelper;
    NativeAd bottomAdHelper;

    @Override
    public void onBackPressed() {
        interstitialAd.show(new AdCallback() {
            @Override
            public void onClosed() {
                super.onClosed();
                // The qualified super reaches the activity's default back handling; a plain super
                // here would refer to the callback's superclass instead.
                UpdatePLUTOActivity.super.onBackPressed();
            }

            @Override
            public void onFailed() {
                super.onFailed();
                // This is the callback's own onClosed, so a failed ad still goes back.
                onClosed();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_plu1);

        topAdHelper = new BannerAd(this);
        // The banner is placed into the top container at the smart size, and the native ad is
        // attached to the bottom container before it is loaded.
        topAdHelper.load(findViewById(R.id.container_top), AdSize.SMART_BANNER);
        bottomAdHelper = new NativeAd(this);
        bottomAdHelper.attach(findViewById(R.id.container_bottom));
        bottomAdHelper.load();
        interstitialAd = new AdGate(this);

        titleText = findViewById(R.id.page_title);
        titleText.setText("App Update");
        versionText = findViewById(R.id.version_text);
        PackageInfo pInfo = null;
        int versionCode;
        // Starting at "1.0" keeps the text readable if the lookup fails; versionCode gets a value
        // in both branches, so it is definitely assigned before use.
        String versionName = "1.0";
        try {
            pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode = pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            versionCode = 1;
            e.printStackTrace();
        }
        // With versionName 2.3 and code 15 this shows "2.3, 15"; when the package lookup fails it
        // shows "1.0, 1".
        versionText.setText(versionName + ", " + versionCode);

        checkUpdateButton = findViewById(R.id.check_update_button);
        checkUpdateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog dialog = new Dialog(UpdatePLUTOActivity.this, R.style.Theme_AppCompat_Dialog_Alert);
                dialog.setContentView(R.layout.layout_progressbar);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparentColor200)));
                // The dialog cannot be cancelled, so it stays until one of the task listeners
                // below dismisses it.
                dialog.setCancelable(false);
                dialog.show();

                // Each click creates a new update manager; the listeners added without an executor
                // run on the main thread once the query finishes.
                Task<AppUpdateInfo> updateTask = AppUpdateManagerFactory.create(UpdatePLUTOActivity.this).getAppUpdateInfo();
                updateTask.addOnSuccessListener(result -> {
                            // update available and immediate update allowed
                            if (result.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                                if (result.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                                    // isDestroyed avoids touching a dialog whose window is gone,
                                    // and isShowing avoids dismissing it twice.
                                    if (!isDestroyed() && dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                    // A screen that is gone can show no dialog.
                                    if (isDestroyed()) {
                                        return;
                                    }
                                    AlertDialog.Builder builder = new AlertDialog.Builder(UpdatePLUTOActivity.this);
                                    builder.setMessage("New update available. \n Features improvements.");
                                    // Inside this lambda, this is the anonymous
                                    // View.OnClickListener rather than the activity, and that
                                    // listener is what both button handlers receive.
                                    builder.setPositiveButton("Update", new UpdateClickListener(this));
                                    builder.setNegativeButton("Cancel", new DismissClickListener(this));
                                    AlertDialog alertDialog = builder.create();
                                    alertDialog.show();
                                    // Returning here keeps the "No update found" toast below from
                                    // also appearing after the alert.
                                    return;
                                }
                            }
                            // Any other status, or an update that may not be immediate, ends here.
                            if (!isDestroyed() && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                            Toast.makeText(UpdatePLUTOActivity.this, "No update found", Toast.LENGTH_SHORT).show();
                        });
                // A failed query gets the same cleanup and the same toast as a check that finds no
                // update.
                updateTask.addOnFailureListener(e -> {
                    if (!isDestroyed() && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                    Toast.makeText(UpdatePLUTOActivity.this, "No update found", Toast.LENGTH_SHORT).show();
                });
            }
        });

        backButton = findViewById(R.id.back_button);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling onBackPressed rather than finish sends the arrow through the
                // interstitial gate, just like the system back key.
                onBackPressed();
            }
        });
    }
}

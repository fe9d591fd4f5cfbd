/*
 * Entry screen that fetches remote config, copies it into preferences and then unlocks a start
 * button that requires accepting the terms. onCreate shows a loading dialog and calls loadConfig.
 * On success the entries are stored, the checkbox is restored from the saved acceptance flag, the
 * dialog is hidden, the native ad loads and the button is enabled. On error a non-cancelable
 * dialog offers Retry, which calls loadConfig again, or Exit. The checkbox saves its state on
 * every change, and the start button reads it before opening sign-in.
 */
package com.priviro.plu1;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import lib.ads.core.RemoteConfig;
import lib.ads.core.callback.AdCallback;
import lib.ads.core.callback.ConfigCallback;
import lib.ads.core.interstitial.AdGate;
import lib.ads.core.model.ConfigItem;
import lib.ads.core.nativead.NativeAd;

import com.hk.smartads.utils.ActivityLauncher;
import com.hk.smartads.utils.LoadingDialog;
import com.hk.smartads.utils.Prefs;

public class LetsStartPLUTOActivity extends AppCompatActivity {

    Button startButton;
    CheckBox termsCheckBox;
    ImageView privacyIcon;

    LoadingDialog loadingDialog;

    NativeAd nativeAd;

    AdGate adGate;


    /**
     * onSuccess uses termsCheckBox, nativeAd and startButton, which onCreate assigns only after
     * calling this, so the callback depends on arriving after onCreate has returned.
     */
    private void loadConfig() {

        RemoteConfig.fetch(LetsStartPLUTOActivity.this, getPackageName(), null, new ConfigCallback() {
            @Override
            public void onError(String error) {
                super.onError(error);
                // A screen that is gone can show no dialog.
                if (!isDestroyed()) showErrorDialog();
            }

            @Override
            public void onSuccess() {

                // Store every fetched config entry in preferences according to its type.
                try {
                    // When items is null nothing is stored and videoAppPackage keeps its previous
                    // value.
                    if (RemoteConfig.items != null) {
                        for (ConfigItem item : RemoteConfig.items) {
                            // Types are matched exactly and case-sensitively, and entries of any
                            // other type are skipped. For example type "bool" with value "yes"
                            // stores false, since parseBoolean is true only for "true" in any
                            // case.
                            if (item.getType().equals("bool"))
                                Prefs.putBoolean(item.getKey(), Boolean.parseBoolean(item.getValue()));
                            if (item.getType().equals("string"))
                                Prefs.putString(item.getKey(), item.getValue());
                            // A non-numeric int value throws here, and the catch ends the loop.
                            // Earlier entries stay saved, later ones and videoAppPackage are skipped,
                            // and the rest of onSuccess still runs.
                            if (item.getType().equals("int"))
                                Prefs.putInt(item.getKey(), Integer.parseInt(item.getValue()));
                        }

                        // Read back from Prefs after the loop, so it holds the fetched value or
                        // whatever was stored under that key before.
                        PrefKeys.videoAppPackage = Prefs.getString("video_app_pkg");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }



                // If the checkbox listener is already registered, this fires it and it writes true
                // back to the same key.
                if (Prefs.getBoolean(PrefKeys.privacyAcceptedKey)) {
                    termsCheckBox.setChecked(true);
                }

                // Hidden only on the success path; the error path leaves it as it is.
                if (loadingDialog != null && !isDestroyed()) loadingDialog.hide();


                nativeAd.attach(findViewById(R.id.nativeContainer));
                nativeAd.load();

                startButton.setEnabled(true);
            }

            // Non-cancelable, so the user must choose Retry, which starts a new fetch with a new
            // callback, or Exit. The title set on the created dialog replaces "Oops".
            public void showErrorDialog() {
                AlertDialog.Builder builder = new AlertDialog.Builder(LetsStartPLUTOActivity.this);
                builder.setTitle("Oops");
                builder.setMessage("Something went wrong please try again.");
                builder.setCancelable(false);
                builder.setPositiveButton("Retry", (dialog, which) -> loadConfig());
                builder.setNegativeButton("Exit", (dialog, which) -> finishAffinity());

                AlertDialog alertDialog = builder.create();
                alertDialog.setTitle(getString(R.string.app_name));
                alertDialog.show();
            }

        });

    }

    /**
     * Opens the address held in the txt_privacy string with ACTION_VIEW.
     */
    public void openTermsLink() {
        Intent intent=new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(getResources().getString(R.string.txt_privacy)));
        startActivity(intent);
    }

    /**
     * Back does not leave this screen: after the gate it opens LastPLUTOActivity with a slide-up
     * transition and keeps this activity in the back stack.
     */
    @Override
    public void onBackPressed() {
        adGate.show(new AdCallback() {
            @Override
            public void onClosed() {
                super.onClosed();
                startActivity(new Intent(LetsStartPLUTOActivity.this, LastPLUTOActivity.class));
                overridePendingTransition(R.anim.slide_up, R.anim.hold);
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
        setContentView(R.layout.activity_lets_start);

        // Shown before the fetch starts so it covers the screen until onSuccess hides it.
        loadingDialog = new LoadingDialog(this);
        loadingDialog.show("Connecting..");

        loadConfig();

        nativeAd=new NativeAd(this);
        adGate=new AdGate(this);

        termsCheckBox=findViewById(R.id.termsCheckBox);
        privacyIcon=findViewById(R.id.primary_privacy_icon);
        startButton=findViewById(R.id.start_button);
        // Stays disabled until the config has been loaded.
        startButton.setEnabled(false);

        // Each toggle is saved at once, so acceptance outlives this screen and is restored on the
        // next successful fetch.
        termsCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                Prefs.putBoolean(PrefKeys.privacyAcceptedKey,isChecked);
            }
        });

        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The counter is reset to 0 on every press, even when the terms check fails.
                Prefs.putInt(PrefKeys.callCountKey,0);
                if(termsCheckBox.isChecked()){
                    ActivityLauncher.startScreen(LetsStartPLUTOActivity.this,SignInPLUTOActivity.class,false);
                }else {

                    // Marks the checkbox with an error and shows a toast; no screen is opened.
                    termsCheckBox.setError("Please accept terms and privacy to continue");

                    Toast.makeText(LetsStartPLUTOActivity.this, "Please accept terms and privacy to continue", Toast.LENGTH_SHORT).show();
                }

            }
        });

        privacyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTermsLink();
            }
        });
    }
}

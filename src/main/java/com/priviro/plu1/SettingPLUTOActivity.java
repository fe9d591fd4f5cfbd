/*
 * Settings screen with feedback, update, share and website rows, a version label, and banner and
 * native ads. Each row runs its action directly. Only the on-screen back arrow goes through the
 * interstitial gate before the normal back handling. The version label comes from PackageManager
 * and has fixed fallback values.
 */
package com.priviro.plu1;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import lib.ads.core.banner.AdSize;
import lib.ads.core.banner.BannerAd;
import lib.ads.core.callback.AdCallback;
import lib.ads.core.interstitial.AdGate;
import lib.ads.core.nativead.NativeAd;
import lib.ads.dialog.FeedbackDialog;

import com.hk.smartads.utils.ActivityLauncher;

public class SettingPLUTOActivity extends AppCompatActivity {

    RelativeLayout websiteRow,feedbackRow,updateRow,shareRow;
    ImageView backButton;
    TextView titleText,versionText;
    EditText inputField;

    NativeAd nativeAd;

    BannerAd bannerAd;

    AdGate adGate;

    /**
     * If no app can handle the browsable ACTION_VIEW, the exception is printed and nothing else
     * happens.
     */
    public void openWebsite(){

        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setData(Uri.parse(getResources().getString(R.string.txt_privacy)));
            startActivity(intent);
        }catch (ActivityNotFoundException e){
            e.printStackTrace();
        }
    }
    /**
     * Subject is the app name. The body adds a store link built from the installed package name,
     * e.g. package com.priviro.plu1 gives "...details?id=com.priviro.plu1".
     */
    public void shareApp(){

        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareSubject = getResources().getString(R.string.app_name);
        String shareText = getResources().getString(R.string.app_name)
                + "\n\nClick to download:\nhttps://play.google.com/store/apps/details?id=" + getPackageName();
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, shareSubject);
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        // createChooser asks the system to show an app picker instead of using a default handler.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        bannerAd =new BannerAd(this);
        bannerAd.load(findViewById(R.id.bannerContainer), AdSize.SMART_BANNER);

        nativeAd=new NativeAd(this);
        nativeAd.attach(findViewById(R.id.nativeContainer));
        nativeAd.load();

        adGate=new AdGate(this);

        titleText=findViewById(R.id.title_text);
        // Setting the title in code overrides whatever text the layout gives it.
        titleText.setText("App Setting");

        inputField = findViewById(R.id.nameInput);



        feedbackRow=findViewById(R.id.feedbackRow);
        updateRow=findViewById(R.id.updateRow);
        shareRow=findViewById(R.id.shareRow);
        websiteRow=findViewById(R.id.websiteRow);
        backButton=findViewById(R.id.backButton);
        versionText=findViewById(R.id.txt_version);

        // Used only when the package lookup throws; the label then reads "1.0, 1".
        String versionName="1.0";
        int versionCode=1;
        try {
            // Flag 0 asks for no extra package details; only versionName and versionCode are read.
            PackageInfo pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
            versionName = pInfo.versionName;
            versionCode= pInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        // For example versionName "2.3" with versionCode 7 gives "2.3, 7".
        versionText.setText(versionName+", "+versionCode);






        feedbackRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is only constructed and no reference is kept; what happens next is up
                // to FeedbackDialog.
                new FeedbackDialog(SettingPLUTOActivity.this);
            }
        });

        updateRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens UpdatePLUTOActivity directly, with no interstitial.
                ActivityLauncher.startScreen(SettingPLUTOActivity.this,UpdatePLUTOActivity.class,true);

            }
        });

        shareRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                shareApp();
            }
        });

        websiteRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                openWebsite();
            }
        });

        // Only this arrow goes through the gate. The system back key uses the inherited
        // onBackPressed, since this class does not override it.
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                adGate.show(new AdCallback() {
                    @Override
                    public void onClosed() {
                        super.onClosed();
                        // Called through the outer class name to run AppCompatActivity's back
                        // handling from inside the callback.
                        SettingPLUTOActivity.super.onBackPressed();
                    }

                    @Override
                    public void onFailed() {
                        super.onFailed();
                        onClosed();
                    }
                });
            }
        });
    }
}

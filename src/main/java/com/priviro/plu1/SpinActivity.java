/*
 * Spin-the-wheel screen that awards coins. spin() starts the wheel, disables the spin button,
 * preloads an interstitial and plays a tick sound every 80 ms for 5 seconds. When the wheel stops,
 * a win sound plays and a dialog shows the landed item. OK adds that value as coins, refreshes the
 * static coins label, rebuilds the wheel, and loads and shows an interstitial. The tick sound is
 * loaded in onResume and released in onPause, so spin depends on a resumed screen.
 */
package com.priviro.plu1;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.ads.startapp.AdHost;
import lib.ads.core.nativead.NativeAd;

import com.hk.smartads.utils.Prefs;
import com.priviro.plu1.spinwheel.SpinningWheelView;

import java.util.concurrent.TimeUnit;

public class SpinActivity extends AppCompatActivity {

    SpinningWheelView wheel;

    Button spinButton;

    ImageView freeSpinButton;
    ImageView rotatingImage;
    ImageView backButton;

    /**
     * True while the tick timer runs: set on each tick and cleared when the timer finishes.
     */
    boolean spinning;

    /**
     * Static so refreshCoinsLabel works without an instance. It points at the view of the most
     * recently created screen until that screen is destroyed.
     */
    static TextView coinsText;

    NativeAd nativeAd;

    AdHost interstitialAd;

    /**
     * Shared singleton, attached to this activity in onCreate.
     */
    protected SoundPlayer soundPlayer;
    /**
     * Valid from onResume until onPause releases it.
     */
    protected int soundId;


    /**
     * Called again after each win, which re-registers the rotation listener and re-enables the
     * wheel and the spin button.
     */
    private void setupWheel() {

        // Each item's text must parse as an int, because the OK handler passes the landed item to
        // Integer.parseInt.
        wheel.setItems(R.array.wheel_items);

        wheel.setWheelTextSize(8);

        wheel.setOnRotationListener(new SpinningWheelView.OnRotationListener<String>() {
            @Override
            public void onRotationStart() {
                Log.d("XXXX", "On Rotation");

            }

            @Override
            public void onRotationEnd(String model) {

                // Played through a static helper, independent of the tick sound id.
                SoundPlayer.playWinSound(SpinActivity.this);

                AlertDialog.Builder alert = new AlertDialog.Builder(SpinActivity.this);
                alert.setTitle("Congratulations");
                alert.setMessage("You won " + model + " coins.");


                alert.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Restarts the free-spin bounce that spin() cleared.
                        bounceContinue(freeSpinButton);
                        setupWheel();
                        interstitialAd.load();
                        interstitialAd.show();
                        // For example landing on "50" adds 50 coins. A non-numeric item throws
                        // here, after setupWheel and the ad calls have already run.
                        CoinBalance.addCoins(Integer.parseInt(model));
                        refreshCoinsLabel();
                    }
                });
                alert.show();
            }
        });


        wheel.setEnabled(true);
        spinButton.setEnabled(true);
    }

    /**
     * Does nothing when no live screen holds the label.
     */
    public static void refreshCoinsLabel() {
        if (coinsText != null) {
            coinsText.setText(CoinBalance.getCoins());
            coinsText.invalidate();
        }
    }

    /**
     * The tick timer below runs for the same 5 seconds as the rotation duration.
     */
    public void spin() {
        freeSpinButton.setEnabled(false);
        freeSpinButton.clearAnimation();

        float degrees = 100f;
        long duration = 5000;
        long delay = 20;
        wheel.startRotation(degrees, duration, delay);


        // Turned back on only by setupWheel, which runs after the win dialog's OK.
        spinButton.setEnabled(false);



        // Loaded during the spin and shown later from the win dialog.
        interstitialAd.load();

        // Play the tick sound repeatedly while the wheel turns.
        new CountDownTimer(TimeUnit.SECONDS.toMillis(5), 80) {
            @Override
            public void onFinish() {
                spinning = false;

            }

            @Override
            public void onTick(long millisUntilFinished) {
                // Roughly 5000 / 80, about 62 ticks, each replaying the sound loaded in onResume.
                soundPlayer.play(soundId, .5f, .5f, 1, 0, 1f);
                spinning = true;

            }
        }.start();
    }

    public void bounceContinue(View v) {

        Animation animation = AnimationUtils.loadAnimation(this, R.anim.bounce);
        v.startAnimation(animation);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spin);

        soundPlayer = SoundPlayer.getInstance();
        soundPlayer.attach(this);


        // The interstitial is loaded and shown as soon as the screen opens.
        interstitialAd = new AdHost(this);
        interstitialAd.load();
        interstitialAd.show();

        nativeAd=new NativeAd(this);
        nativeAd.attach(findViewById(R.id.nativeContainer));
        nativeAd.load();


        wheel = findViewById(R.id.wheel);
        // Each new instance overwrites the static field, so the newest screen's label receives
        // updates.
        coinsText = findViewById(R.id.coins_value);
        spinButton = findViewById(R.id.spinButton);
        freeSpinButton = findViewById(R.id.freeSpinButton);
        rotatingImage = findViewById(R.id.rotatingImage);
        backButton = findViewById(R.id.backButton);


        // Turns the image around its own centre, 360 degrees every 5 seconds, repeating without
        // end.
        RotateAnimation rotate = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(5000);
        rotate.setStartOffset(0);
        rotate.setRepeatMode(Animation.INFINITE);
        rotate.setRepeatCount(Animation.INFINITE);
        rotatingImage.startAnimation(rotate);


        spinButton.setOnClickListener(v -> spin());



        setupWheel();


        // Both keys are read as ints. The button bounces only when spins remain and the wait time
        // is 0; otherwise it is left still. It is enabled in both branches.
        if (Prefs.getInt("spin_left") > 0 && Prefs.getInt("spin_wait_time") == 0) {

            freeSpinButton.setEnabled(true);
            bounceContinue(freeSpinButton);

        } else {
            freeSpinButton.setEnabled(true);
            freeSpinButton.clearAnimation();
        }



        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared only while the static field still points at this screen's view, so destroying an
        // older instance does not drop a newer screen's label.
        if (coinsText == findViewById(R.id.coins_value)) {
            coinsText = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Released on pause and loaded again on resume, so soundId is fresh each time the screen
        // returns.
        soundPlayer.release(soundId);
    }

    @Override
    protected void onResume() {
        super.onResume();
        soundId = soundPlayer.load(this, R.raw.wheel1, 1);
        // Refreshed on each return, picking up coins added while the screen was away.
        refreshCoinsLabel();
    }
}

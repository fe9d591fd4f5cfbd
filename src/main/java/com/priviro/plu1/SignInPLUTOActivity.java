/*
 * Profile form that prefills the saved name, email and gender, checks the input and saves it to
 * Prefs before moving to the start screen. Checks run in the order name, email, gender, terms, and
 * the first failure shows a toast and stops. After saving, the logged-in flag is set and the
 * interstitial gate is shown. Its close and failure paths both launch StartPLUTOActivity after 100
 * ms. Back also passes through the gate before default back handling.
 */
package com.priviro.plu1;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import lib.ads.core.callback.AdCallback;
import lib.ads.core.interstitial.AdGate;
import lib.ads.core.nativead.NativeAd;

import com.hk.smartads.utils.ActivityLauncher;
import com.hk.smartads.utils.Prefs;

public class SignInPLUTOActivity extends AppCompatActivity {

    EditText nameInput,emailInput;
    RadioGroup genderGroup;
    RadioButton maleButton,femaleButton;
    Button submitButton;
    CheckBox termsCheckBox;
    TextView titleText;
    NativeAd nativeAd;
    AdGate adGate;
    /**
     * The callback calls the superclass back handling through the outer class name, so this
     * override is not re-entered.
     */
    @Override
    public void onBackPressed() {
        adGate.show(new AdCallback() {
            @Override
            public void onClosed() {
                super.onClosed();
                SignInPLUTOActivity.super.onBackPressed();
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
        setContentView(R.layout.activity_sign_in);


        nativeAd=new NativeAd(this);
        nativeAd.attach(findViewById(R.id.nativeContainer));
        nativeAd.load();
        adGate=new AdGate(this);

        nameInput=findViewById(R.id.nameInput);
        emailInput=findViewById(R.id.emailInput);
        genderGroup=findViewById(R.id.radiogroup);
        termsCheckBox=findViewById(R.id.checkbox);
        maleButton=findViewById(R.id.radioMale);
        femaleButton=findViewById(R.id.radioFemale);
        titleText=findViewById(R.id.title_text);

        titleText.setText("Profile");

        // Prefill the form with the saved profile.
        String name=Prefs.getString(PrefKeys.userNameKey);
        String email=Prefs.getString(PrefKeys.emailKey);
        String gender=Prefs.getString(PrefKeys.genderKey);

        // Calling equals needs each stored value to be non-null; an empty string means nothing was
        // saved.
        if(!name.equals("")){
            nameInput.setText(name);
        }

        if(!email.equals("")){
            emailInput.setText(email);
        }

        // Any value other than "male" or "female" leaves both radio buttons unchecked.
        if(!gender.equals("")){
            if(gender.equals("male")){
                maleButton.setChecked(true);
            }else if(gender.equals("female")){
                femaleButton.setChecked(true);
            }
        }

        submitButton=findViewById(R.id.submitButton);

        submitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the empty string is rejected; for example a name of a single space passes.
                if(nameInput.getText().toString().equals("")){
                    Toast.makeText(SignInPLUTOActivity.this, "Please enter your name.", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Only emptiness is checked here.
                if(emailInput.getText().toString().equals("")){
                    Toast.makeText(SignInPLUTOActivity.this, "Please enter your Email ID.", Toast.LENGTH_SHORT).show();
                    return;
                }
                if(genderGroup.getCheckedRadioButtonId()==View.NO_ID){
                    Toast.makeText(SignInPLUTOActivity.this, "Please select gender.", Toast.LENGTH_SHORT).show();
                    return;
                }





                // This form's own checkbox; its state is read here but not saved.
                if(!termsCheckBox.isChecked()){
                    Toast.makeText(SignInPLUTOActivity.this,"Check if you agree terms and privacy.", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Values are saved exactly as typed, without trimming.
                Prefs.putString(PrefKeys.userNameKey,nameInput.getText().toString());
                Prefs.putString(PrefKeys.emailKey,emailInput.getText().toString());

                // Any checked id other than radioMale is saved as "female". The unchecked case,
                // NO_ID, was already rejected above.
                if(genderGroup.getCheckedRadioButtonId()==R.id.radioMale){
                    Prefs.putString(PrefKeys.genderKey,"male");
                }else{
                    Prefs.putString(PrefKeys.genderKey,"female");
                }


                // Set only after every check has passed and the profile is stored.
                Prefs.putBoolean(PrefKeys.loggedInKey,true);

                adGate.show(new AdCallback() {
                    @Override
                    public void onClosed() {
                        super.onClosed();
                        // The launch is posted 100 ms later on a Handler rather than run inside
                        // the callback.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityLauncher.startScreen(SignInPLUTOActivity.this,StartPLUTOActivity.class, true);
                            }
                        }, 100);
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

/*
 * Final screen with two exits: one closes only this activity, the other finishes this activity and
 * all activities below it that share its task affinity.
 */
package com.priviro.plu1;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

public class LastPLUTOActivity extends AppCompatActivity {
    Button exitButton,exitAppButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_last);

        exitButton=findViewById(R.id.exit_button);
        exitAppButton=findViewById(R.id.exit_app_button);

        exitButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Returns to whichever screen lies beneath in the back stack.
                finish();
            }
        });

        exitAppButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes every activity of this affinity in the task, not just this one.
                finishAffinity();
            }
        });
    }
}

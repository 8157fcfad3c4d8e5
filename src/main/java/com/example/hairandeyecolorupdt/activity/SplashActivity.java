/*
 * Shows a full-screen splash while remote config fetches and activates. The completion listener
 * copies five boolean flags and the "SecurityKey" string into the "NewFeatureSharedPref"
 * preferences. callNextPage then reads the home flag back from those preferences. Routing follows
 * the fetch's completion whether it succeeded or not, so the splash waits for the network round
 * trip.
 */
package com.example.hairandeyecolorupdt.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.dormemex.haircolorchanger.R;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Fetches the A/B flags from remote config into NewFeatureSharedPref, where every screen reads
 * them, then opens the home the NewVsOldHomePage flag picks.
 */
public class SplashActivity extends AppCompatActivity {

    private FirebaseRemoteConfig firebaseRemoteConfig;
    private SharedPreferences newFeatureAbTesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, which is why the window setup
        // comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);

        newFeatureAbTesting = getSharedPreferences("NewFeatureSharedPref", MODE_PRIVATE);
        firebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
        // Passing this activity scopes the listener to it, so the listener is removed when the
        // activity stops.
        firebaseRemoteConfig.fetchAndActivate().addOnCompleteListener(this, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(Task<Boolean> task) {
                // On a failed fetch the flags keep their stored values.
                if (task.isSuccessful()) {
                    SharedPreferences.Editor editor = newFeatureAbTesting.edit();
                    editor.putBoolean("NewVsOldHomePage", firebaseRemoteConfig.getBoolean("NewVsOldHomePage"));
                    editor.putBoolean("NewVsOldSavePage", firebaseRemoteConfig.getBoolean("NewVsOldSavePage"));
                    editor.putBoolean("InApp", firebaseRemoteConfig.getBoolean("InApp"));
                    editor.putBoolean("AiHairColor", firebaseRemoteConfig.getBoolean("AiHairColor"));
                    editor.putBoolean("AiHairStyle", firebaseRemoteConfig.getBoolean("AiHairStyle"));
                    editor.putString("SecurityKey", firebaseRemoteConfig.getString("SecurityKey"));
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background, so callNextPage already sees the new values.
                    editor.apply();
                }
                callNextPage();
            }
        });
    }

    private void callNextPage() {
        Intent intent;
        // The default of false means that with no stored flag, such as a first run with a failed
        // fetch, the old HomeActivity opens.
        if (newFeatureAbTesting.getBoolean("NewVsOldHomePage", false)) {
            intent = new Intent(SplashActivity.this, NewHomeActivity.class);
        } else {
            intent = new Intent(SplashActivity.this, HomeActivity.class);
        }
        startActivity(intent);
        // Finishing takes the splash off the back stack, so Back from the home screen does not
        // return here.
        finish();
    }
}

/*
 * Shows the bitmap left in Util.bitmapTransfer and offers back, save, share and home actions on
 * it, each handler taking the clicked View. Saving and sharing go through SaveActivity's static
 * helpers, so files end up where that page puts them. Home sets a result code the calling editor
 * can act on, then opens whichever home page a stored preference flag selects.
 */
package com.example.hairandeyecolorupdt.NewSaveView;

import android.content.ComponentName;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.activity.HomeActivity;
import com.example.hairandeyecolorupdt.activity.NewHomeActivity;
import com.example.hairandeyecolorupdt.eyechanger.activity.EyeColorActivity;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;

import java.io.IOException;

/**
 * The newer save page: shows Util.bitmapTransfer as it is, and saves or shares it the way
 * SaveActivity does.
 */
public class NewSaveActivity extends AppCompatActivity {

    private Bitmap userBitmap;
    private SharedPreferences newFeatureAbTesting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_save);

        // Holds the flag that clickHome reads to choose between the new and old home page; when
        // the flag is unset, the old one is used.
        newFeatureAbTesting = getSharedPreferences("NewFeatureSharedPref", MODE_PRIVATE);
        // Read once, at creation; assigning a different bitmap to Util.bitmapTransfer later does
        // not change what this page shows, saves or shares.
        userBitmap = Util.bitmapTransfer;
        ((ImageView) findViewById(R.id.ivImage)).setImageBitmap(userBitmap);
    }

    public void clickBack(View view) {
        onBackPressed();
    }

    public void clickSave(View view) {
        try {
            SaveActivity.saveImageQ(this, userBitmap, "Eye Color Changer");
            Toast.makeText(this, "Saved!", Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the image", Toast.LENGTH_SHORT).show();
        }
    }

    public void clickShare(View view) {
        SaveActivity.toShare(this, userBitmap);
    }

    /**
     * Goes home and tells the editor that opened this page to close: the eye editor
     * (EyeColorActivity, request 301) closes on 401, the other editors on 201.
     */
    public void clickHome(View view) {
        // getCallingActivity is non-null only when this page was started for a result, so a plain
        // start always falls through to the 201 branch.
        ComponentName caller = getCallingActivity();
        if (caller != null && caller.getClassName().equals(EyeColorActivity.class.getName())) {
            setResult(401);
        } else {
            setResult(201);
        }
        Intent intent;
        if (newFeatureAbTesting.getBoolean("NewVsOldHomePage", false)) {
            intent = new Intent(NewSaveActivity.this, NewHomeActivity.class);
        } else {
            intent = new Intent(NewSaveActivity.this, HomeActivity.class);
        }
        // If the chosen home activity is already in the task, CLEAR_TOP closes every activity
        // above it rather than stacking a new copy on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}

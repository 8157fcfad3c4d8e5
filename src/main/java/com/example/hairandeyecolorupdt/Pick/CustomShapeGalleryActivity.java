package com.example.hairandeyecolorupdt.Pick;

import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.example.hairandeyecolorupdt.Click.clickToHolder;

import java.io.File;

/**
 * The gallery screen ShapeRecyclerAdapter serves: count shows how many photos are selected, and a
 * tapped photo's file goes back to the caller as the result.
 */
public class CustomShapeGalleryActivity extends AppCompatActivity implements clickToHolder {

    public static TextView count;

    @Override
    public void onclick(String path) {
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(new File(path))));
        finish();
    }
}

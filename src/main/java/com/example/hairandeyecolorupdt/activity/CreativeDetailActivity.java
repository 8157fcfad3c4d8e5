/*
 * A three-column grid calls back here on a tap, which stores the frame position and then starts
 * the ImagePicker gallery-and-crop flow or asks for permission. The picked image returns in
 * onActivityResult and is decoded by the path suited to the API level. A mutable ARGB_8888 copy is
 * placed in NewBgCreativeActivity.mbitmap, and that activity starts with the stored position as
 * "posi".
 */
package com.example.hairandeyecolorupdt.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.Permission_Utility;
import com.example.hairandeyecolorupdt.adapter.CreativeDetailAdapter;
import com.example.hairandeyecolorupdt.adapter.SpecialDetailAdapter;
import com.github.dhaval2404.imagepicker.ImagePicker;

/**
 * The "see all" grid of the old home. MainFragment.isWhichSee picks the list: 1 for the special
 * images (MainActivity.allSpecialImageList), 2 for the creative frames
 * (MainActivity.allCreativeImageList). A chosen frame asks for a photo and opens
 * NewBgCreativeActivity on it, at that frame.
 */
public class CreativeDetailActivity extends AppCompatActivity implements
        CreativeDetailAdapter.ClickCreativeListener, SpecialDetailAdapter.ClickCreativeListener {

    /**
     * Frame index of the latest tap; stays 0 until a tap happens.
     */
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creative_detail);

        RecyclerView rvCreativeDetail = findViewById(R.id.rvCreativeDetail);
        rvCreativeDetail.setLayoutManager(new GridLayoutManager(this, 3));
        // Any value other than 1, including 0, falls through to the creative list.
        if (MainFragment.isWhichSee == 1) {
            // Nothing may have filled the special list yet; the grid then stays empty.
            if (MainActivity.allSpecialImageList != null) {
                rvCreativeDetail.setAdapter(new SpecialDetailAdapter(this));
            }
        } else {
            rvCreativeDetail.setAdapter(new CreativeDetailAdapter(this));
        }
    }

    @Override
    public void onClickCreativeItem(View view, int positionn) {
        // Kept for onActivityResult, which sends it as "posi".
        position = positionn;
        // The position is stored before this check, so a pick made later still uses the latest
        // tap.
        if (Permission_Utility.checkPermission(this)) {
            ImagePicker.with(this)
                    .galleryOnly()
                    .crop()
                    .start();
        } else {
            Permission_Utility.anaylyze(this);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, or a result without data, opens nothing and leaves this grid showing.
        if (resultCode == RESULT_OK && data != null) {
            Uri uri = data.getData();
            Bitmap bitmap = null;
            ContentResolver contentResolver = getContentResolver();
            try {
                // Before Android P the MediaStore helper decodes the URI; from P on, ImageDecoder
                // does.
                bitmap = (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) ? MediaStore.Images.Media.getBitmap(contentResolver, uri)
                        : ImageDecoder.decodeBitmap(ImageDecoder.createSource(contentResolver, uri));
            } catch (Exception e) {
                // A failed decode leaves bitmap null, so the bitmap check below skips opening the
                // next screen.
                e.printStackTrace();
            }
            if (bitmap != null) {
                // ImageDecoder returns an immutable bitmap, so the receiving screen is given a
                // mutable software copy through the static field.
                NewBgCreativeActivity.mbitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
                Intent intent = new Intent(this, NewBgCreativeActivity.class);
                intent.putExtra("posi", position);
                startActivity(intent);
            }
        }
    }
}

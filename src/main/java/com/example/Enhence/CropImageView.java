package com.example.Enhence;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The name the enhance tools use for the photo view of com.example.Smother.utils.CropImageView.
 */
public class CropImageView extends com.example.Smother.utils.CropImageView {

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

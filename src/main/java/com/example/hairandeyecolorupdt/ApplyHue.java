package com.example.hairandeyecolorupdt;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

import com.example.hairandeyecolorupdt.utils.ColorFilterGenerator;

public class ApplyHue {

    /**
     * Rotates hue by hue degrees (clamped to -180..180), then adds brightness to red, green and
     * blue (0..255 scale). Alpha is unchanged.
     */
    public static ColorFilter adjustColor(int brightness, int hue) {
        ColorMatrix cm = new ColorMatrix();
        ColorFilterGenerator.adjustHue(cm, hue);
        cm.postConcat(new ColorMatrix(new float[]{
                1, 0, 0, 0, brightness,
                0, 1, 0, 0, brightness,
                0, 0, 1, 0, brightness,
                0, 0, 0, 1, 0}));
        return new ColorMatrixColorFilter(cm);
    }
}

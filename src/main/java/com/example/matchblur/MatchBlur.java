package com.example.matchblur;

import android.graphics.Bitmap;
import android.graphics.Color;

public class MatchBlur {

    /**
     * Turns a segmentation's category array (one class per pixel, row by row, 0 = background)
     * into a mask of width x height: every pixel of a found class is opaque white, the
     * background fully transparent.
     */
    public Bitmap getRawPixelToBmp(int[] categories, int height, int width) {
        int[] pixels = new int[width * height];
        for (int i = 0; i < pixels.length; i++) {
            pixels[i] = categories[i] != 0 ? Color.WHITE : Color.TRANSPARENT;
        }
        return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
    }
}

package com.example.Enhence.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class Util {

    /**
     * Mirrors the photo: type 2 turns it upside down, any other type flips it left to right.
     */
    public static Bitmap flip(Bitmap src, int type) {
        Matrix matrix = new Matrix();
        if (type == 2) {
            matrix.preScale(1, -1);
        } else {
            matrix.preScale(-1, 1);
        }
        return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
    }
}

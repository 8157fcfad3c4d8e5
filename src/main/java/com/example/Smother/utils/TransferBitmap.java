package com.example.Smother.utils;

import android.graphics.Bitmap;

/**
 * Carries the skin-smoothing result to the save screen.
 */
public class TransferBitmap {
    public static Bitmap finalbitmap;
}

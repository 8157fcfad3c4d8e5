package com.example.hairandeyecolorupdt.eyechanger.utils;

import android.graphics.BitmapFactory;

public class ImageLoadingUtils {

    /**
     * The largest power of two to decode by that still leaves the image at least reqWidth by
     * reqHeight (options holds the size from a bounds-only decode). A 4000x3000 image for 1000x700
     * gives 4; an image already smaller than asked gives 1.
     */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int ratio = Math.min(options.outWidth / Math.max(reqWidth, 1), options.outHeight / Math.max(reqHeight, 1));
        return Math.max(1, Integer.highestOneBit(ratio));
    }
}

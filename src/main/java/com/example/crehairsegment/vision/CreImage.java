/*
 * Holds one bitmap for HairSegmentLiteManager1.run; since the constructor is private, instances
 * come only from fromBitmap.
 */
package com.example.crehairsegment.vision;

import android.graphics.Bitmap;

/**
 * The image handed to HairSegmentLiteManager1.run.
 */
public class CreImage {
    private final Bitmap bitmap;

    private CreImage(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static CreImage fromBitmap(Bitmap bitmap) {
        return new CreImage(bitmap);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}

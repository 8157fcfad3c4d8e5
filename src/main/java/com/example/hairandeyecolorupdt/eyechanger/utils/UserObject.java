package com.example.hairandeyecolorupdt.eyechanger.utils;

import android.graphics.Bitmap;

/**
 * Images handed between the home screens and the editors for the life of the process: the photo
 * picked for editing (cropped), a system-supplied photo (bitmap) and the last edited result
 * (finalBitmap).
 */
public class UserObject {
    private static Bitmap croppedBitmap;
    private static Bitmap bitmap;
    private static Bitmap finalBitmap;

    public static Bitmap getCroppedBitmap() {
        return croppedBitmap;
    }

    public static void setCroppedBitmap(Bitmap croppedBitmap) {
        UserObject.croppedBitmap = croppedBitmap;
    }

    public static void setBitmap(Bitmap bitmap) {
        UserObject.bitmap = bitmap;
    }

    public static void setFinalBitmap(Bitmap finalBitmap) {
        UserObject.finalBitmap = finalBitmap;
    }
}

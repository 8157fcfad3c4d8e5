/*
 * Static, process-wide holders for shared bitmaps: a list capped at nine, a flag and a final
 * bitmap.
 */
package com.example.hairandeyecolorupdt.Pick.Util;

import android.graphics.Bitmap;

import java.util.ArrayList;

public class Util {
    public static ArrayList<Bitmap> al = new ArrayList<Bitmap>();
    public static boolean isShowCount=true;
    public static void setBitmap(Bitmap bitmap) {

        // Bitmaps past the ninth are silently dropped.
        if (al.size()<9){
            al.add(bitmap);
        }
    }

    public static Bitmap getBitmap(int i) {
        return al.get(i);
    }

    public static Bitmap finalSaveBitmap;

}

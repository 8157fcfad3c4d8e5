package com.example.hairandeyecolorupdt.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.example.hairandeyecolorupdt.Pick.Util.Utils;

/**
 * bitmapTransfer carries the edited image from an editor to the save screen, which reads it in
 * onCreate. It is set before each save screen is opened.
 */
public class Util {
    public static Bitmap bitmapTransfer;

    public static boolean isNetworkAvailable(Context context) {
        return Utils.isNetworkAvailable(context);
    }
}

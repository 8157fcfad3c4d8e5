package com.dormemex.stepBystep;

import android.content.Context;

import com.example.hairandeyecolorupdt.Pick.Util.Utils;

public class Util {

    public static boolean isNetworkAvailable(Context context) {
        return Utils.isNetworkAvailable(context);
    }

    /**
     * The grids show the thumbnail of each feed entry.
     */
    public static String getPhotoUrls(HairStylePhoto photo) {
        return photo.getThumbImage();
    }
}

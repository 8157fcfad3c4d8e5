/*
 * Shrinks a bitmap so that any side longer than 700 pixels is capped at 700 with the aspect ratio
 * kept, and names a fixed temporary file in the app's external cache directory.
 */
package com.example.hairandeyecolorupdt.gallery;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public final class ImageWork {

    public static Bitmap decodeBitmap(Bitmap selectedImage) {

        int oriWidth = selectedImage.getWidth();
        int oriHeight = selectedImage.getHeight();
        int width = 0;
        int height = 0;
        int maxResolution = 700;

        // In each branch the side over 700 becomes 700 and the other side is scaled by integer
        // division. For example, 1400x1000 gives width 700 and height 1000*700/1400 = 500. A
        // 600x900 image gives height 700 and width 600*700/900 = 466 after truncation.
        if (oriWidth > maxResolution && oriHeight > maxResolution) {
            if (oriWidth > oriHeight) {
                width = maxResolution;
                height = (oriHeight * width) / oriWidth;
            } else {
                height = maxResolution;
                width = (oriWidth * height) / oriHeight;
            }
        } else if (oriWidth <= maxResolution && oriHeight <= maxResolution) {
            width = oriWidth;
            height = oriHeight;
        } else if (oriWidth <= maxResolution) {
            height = maxResolution;
            width = (oriWidth * height) / oriHeight;
        } else {
            width = maxResolution;
            height = (oriHeight * width) / oriWidth;
        }

        return Bitmap.createScaledBitmap(selectedImage, width, height, false);
    }

    public static File getTemporalFile(Context ctx) {
        // Every call names the same file, "tempImage".
        return new File(ctx.getExternalCacheDir(), "tempImage");

    }


}

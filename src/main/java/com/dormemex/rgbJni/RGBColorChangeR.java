/*
 * Recolors an overlay bitmap through a native routine and then masks it with a base bitmap's
 * alpha. The overlay's pixels are read into an array, changed by changeInRGB, and written back.
 * The overlay is then drawn onto a copy of the base with SRC_IN, which yields a new ARGB_8888
 * bitmap the size of the base.
 */
package com.dormemex.rgbJni;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public class RGBColorChangeR {
    static{
        // Runs once when the class is initialised, so the native changeInRGB is bound before any
        // call reaches it.
        System.loadLibrary("native-rgblend");
    }
    public RGBColorChangeR(){}

    public static  native void changeInRGB(int[] pixels, int r, int g , int b);

    public static Bitmap setChangeInRGB(Bitmap bitmap,Bitmap mBmpLipSticker1,int r,int g,int b)
    {
        int w = mBmpLipSticker1.getWidth();
        int h = mBmpLipSticker1.getHeight();
        int pix[] = new int [w*h];
        mBmpLipSticker1.getPixels(pix, 0, w, 0, 0, w, h);
        // The array is written back after the native call, so any in-place edits it makes reach
        // the overlay; setPixels requires the overlay to be mutable.
        changeInRGB(pix,r,g,b);
        mBmpLipSticker1.setPixels(pix, 0, w, 0,
                0, w, h);
        Bitmap resultBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas mCanvas = new Canvas(resultBitmap);
        mCanvas.drawBitmap(bitmap, 0, 0, null);
        Paint mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        // SRC_IN keeps the overlay's colour only where the base has alpha: the result alpha is
        // overlay alpha times base alpha, and the base's own colours are replaced.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        mCanvas.drawBitmap(mBmpLipSticker1, 0, 0, mPaint);
        return resultBitmap;

    }
}

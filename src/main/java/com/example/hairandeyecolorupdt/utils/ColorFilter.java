/*
 * Static helpers that derive a new bitmap from a source bitmap. Brightness and contrast draw the
 * source through a ColorMatrix filter onto a fresh ARGB_8888 bitmap of the same size. Hue does the
 * same with a filter from ColorFilterGenerator. rotateImage scales the bitmap and turns it a
 * quarter turn. In every case the source bitmap is only read.
 */
package com.example.hairandeyecolorupdt.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class ColorFilter {


    /**
     * Adds value - 127 to R, G and B and leaves alpha alone. 127 is neutral, 200 adds 73 to each
     * channel, and 0 subtracts 127; the drawn results clamp to 0..255.
     */
    public static Bitmap SET_BRIGHTNESS(Bitmap src, int value) {
        Bitmap resultMap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[]
                { 1, 0, 0, 0, value - 127,
                        0, 1, 0, 0, value - 127,
                        0, 0, 1, 0, value - 127,
                        0, 0, 0, 1, 0 });

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        Canvas canvas = new Canvas(resultMap);
        canvas.drawBitmap(src, 0, 0, paint);
        return resultMap;
    }

    public static Bitmap SET_CONTRAST(Bitmap src, int value) {
        Bitmap bmResult = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        // Sets the multiplier for R, G and B: 64 gives 1.0 (no change), 0 gives 0.5, 192 gives
        // 2.0, and -64 gives 0, which turns the image black. Alpha stays at 1 and no offset is
        // added.
        float scaleValue = (float) ((value + 64) / 128.0);

        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[]
                { scaleValue, 0, 0, 0, 0,
                        0, scaleValue, 0, 0, 0,
                        0, 0, scaleValue, 0, 0,
                        0, 0, 0, 1.0f, 0 });

        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));

        Canvas canvas = new Canvas(bmResult);
        canvas.drawBitmap(src, 0, 0, paint);
        return bmResult;
    }

    public static Bitmap rotateImage(int width, int height, Bitmap bitmap,boolean isCLockWise) {
        // Scales both axes by the larger ratio so the result covers width by height. For a 100x100
        // source with width 200 and height 100, ratioX is 2 and ratioY is 1, so both axes scale by
        // 2. The ratios compare against the sides before the turn.
        float ratioX = (float) width / bitmap.getWidth();
        float ratioY = (float) height / bitmap.getHeight();
        Matrix matrix = new Matrix();
        if (ratioX > ratioY) {
            matrix.setScale(ratioX, ratioX);
        } else {
            matrix.setScale(ratioY, ratioY);
        }
        // postRotate applies the turn after the scale; the true filter flag passed to createBitmap
        // smooths the resampling.
        if(isCLockWise)
            matrix.postRotate(90f);
        else
            matrix.postRotate(-90f);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);

        return bitmap;
    }

    public static Bitmap gethueBitmap(Bitmap bitmap, int valueh) {
        // Locks on the source bitmap, so concurrent calls on the same bitmap run one at a time.
        synchronized (bitmap) {
            android.graphics.ColorFilter res_color = adjustHue(valueh);
            Paint paint = new Paint();
            paint.setColorFilter(res_color);
            Bitmap res_Bitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(res_Bitmap);
            canvas.drawBitmap(bitmap, 0, 0, paint);
            return res_Bitmap;
        }
    }

    public static android.graphics.ColorFilter adjustHue(float value) {
        return ColorFilterGenerator.adjustHue(value);
    }
}

/*
 * Static helpers that each return a new bitmap made from a source bitmap. Brightness, contrast and
 * hue are applied by drawing the source through a ColorMatrix filter onto a blank ARGB_8888 bitmap
 * of the same size, and rotateImage scales and turns the source a quarter turn. The hue matrix is
 * built by ColorFilterGenerator.
 */
package com.example.hairandeyecolorupdt.eyechanger.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

public class ColorFilter {

    public static Bitmap SET_BRIGHTNESS(Bitmap src, int progress) {

        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        // Adds progress minus 127 to red, green and blue and leaves alpha alone; 127 leaves the
        // image as it is, and 200 adds 73 to each channel, with results clamped to the channel
        // range.
        ColorMatrix cm = new ColorMatrix(new float[]
                {
                        1, 0, 0, 0, progress - 127,
                        0, 1, 0, 0, progress - 127,
                        0, 0, 1, 0, progress - 127,
                        0, 0, 0, 1, 0
                });

        Paint paint = new Paint();
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(colorMatrixColorFilter);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, paint);
        return bitmap;
    }

    public static Bitmap SET_CONTRAST(Bitmap src, int progress) {
        Bitmap bitmap = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        // Scales each colour channel by (progress + 64) / 128 with no offset, so 64 gives 1.0, no
        // change, and 0 gives 0.5; scaling is about zero, not about mid-grey.
        progress += 64;
        float contrast = (float) ((progress) / 128.0);
        ColorMatrix cm = new ColorMatrix(new float[] { contrast, 0, 0, 0, 0, 0,
                contrast, 0, 0, 0, 0, 0, contrast, 0, 0, 0, 0, 0, 1, 0 });

        Paint paint = new Paint();
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
        paint.setColorFilter(colorMatrixColorFilter);

        Canvas canvas = new Canvas(bitmap);
        canvas.drawBitmap(src, 0, 0, paint);
        return bitmap;
    }

    public static Bitmap rotateImage(int width, int height, Bitmap src, boolean left_or_right) {
        float scaleWidth = (float) width / src.getWidth();
        float scaleHeight = (float) height / src.getHeight();
        Matrix m = new Matrix();
        // Uses the larger factor for both axes so the result covers width by height; a 400x200
        // source with target 800x800 gets scale 4, giving 1600x800, and then 800x1600 after the
        // turn.
        if (scaleWidth > scaleHeight) {
            m.setScale(scaleWidth, scaleWidth);
        } else {
            m.setScale(scaleHeight, scaleHeight);
        }
        // True turns 90 degrees clockwise on screen and false 90 counter-clockwise.
        if (left_or_right) {
            m.postRotate(90);
        } else {
            m.postRotate(-90);
        }
        Bitmap result = Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), m, true);
        return result;
    }


    public static Bitmap gethueBitmap(Bitmap bitmapOriginal, int hue) {

        // Locks on the source bitmap so calls that share the same bitmap draw from it one at a
        // time.
        synchronized (bitmapOriginal) {


            android.graphics.ColorFilter colorFilter = adjustHue(hue);
            Paint myPaint = new Paint();
            myPaint.setColorFilter(colorFilter);
            Bitmap bitmap = Bitmap.createBitmap(bitmapOriginal.getWidth(), bitmapOriginal.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas myCanvas = new Canvas(bitmap);
            myCanvas.drawBitmap(bitmapOriginal, 0, 0, myPaint);
            return bitmap;
        }

    }

    public static android.graphics.ColorFilter adjustHue(float value) {
        return ColorFilterGenerator.adjustHue(value);
    }
}

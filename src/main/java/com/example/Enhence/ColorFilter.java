/*
 * Static bitmap adjustments for an editor: brightness, contrast and saturation each draw the
 * source into a new ARGB_8888 bitmap through a ColorMatrix filter. The flip and rotate helpers
 * scale the image so it covers a target box, then flip or turn it. Sharpening and hue are passed
 * on to other classes.
 */
package com.example.Enhence;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.example.Enhence.ndkdemo2.SingleImageBlend;
import com.example.Enhence.utils.Util;

public class ColorFilter {
    /**
     * Adds value minus 127 to each of R, G and B: 127 leaves the image unchanged, 255 adds 128, 0
     * subtracts 127; the color matrix clamps channels to 0-255 and leaves alpha alone.
     */
    public static Bitmap SET_BRIGHTNESS(Bitmap src, int value) {
        Bitmap bmOut = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        float f = (float) value;
        ColorMatrix colorMatrix = new ColorMatrix(new float[]{
                1.0F, 0.0F, 0.0F, 0.0F, f - 127.0f,
                0.0F, 1.0F, 0.0F, 0.0F, f - 127.0f,
                0.0F, 0.0F, 1.0F, 0.0F, f - 127.0f,
                0.0F, 0.0F, 0.0F, 1.0F, 0.0F});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        new Canvas(bmOut).drawBitmap(src, 0.0f, 0.0f, paint);
        return bmOut;
    }

    /**
     * Multiplies R, G and B by (progress+64)/128: progress 64 gives 1.0, 0 gives 0.5, 192 gives
     * 2.0. With no offset term it scales away from black, not from mid-gray.
     */
    public static Bitmap SET_CONTRAST(Bitmap bitmap, int progress) {

        Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);
        float value = (float)(progress+64)/128;
        ColorMatrix cMatrix = new ColorMatrix();
        cMatrix.set(new float[] { value, 0, 0, 0, 0, 0,
                value, 0, 0, 0, 0, 0,value,0,0,0,0,0,1,0,});
        Paint paint = new Paint();
        paint.setColorFilter(new ColorMatrixColorFilter(cMatrix));
        new Canvas(bitmap1).drawBitmap(bitmap, 0, 0, paint);
        return bitmap1;
    }

    /**
     * Uses the larger of the two scale factors so the result covers the left by top box: a 200x100
     * source with 400x400 gives scaleX 2, scaleY 4, so scale 4 and an 800x400 result.
     */
    public static Bitmap flipImage(int left, int top, Bitmap src,int type) {
        float scaleX = left / (float) src.getWidth();
        float scaleY = top / (float) src.getHeight();

        // create the matrix object
        Matrix matrix = new Matrix();
        if (scaleX > scaleY)
            matrix.setScale(scaleX, scaleX); // resize the matrix object
        else
            matrix.setScale(scaleY, scaleY); // resize the matrix object

        // The flip happens first, and the scale matrix is then applied to the flipped bitmap's own
        // size.
        Bitmap bitmap1= Util.flip(src, type);

        Bitmap background = Bitmap.createBitmap(bitmap1,0, 0, bitmap1.getWidth(), bitmap1.getHeight(), matrix, true);
        return background;

    }

    /**
     * Scales with the same cover rule as flipImage, then turns by +90 degrees when check is true
     * and -90 otherwise; width and height swap, so 800x400 becomes 400x800.
     */
    public static Bitmap rotateImage(int left, int top, Bitmap src,boolean check) {
        float scaleX = left / (float) src.getWidth();
        float scaleY = top / (float) src.getHeight();

        // Create the matrix object
        Matrix matrix = new Matrix();
        if (scaleX > scaleY)
            matrix.setScale(scaleX, scaleX); // resize the matrix object
        else
            matrix.setScale(scaleY, scaleY); // resize the matrix object
        if (check){
            matrix.postRotate(+90);
        }else {
            matrix.postRotate(-90);
        }
        Bitmap background = Bitmap.createBitmap( src, 0, 0,src.getWidth(), src.getHeight(), matrix, true);

        return background;
    }

    public static Bitmap sharpen(final Bitmap bitmap, int sharpValueSeekBar) {
        return SingleImageBlend.applyShapening(bitmap,sharpValueSeekBar);
    }

    /**
     * Locks on the source bitmap, so calls for the same bitmap run one at a time.
     */
    public static Bitmap setSaturation(Bitmap bitmap, int progress) {
        synchronized (bitmap) {

        android.graphics.ColorMatrix matrix = new android.graphics.ColorMatrix();
        ColorMatrixColorFilter colorFilter = new ColorMatrixColorFilter(matrix);
        Paint paint = new Paint();
        paint.setColorFilter(colorFilter);

            Bitmap bitmap1 = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);

            // progress/50 sets saturation: 50 keeps the image as is, 0 gives grayscale, 100
            // doubles saturation.
            matrix.setSaturation((float) progress / 50.0F);
            Canvas canvas = new Canvas(bitmap1);
            paint.setColorFilter(new ColorMatrixColorFilter(matrix));
            canvas.drawBitmap(bitmap, 0.0F, 0.0F, paint);
            return bitmap1;

        }
    }

    public static android.graphics.ColorFilter adjustHue(float degrees) {
        return ColorFilterGenerator.adjustHue(degrees);
    }
}

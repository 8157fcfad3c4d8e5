/*
 * Builds blurred and grayscale copies of a bitmap. blur shrinks the source, runs the RenderScript
 * intrinsic blur on it and returns the smaller result. grayImage redraws the source at full size
 * through a zero-saturation color filter. Neither method changes the bitmap passed in.
 */
package com.example.Enhence;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

public class BlurBuilder
{

    /**
     * Blur works on a 0.4-scale copy, e.g. 1000x800 becomes 400x320, which makes the blur cheaper
     * and wider relative to the image.
     */
    final float BITMAP_SCALE = 0.4f;
    /**
     * ScriptIntrinsicBlur accepts radii above 0 and up to 25 pixels; 7.5 is applied to the
     * downscaled copy.
     */
    final float BLUR_RADIUS = 7.5f;

    public BlurBuilder()
    {
    }

    /**
     * The returned bitmap keeps the reduced size; callers that need the original size must scale
     * it back up.
     */
    public Bitmap blur(final Context context, final Bitmap sentBitmap)
    {
        final int width = Math.round(sentBitmap.getWidth()
                * BITMAP_SCALE);
        final int height = Math.round(sentBitmap.getHeight()
                * BITMAP_SCALE);

        final Bitmap inputBitmap = Bitmap.createScaledBitmap(sentBitmap,
                width, height, false);
        final Bitmap outputBitmap = Bitmap.createBitmap(inputBitmap);

        final RenderScript rs = RenderScript.create(context);
        final ScriptIntrinsicBlur theIntrinsic = ScriptIntrinsicBlur.create(rs,
                Element.U8_4(rs));

        final Allocation tmpIn = Allocation.createFromBitmap(rs, inputBitmap);
        final Allocation tmpOut = Allocation.createFromBitmap(rs, outputBitmap);
        theIntrinsic.setRadius(BLUR_RADIUS);
        theIntrinsic.setInput(tmpIn);
        theIntrinsic.forEach(tmpOut);
        // Copies the blurred pixels back into the bitmap, then releases the allocations, script
        // and per-call RenderScript context to free native memory.
        tmpOut.copyTo(outputBitmap);
        tmpIn.destroy();
        tmpOut.destroy();
        theIntrinsic.destroy();
        rs.destroy();
        return outputBitmap;
    }

    /**
     * Output is ARGB_8888 at the source size; alpha passes through and the RGB channels are mixed
     * to luminance.
     */
    public Bitmap grayImage(final Bitmap sentBitmap)
    {
        final Bitmap grayBitmap = Bitmap.createBitmap(sentBitmap.getWidth(),
                sentBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        final Canvas c = new Canvas(grayBitmap);
        final Paint paint = new Paint();
        final ColorMatrix grayMatrix = getColorMatrix();
        final ColorMatrixColorFilter filter = new ColorMatrixColorFilter(grayMatrix);
        paint.setColorFilter(filter);
        c.drawBitmap(sentBitmap, 0, 0, paint);
        return grayBitmap;
    }

    private ColorMatrix getColorMatrix()
    {
        final ColorMatrix grayMatrix = new ColorMatrix();
        final float saturation = 0f;
        grayMatrix.setSaturation(saturation);
        return grayMatrix;
    }

}

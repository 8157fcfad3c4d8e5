package com.example.Enhence.focus;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

/**
 * Focus blur: the sharp photo inside a circle or square around the focus point (x, y), the
 * blurred photo everywhere else. The result has the sharp photo's size; the blurred one is
 * stretched to it.
 */
public class Focus {

    public static Bitmap applyBlur(Bitmap blurred, Bitmap sharp, int radius, int x, int y) {
        Bitmap result = blurredBackground(blurred, sharp);
        new Canvas(result).drawCircle(x, y, radius, sharpPaint(sharp));
        return result;
    }

    public static Bitmap applyBlurSquare(Bitmap blurred, Bitmap sharp, int radius, int x, int y) {
        Bitmap result = blurredBackground(blurred, sharp);
        new Canvas(result).drawRect(x - radius, y - radius, x + radius, y + radius, sharpPaint(sharp));
        return result;
    }

    private static Bitmap blurredBackground(Bitmap blurred, Bitmap sharp) {
        Bitmap result = Bitmap.createBitmap(sharp.getWidth(), sharp.getHeight(), Bitmap.Config.ARGB_8888);
        new Canvas(result).drawBitmap(blurred, null, new Rect(0, 0, sharp.getWidth(), sharp.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    /**
     * Fills a shape with the sharp photo at its own place.
     */
    private static Paint sharpPaint(Bitmap sharp) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(sharp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        return paint;
    }
}

// Stand-in for the AmniX skin smoothing SDK (native, not served): smooths the stored bitmap in plain Java.
// Skin-coloured pixels are blended with a box blur of the image; a higher strength blurs wider and
// blends more. Other pixels (hair, eyes, background) stay as they are.
package com.amnix.skinsmoothness;

import android.graphics.Bitmap;
import android.graphics.Color;

public class AmniXSkinSmooth {
    private static AmniXSkinSmooth instance;

    private Bitmap stored;
    private int[] pixels;

    private AmniXSkinSmooth() {
    }

    public static synchronized AmniXSkinSmooth getInstance() {
        if (instance == null) {
            instance = new AmniXSkinSmooth();
        }
        return instance;
    }

    /** Keeps a copy of the bitmap to work on; recycle frees the caller's bitmap afterwards. */
    public void storeBitmap(Bitmap bitmap, boolean recycle) {
        stored = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        if (recycle) {
            bitmap.recycle();
        }
    }

    /** Reads the stored bitmap's pixels into the working buffer. */
    public void initSdk() {
        if (stored != null) {
            pixels = new int[stored.getWidth() * stored.getHeight()];
            stored.getPixels(pixels, 0, stored.getWidth(), 0, 0, stored.getWidth(), stored.getHeight());
        }
    }

    /** Smooths the skin of the working buffer; level is the strength (the callers use 30 to 650). */
    public void startSkinSmoothness(float level) {
        if (pixels == null || level <= 0) {
            return;
        }
        int w = stored.getWidth();
        int h = stored.getHeight();
        int radius = Math.max(1, Math.round(level / 650f * Math.min(w, h) / 60f));
        float amount = level / (level + 150f);
        int[] blurred = boxBlur(boxBlur(pixels, w, h, radius, true), w, h, radius, false);
        for (int i = 0; i < pixels.length; i++) {
            if (isSkin(pixels[i])) {
                pixels[i] = mix(pixels[i], blurred[i], amount);
            }
        }
    }

    /** Returns the smoothed bitmap and lets go of it; null when nothing was stored. */
    public Bitmap getBitmapAndFree() {
        if (stored == null || pixels == null) {
            return null;
        }
        Bitmap result = stored;
        result.setPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        stored = null;
        return result;
    }

    /** Frees the working buffer. */
    public void unInitSdk() {
        pixels = null;
    }

    public void onDestroy() {
        pixels = null;
        stored = null;
    }

    private static boolean isSkin(int color) {
        int r = Color.red(color), g = Color.green(color), b = Color.blue(color);
        int max = Math.max(r, Math.max(g, b));
        int min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    private static int mix(int from, int to, float amount) {
        return Color.argb(Color.alpha(from),
                Math.round(Color.red(from) + (Color.red(to) - Color.red(from)) * amount),
                Math.round(Color.green(from) + (Color.green(to) - Color.green(from)) * amount),
                Math.round(Color.blue(from) + (Color.blue(to) - Color.blue(from)) * amount));
    }

    /** Mean of each pixel's neighbours within radius along one direction (edges clamped). */
    private static int[] boxBlur(int[] src, int w, int h, int radius, boolean horizontal) {
        int[] out = new int[src.length];
        int lines = horizontal ? h : w;
        int length = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int span = 2 * radius + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            int r = 0, g = 0, b = 0;
            for (int k = -radius; k <= radius; k++) {
                int c = src[start + Math.min(length - 1, Math.max(0, k)) * step];
                r += Color.red(c);
                g += Color.green(c);
                b += Color.blue(c);
            }
            for (int i = 0; i < length; i++) {
                out[start + i * step] = Color.argb(Color.alpha(src[start + i * step]), r / span, g / span, b / span);
                int leaving = src[start + Math.max(0, i - radius) * step];
                int entering = src[start + Math.min(length - 1, i + radius + 1) * step];
                r += Color.red(entering) - Color.red(leaving);
                g += Color.green(entering) - Color.green(leaving);
                b += Color.blue(entering) - Color.blue(leaving);
            }
        }
        return out;
    }
}

package com.example.Enhence;

import android.content.Context;
import android.graphics.Bitmap;

public class Snippet {

    /**
     * The blur of the focus tools (radius 1 and up, as Pick.Util.Utils.getBlurredBitmap takes it),
     * done in plain Java by the box blur below, so that it also shows where RenderScript does
     * nothing.
     */
    public static Bitmap GetBlurredBitmap(Bitmap bmp, int radius, Context context) {
        return GetBlurredBitmap(bmp, Math.max(1, radius));
    }

    /**
     * Blurs a copy of bmp with a box of 2 * radius + 1 pixels, across then down, for any radius
     * and without a context. Edge pixels are repeated beyond the borders. The result is a new
     * ARGB_8888 bitmap of bmp's size; bmp is unchanged.
     */
    public static Bitmap GetBlurredBitmap(Bitmap bmp, int radius) {
        int width = bmp.getWidth();
        int height = bmp.getHeight();
        int[] pixels = new int[width * height];
        bmp.getPixels(pixels, 0, width, 0, 0, width, height);
        int[] across = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            boxBlur(pixels, across, y * width, 1, width, radius);
        }
        for (int x = 0; x < width; x++) {
            boxBlur(across, pixels, x, width, height, radius);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }

    /**
     * Averages each pixel of one line (length pixels from start, step apart) over its window,
     * channel by channel, with a running sum.
     */
    private static void boxBlur(int[] in, int[] out, int start, int step, int length, int radius) {
        int window = 2 * radius + 1;
        long[] sum = new long[4];
        for (int k = -radius; k <= radius; k++) {
            add(sum, in[start + clamp(k, length) * step], 1);
        }
        for (int i = 0; i < length; i++) {
            out[start + i * step] = (int) (sum[0] / window) << 24 | (int) (sum[1] / window) << 16
                    | (int) (sum[2] / window) << 8 | (int) (sum[3] / window);
            add(sum, in[start + clamp(i + radius + 1, length) * step], 1);
            add(sum, in[start + clamp(i - radius, length) * step], -1);
        }
    }

    private static void add(long[] sum, int color, int sign) {
        sum[0] += sign * ((color >>> 24) & 0xff);
        sum[1] += sign * ((color >> 16) & 0xff);
        sum[2] += sign * ((color >> 8) & 0xff);
        sum[3] += sign * (color & 0xff);
    }

    private static int clamp(int index, int length) {
        return Math.max(0, Math.min(length - 1, index));
    }
}

package com.example.hairandeyecolorupdt.utils;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * Applies a colour lookup table to every pixel, in plain Java, so the result is the same on every
 * host. The LUT image holds an n*n*n colour cube as n tiles of n x n, laid out row by row (a
 * 256x16 strip holds 16 tiles of 16, a 512x512 image 8 rows of 8 tiles of 64): blue picks the
 * tile, red the column inside it, green the row. Between cube points the colour is interpolated
 * on all three axes. Alpha is kept.
 */
public class RenderScriptLutColorFilter {

    public RenderScriptLutColorFilter(Context context) {
        // Nothing to set up: the lookup needs neither the context nor RenderScript.
    }

    /**
     * Returns a new ARGB_8888 bitmap of src's size; src and lut are left unchanged.
     */
    public Bitmap renderImage(Bitmap src, Bitmap lut) {
        int lutWidth = lut.getWidth();
        int lutHeight = lut.getHeight();
        int n = (int) Math.round(Math.cbrt((double) lutWidth * lutHeight));
        int tilesPerRow = lutWidth / n;
        int[] table = new int[lutWidth * lutHeight];
        lut.getPixels(table, 0, lutWidth, 0, 0, lutWidth, lutHeight);

        int width = src.getWidth();
        int height = src.getHeight();
        int[] pixels = new int[width * height];
        src.getPixels(pixels, 0, width, 0, 0, width, height);
        float scale = (n - 1) / 255f;
        float[] rgb = new float[3];
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            float r = ((p >> 16) & 0xff) * scale;
            float g = ((p >> 8) & 0xff) * scale;
            float b = (p & 0xff) * scale;
            int r0 = (int) r, g0 = (int) g, b0 = (int) b;
            int r1 = Math.min(r0 + 1, n - 1), g1 = Math.min(g0 + 1, n - 1), b1 = Math.min(b0 + 1, n - 1);
            float fr = r - r0, fg = g - g0, fb = b - b0;
            rgb[0] = rgb[1] = rgb[2] = 0;
            for (int corner = 0; corner < 8; corner++) {
                float weight = ((corner & 1) != 0 ? fr : 1 - fr)
                        * ((corner & 2) != 0 ? fg : 1 - fg)
                        * ((corner & 4) != 0 ? fb : 1 - fb);
                int tile = (corner & 4) != 0 ? b1 : b0;
                int x = (tile % tilesPerRow) * n + ((corner & 1) != 0 ? r1 : r0);
                int y = (tile / tilesPerRow) * n + ((corner & 2) != 0 ? g1 : g0);
                int c = table[y * lutWidth + x];
                rgb[0] += weight * ((c >> 16) & 0xff);
                rgb[1] += weight * ((c >> 8) & 0xff);
                rgb[2] += weight * (c & 0xff);
            }
            pixels[i] = (p & 0xff000000) | (Math.round(rgb[0]) << 16) | (Math.round(rgb[1]) << 8) | Math.round(rgb[2]);
        }
        Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}

package com.example.Enhence.ndkdemo2;

import android.graphics.Bitmap;

public class SingleImageBlend {

    /**
     * Sharpens: each colour channel is pushed away from the mean of its four neighbours by
     * amount / 100 of their difference, so 0 leaves the photo as it is and 100 applies the 3x3
     * kernel with 5 in the centre and -1 on each side. The border pixels and alpha stay.
     */
    public static Bitmap applyShapening(Bitmap bitmap, int amount) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] src = new int[width * height];
        bitmap.getPixels(src, 0, width, 0, 0, width, height);
        int[] out = src.clone();
        float k = amount / 100f;
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                int i = y * width + x;
                int pixel = src[i];
                int result = pixel & 0xff000000;
                for (int shift = 0; shift <= 16; shift += 8) {
                    int centre = (pixel >> shift) & 0xff;
                    int neighbours = ((src[i - 1] >> shift) & 0xff) + ((src[i + 1] >> shift) & 0xff)
                            + ((src[i - width] >> shift) & 0xff) + ((src[i + width] >> shift) & 0xff);
                    int value = Math.round(centre * (1 + 4 * k) - k * neighbours);
                    result |= Math.max(0, Math.min(255, value)) << shift;
                }
                out[i] = result;
            }
        }
        Bitmap sharpened = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        sharpened.setPixels(out, 0, width, 0, 0, width, height);
        return sharpened;
    }
}

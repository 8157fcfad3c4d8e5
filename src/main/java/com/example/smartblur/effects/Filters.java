package com.example.smartblur.effects;

public class Filters {

    /**
     * Unsharp masking: each channel of each original pixel moves away from the blurred copy by
     * the difference between them, original + (original - blurred), clamped to 0..255. Both arrays
     * hold ARGB pixels of the same image, the blurred one made by the caller, so no sizes are
     * needed here. The original's alpha is kept. Returns a new array.
     */
    public static int[] applySharpening(int[] blurred, int[] original) {
        int[] result = new int[original.length];
        for (int i = 0; i < original.length; i++) {
            int o = original[i];
            int b = blurred[i];
            int pixel = o & 0xff000000;
            for (int shift = 0; shift <= 16; shift += 8) {
                int value = 2 * ((o >> shift) & 0xff) - ((b >> shift) & 0xff);
                pixel |= Math.max(0, Math.min(255, value)) << shift;
            }
            result[i] = pixel;
        }
        return result;
    }
}

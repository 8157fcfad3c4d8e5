/*
 * Builds a ColorMatrix that rotates hue by an angle in degrees, clamped to -180..180, and wraps it
 * as a ColorMatrixColorFilter. The red, green and blue rows mix the identity with terms weighted
 * by 0.213, 0.715 and 0.072. The cosine and sine terms in each row sum to zero, so each row sums
 * to 1 and greys pass through unchanged.
 */
package com.example.hairandeyecolorupdt.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {
    public static android.graphics.ColorFilter adjustHue(float value) {
        ColorMatrix cm = new ColorMatrix();
        ColorFilterGenerator.adjustHue(cm, value);
        return new ColorMatrixColorFilter(cm);
    }
    public static void adjustHue(ColorMatrix cm, float value) {
        // Clamps, then converts degrees to radians: 90 becomes π/2, and 400 is clamped to 180 and
        // becomes π.
        value = cleanValue(value, 180f) / 180f * (float) Math.PI;
        // A zero angle leaves cm as it was, which is the identity for the fresh matrix built
        // above.
        if (value == 0) {
            return;
        }
        float cosVal = (float) Math.cos(value);
        float sinVal = (float) Math.sin(value);
        float lumR = 0.213f;
        float lumG = 0.715f;
        float lumB = 0.072f;
        float[] mat = new float[]
                {
                        lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
                        lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
                        lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
                        0, 0, 0, 1f, 0,
                        0, 0, 0, 0, 1f
                };
        // postConcat applies this rotation after whatever transform cm already holds.
        cm.postConcat(new ColorMatrix(mat));
    }

    protected static float cleanValue(float p_val, float p_limit) {
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }
}

/*
 * Builds a ColorMatrix that rotates hue by an angle in degrees, either as a new
 * ColorMatrixColorFilter or by changing a given matrix. The rotation turns colours about the grey
 * axis using luminance weights, so luminance-weighted grey stays where it is.
 */
package com.example.hairandeyecolorupdt.eyechanger.utils;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator {

    public static android.graphics.ColorFilter adjustHue(float value) {
        ColorMatrix cm = new ColorMatrix();
        adjustHue(cm, value);
        return new ColorMatrixColorFilter(cm);
    }

    protected static float cleanValue(float p_val, float p_limit) {
        // Clamps p_val to the range from -p_limit to p_limit.
        return Math.min(p_limit, Math.max(-p_limit, p_val));
    }

    public static void adjustHue(ColorMatrix cm, float value) {
        // Degrees are clamped to ±180 and turned into radians; 270 clamps to 180, which gives π,
        // and 90 gives π/2 with cos 0 and sin 1.
        value = cleanValue(value, 180f) / 180f * (float) Math.PI;
        if (value == 0) {
            // Zero leaves cm untouched, so the public overload then returns an identity filter.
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
                        0, 0, 0, 1, 0,
                        0, 0, 0, 0, 1
                };
        // postConcat applies the hue rotation after whatever cm already does.
        cm.postConcat(new ColorMatrix((mat)));
    }
}

/*
 * Builds a hue-rotation ColorFilter from an angle in degrees. The angle is clamped to plus or
 * minus 180, turned into radians, and its cosine and sine fill a 5x5 color matrix built around the
 * luminance weights, which is then combined with the given ColorMatrix.
 */
package com.example.Enhence;

import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterGenerator
{
	/*
	 * Hue ,-180 -> 180
	 */

	public static android.graphics.ColorFilter adjustHue(float degrees)
	{
		ColorMatrix cm = new ColorMatrix();

		adjustHue(cm, degrees);

		return new ColorMatrixColorFilter(cm);
	}

	/**
	 * 90 degrees becomes pi/2, giving cos 0 and sin 1; an angle of 0 leaves cm untouched, and
	 * postConcat applies the rotation after anything already in cm.
	 */
	public static void adjustHue(ColorMatrix cm, float degrees)
	{
		degrees = cleanValue(degrees, 180f) / 180f * (float) Math.PI;
		if (degrees != 0)
		{
			float cosVal = (float) Math.cos(degrees);
			float sinVal = (float) Math.sin(degrees);
			// Rec. 709 luma weights; the matrix rotates colors around the gray axis they define.
			float lumR = 0.213f;
			float lumG = 0.715f;
			float lumB = 0.072f;
			float[] mat =new float[] {
					lumR + cosVal * (1 - lumR) + sinVal * (-lumR), lumG + cosVal * (-lumG) + sinVal * (-lumG), lumB + cosVal * (-lumB) + sinVal * (1 - lumB), 0, 0,
					lumR + cosVal * (-lumR) + sinVal * (0.143f), lumG + cosVal * (1 - lumG) + sinVal * (0.140f), lumB + cosVal * (-lumB) + sinVal * (-0.283f), 0, 0,
					lumR + cosVal * (-lumR) + sinVal * (-(1 - lumR)), lumG + cosVal * (-lumG) + sinVal * (lumG), lumB + cosVal * (1 - lumB) + sinVal * (lumB), 0, 0,
					0f, 0f, 0f, 1f, 0f,
					0f, 0f, 0f, 0f, 1f };

			cm.postConcat(new ColorMatrix(mat));
		}
	}
	/**
	 * Clamps to the range from -p_limit to p_limit, e.g. 250 with limit 180 gives 180.
	 */
	protected static float cleanValue(float p_val, float p_limit)
	{
		return Math.min(p_limit, Math.max(-p_limit, p_val));
	}
}

/*
 * Checks on a solid 4x4 bitmap that ColorFilter.SET_BRIGHTNESS shifts every channel by one offset,
 * clamps to 0..255, and leaves the source bitmap unchanged.
 */
package com.example.hairandeyecolorupdt.utils;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColorFilterTest {

    private static Bitmap solid(int color) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    @Test
    public void brightnessShiftsEachChannelAndClamps() {
        Bitmap src = solid(Color.rgb(100, 200, 20));

        // The test expects 227 to add 100 per channel: 100 becomes 200, 20 becomes 120, and 200
        // stops at 255.
        int brighter = ColorFilter.SET_BRIGHTNESS(src, 227).getPixel(1, 1);
        assertEquals(Color.rgb(200, 255, 120), brighter);

        // 27 subtracts 100, so 200 drops to 100 while 100 and 20 clamp at 0.
        int darker = ColorFilter.SET_BRIGHTNESS(src, 27).getPixel(1, 1);
        assertEquals(Color.rgb(0, 100, 0), darker);

        assertEquals(Color.rgb(100, 200, 20), src.getPixel(1, 1));
    }
}

package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.eyechanger.view.HorizontalListView;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class HCEditActivityTest {

    /** Pixels of the shown hair layer whose green clearly leads their red. */
    private static int greenHair(ImageView mask) {
        Bitmap shown = ((BitmapDrawable) mask.getDrawable()).getBitmap();
        int count = 0;
        for (int y = 0; y < shown.getHeight(); y += 2) {
            for (int x = 0; x < shown.getWidth(); x += 2) {
                int pixel = shown.getPixel(x, y);
                if (Color.alpha(pixel) > 64 && Color.green(pixel) > Color.red(pixel) + 10) {
                    count++;
                }
            }
        }
        return count;
    }

    /** The editor on a 240x320 portrait, once its hair mask is ready. */
    private static HCEditActivity openOnPortrait() throws Exception {
        HomeActivity.isHairStyle = false;
        HCEditActivity.mbitmap = BitmapFactory.decodeFile(TestPhotos.saved(TestPhotos.portrait(240, 320)).getPath());
        long deadline = SystemClock.uptimeMillis() + 10_000;
        HCEditActivity activity = Robolectric.buildActivity(HCEditActivity.class).setup().get();
        // the hair mask is feathered on a worker thread behind a progress dialog
        do {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
        } while (ShadowDialog.getLatestDialog().isShowing() && SystemClock.uptimeMillis() < deadline);
        return activity;
    }

    @Test
    public void colouringThePickedPhotosHairEndsAtTheSaveScreen() throws Exception {
        HCEditActivity activity = openOnPortrait();
        ImageView mask = activity.findViewById(R.id.iv_mask);
        int before = greenHair(mask);

        // forest green, "#228B22", from the colour list
        HorizontalListView colours = activity.findViewById(R.id.colorList);
        colours.performItemClick(null, 18, 18);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // the pick ends in the sharpness pass, whose RenderScript convolution draws nothing here;
        // the saturation slider shows the coloured hair again
        ((SeekBar) activity.findViewById(R.id.seekbar_saturation)).setProgress(60);
        assertTrue(greenHair(mask) > before + 1000);

        activity.findViewById(R.id.btn_done).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        assertNotNull(Util.bitmapTransfer);
    }

    @Test
    public void aManualHairStrokeIsAsWideAsTheSizeBarSays() throws Exception {
        HCEditActivity activity = openOnPortrait();
        activity.findViewById(R.id.iv_manualErase).performClick();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        EraserVieww brush = (EraserVieww) ((ViewGroup) activity.findViewById(R.id.rlManual)).getChildAt(1);
        ((SeekBar) activity.findViewById(R.id.seekbar_size)).setProgress(40);

        // a stroke through the sky above the head, 10 px below the photo's top edge
        long t = SystemClock.uptimeMillis();
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 10, 0));
        for (int x = 15; x <= 235; x += 10) {
            brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, 10, 0));
        }
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 235, 10, 0));

        // the band, 40 px wide on the photo, reaches 20 px below the stroke's line (y 15), beside the hair
        assertTrue(Color.alpha(brush.getFinalBitmap().getPixel(20, 34)) > 0);
    }
}

/*
 * Drives BGCreativeActivity from a decoded portrait with no creative list loaded. It waits on real
 * time for the cut-out the activity publishes in the static TransferBitmap.cropped, then checks
 * that cut-out's transparency. It then follows the Done path to SaveActivity, where
 * Util.bitmapTransfer is composed over the background_1 drawable. Last, it checks that feathering
 * after returning from the save screen still works on the cut-out. The statics are set before the
 * build because the activity reads them while it is created.
 */
package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BGCreativeActivityTest {

    @Test
    public void cutsThePersonOutOverTheBuiltInBackgroundAndEndsAtTheSaveScreen() throws Exception {
        // no creative list loaded: the screen takes its built-in background
        MainActivity.allCreativeImageList = null;
        // Cleared first so the wait below ends only on a cut-out made by this run, not one left by
        // an earlier test.
        TransferBitmap.cropped = null;
        BGCreativeActivity.mbitmap = BitmapFactory.decodeFile(TestPhotos.saved(TestPhotos.portrait(240, 320)).getPath());
        Intent start = new Intent(RuntimeEnvironment.getApplication(), BGCreativeActivity.class).putExtra("posi", 0);
        BGCreativeActivity activity = Robolectric.buildActivity(BGCreativeActivity.class, start).setup().get();
        // The cut-out appears asynchronously, so the wait runs on the real clock and gives up
        // after ten seconds.
        TestHost.waitForRealTime(() -> TransferBitmap.cropped != null, 10_000);

        Bitmap cutOut = TransferBitmap.cropped;
        // A corner pixel must be fully transparent, and a pixel in the lower middle of the 240x320
        // portrait fully opaque.
        assertEquals(0, Color.alpha(cutOut.getPixel(5, 5)));
        assertEquals(255, Color.alpha(cutOut.getPixel(120, 200)));

        activity.findViewById(R.id.btn_done).performClick();
        // Two seconds of main-looper time let the work queued by Done run before the started
        // activity is read.
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        Bitmap background = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.background_1);
        assertEquals(background.getPixel(5, 5), Util.bitmapTransfer.getPixel(2, 2));

        // back from the save screen, feathering still starts from the cut-out, not the whole photo
        shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.csc_feather).performClick();
        assertEquals(0, Color.alpha(TransferBitmap.cropped.getPixel(5, 5)));
    }
}

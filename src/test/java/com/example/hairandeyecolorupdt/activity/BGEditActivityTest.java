package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Map;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class BGEditActivityTest {

    private Map<String, String> savedProxies;

    @Before
    public void noBackgroundServer() throws Exception {
        savedProxies = TestHost.saveProxyProperties();
        // the catalogue's https request goes to a loopback port where nothing listens
        System.setProperty("https.proxyPort", String.valueOf(TestHost.closedLocalPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
    }

    @After
    public void restoreProxy() {
        TestHost.restoreProxyProperties(savedProxies);
    }

    /** The editor on a 240x320 portrait with shoulders, once its automatic cut-out is made. */
    private static BGEditActivity openOnPortrait() throws Exception {
        TransferBitmap.cropped = null;
        BGEditActivity.mbitmap = BitmapFactory.decodeFile(TestPhotos.saved(TestPhotos.portraitWithShoulders(240, 320)).getPath());
        BGEditActivity activity = Robolectric.buildActivity(BGEditActivity.class).setup().get();
        TestHost.waitForRealTime(() -> TransferBitmap.cropped != null, 10_000);
        return activity;
    }

    @Test
    public void cutsThePersonOutOverTheBuiltInBackgroundAndEndsAtTheSaveScreen() throws Exception {
        BGEditActivity activity = openOnPortrait();

        // the automatic removal keeps the face, hair and shoulders and clears the sky around them
        Bitmap cutOut = TransferBitmap.cropped;
        assertEquals(0, Color.alpha(cutOut.getPixel(5, 5)));
        assertEquals(0, Color.alpha(cutOut.getPixel(5, 300)));
        assertEquals(255, Color.alpha(cutOut.getPixel(120, 200)));
        assertEquals(255, Color.alpha(cutOut.getPixel(120, 60)));
        assertEquals(255, Color.alpha(cutOut.getPixel(120, 310)));

        activity.findViewById(R.id.btn_done).performClick();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        // the corner of the composed image shows the built-in background, not the photo's sky
        Bitmap background = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.capture);
        assertEquals(background.getPixel(5, 5), Util.bitmapTransfer.getPixel(2, 2));

        // back from the save screen, feathering still starts from the cut-out, not the whole photo
        shadowOf(activity).receiveResult(next, Activity.RESULT_CANCELED, null);
        activity.findViewById(R.id.csc_feather).performClick();
        assertEquals(0, Color.alpha(TransferBitmap.cropped.getPixel(5, 5)));
    }

    @Test
    public void importReplacesThePhotoWithThePickedOne() throws Exception {
        BGEditActivity activity = openOnPortrait();

        activity.findViewById(R.id.mImport).performClick();
        Bitmap picked = TestPhotos.portrait(300, 300);
        TestPhotos.pick(activity, picked);

        // the editor works on the picked photo, at its 720x720 size, and will segment it afresh
        assertEquals(720, BGEditActivity.mbitmap.getWidth());
        assertEquals(picked.getPixel(150, 150), BGEditActivity.mbitmap.getPixel(360, 360));
        assertNull(TransferBitmap.cropped);
    }
}

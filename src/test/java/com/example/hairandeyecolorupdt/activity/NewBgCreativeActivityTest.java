/*
 * Robolectric tests for the creative frame editor. The editor cuts the person out of a photo,
 * using the server or else the device, and places it between a frame's back layer and its two
 * front layers. The tests also switch frames, refine the cut-out and hand the result to the save
 * screen. The editor takes its input through statics: the frame list, the photo and the name flag.
 * It publishes through TransferBitmap.cropped and Util.bitmapTransfer. Tests poll with the system
 * clock until the cut-out and all three layer views have bitmaps. They then compare pixels of the
 * captured frame with pixels of the layers, mapped through the front layer's image matrix.
 */
package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.inApp.NewInAppActivity;
import com.example.hairandeyecolorupdt.model.labArtModel;
import com.example.hairandeyecolorupdt.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The creative frame editor: the person cut out (server, else on the device) between the chosen
 * frame's back and front layers, frames switched, the cut-out refined, the result saved.
 */
@RunWith(RobolectricTestRunner.class)
public class NewBgCreativeActivityTest {

    /**
     * Base URL for the fake frames' layer images; each frame's back, front and front2 image is
     * named under it.
     */
    private static final String LAYERS = "https://frames.example/Unique+Fx/Layers/";
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clears the static hand-off bitmaps before each test. Robolectric keeps statics between
     * tests, and waitForFrame treats a non-null cropped bitmap as a sign the cut-out has arrived.
     */
    @Before
    public void setUp() {
        TestHost.grantStoragePermissions();
        TransferBitmap.cropped = null;
        Util.bitmapTransfer = null;
    }

    /** The A/B flags as SplashActivity writes them from the server's config. */
    private void flagsFromTheServer() {
        app.getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE).edit()
                .putBoolean("NewVsOldHomePage", true).putBoolean("NewVsOldSavePage", true)
                .putBoolean("InApp", true).commit();
    }

    /** The editor as the new home's Creative tile opens it: the lab art frames, name true. */
    private NewBgCreativeActivity openOn(Bitmap photo, int posi) {
        // Two frames: index 0 is free and index 1 is paid, so `posi` picks both the layers and
        // whether the premium path shows.
        MainActivity.allCreativeImageList = new ArrayList<>(Arrays.asList(
                new labArtModel(LAYERS + "1_back.png", LAYERS + "1_front.png", LAYERS + "1_front2.png", "LabArt_1", "", "free"),
                new labArtModel(LAYERS + "2_back.png", LAYERS + "2_front.png", LAYERS + "2_front2.png", "LabArt_2", "", "paid")));
        NewBgCreativeActivity.name = true;
        // The photo is passed through a static field, not through the intent.
        NewBgCreativeActivity.mbitmap = photo;
        Intent start = new Intent(app, NewBgCreativeActivity.class).putExtra("posi", posi);
        NewBgCreativeActivity editor = Robolectric.buildActivity(NewBgCreativeActivity.class, start).setup().get();
        waitForFrame(editor);
        return editor;
    }

    /** The cut-out and the three layers of the frame have arrived. */
    private static void waitForFrame(NewBgCreativeActivity editor) {
        // Waits for all four conditions together, because the cut-out and the three layer
        // downloads can finish in any order.
        TestHost.waitForWithSystemClock(() -> TransferBitmap.cropped != null && layer(editor, R.id.iv_BackRemove) != null
                && layer(editor, R.id.iv_front1) != null && layer(editor, R.id.iv_front2) != null);
    }

    private static Bitmap layer(NewBgCreativeActivity editor, int id) {
        ImageView view = editor.findViewById(id);
        // Returns null until the view holds a BitmapDrawable, which is what the polling conditions
        // wait on.
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    /** What the frame shows now (the layers and the person, as the save step captures them). */
    private static Bitmap shot(NewBgCreativeActivity editor) {
        return TestPhotos.screenCapture(editor.findViewById(R.id.main_layout));
    }

    /** Where a point of the photo (and of the frame's layers, which have the photo's size) shows. */
    private static int[] onScreen(NewBgCreativeActivity editor, float x, float y) {
        // Maps a point from layer coordinates to view coordinates through iv_front1's image
        // matrix. For example, a matrix that scales by 2 and shifts by 10 maps (30, 160) to (70,
        // 330). This only works for the photo too because the layers have the photo's size.
        float[] p = {x, y};
        ((ImageView) editor.findViewById(R.id.iv_front1)).getImageMatrix().mapPoints(p);
        // Truncates toward zero to get pixel indices in the captured bitmap.
        return new int[]{(int) p[0], (int) p[1]};
    }

    private static int at(Bitmap bitmap, int[] p) {
        return bitmap.getPixel(p[0], p[1]);
    }

    private static int inLayer(NewBgCreativeActivity editor, int id, int x, int y) {
        return layer(editor, id).getPixel(x, y);
    }

    @Test
    public void creativeTileCutsThePersonOutBetweenTheFrameLayersAndHandsItToTheSaveScreen() throws Exception {
        flagsFromTheServer();
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // Waits until the home has loaded its frame map with the LabArt list that the Creative
        // tile passes on.
        TestHost.waitForWithSystemClock(() -> home.map != null && home.map.containsKey("LabArt"));
        home.findViewById(android.R.id.content).findViewWithTag("Creative").performClick();
        Bitmap photo = TestPhotos.portrait(240, 320);
        TestPhotos.pick(home, photo);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewBgCreativeActivity.class.getName(), next.getComponent().getClassName());
        // The Creative tile always opens the editor on the first frame.
        assertEquals(0, next.getIntExtra("posi", -1));

        NewBgCreativeActivity editor = Robolectric.buildActivity(NewBgCreativeActivity.class, next).setup().get();
        waitForFrame(editor);
        // the server's cut-out: the photo's background is gone, the person kept
        assertEquals(0, Color.alpha(TransferBitmap.cropped.getPixel(5, 5)));
        assertEquals(photo.getPixel(120, 176), TransferBitmap.cropped.getPixel(120, 176));

        // Next starts the save screen for a result with request code 801 and leaves the composed
        // bitmap in Util.bitmapTransfer.
        editor.findViewById(R.id.next_layout).performClick();
        ShadowActivity.IntentForResult save = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(NewSaveActivity.class.getName(), save.intent.getComponent().getClassName());
        assertEquals(801, save.requestCode);
        Bitmap saved = Util.bitmapTransfer;
        // One sample of the back layer stands for it at the other checked points, so these
        // assertions rely on that layer having one colour there.
        int back = inLayer(editor, R.id.iv_BackRemove, 120, 160);
        // the back layer where the photo's background was, the person over it
        assertEquals(back, at(saved, onScreen(editor, 30, 160)));
        // Two pixels in from the left edge, halfway down, the saved image shows the back layer.
        assertEquals(back, saved.getPixel(2, saved.getHeight() / 2));
        assertEquals(photo.getPixel(120, 176), at(saved, onScreen(editor, 120, 176)));
        // the front layers: the border (under the person for lab art) and the corner piece on top
        assertEquals(inLayer(editor, R.id.iv_front1, 120, 3), at(saved, onScreen(editor, 120, 3)));
        assertEquals(inLayer(editor, R.id.iv_front2, 200, 270), at(saved, onScreen(editor, 200, 270)));
        // Makes sure the corner-piece check cannot pass just because front2 and the back layer
        // share a colour.
        assertNotEquals(back, inLayer(editor, R.id.iv_front2, 200, 270));

        // back from the save screen, the cut-out is still there to feather
        shadowOf(editor).receiveResult(save.intent, Activity.RESULT_CANCELED, null);
        ((SeekBar) editor.findViewById(R.id.sb_feather)).setProgress(3);
        assertNotEquals("Erase Image First!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eraseAndDrawRefineTheCutOutWithUndoRedoAndApplyKeepsIt() {
        Bitmap photo = TestPhotos.portrait(240, 320);
        NewBgCreativeActivity editor = openOn(photo, 0);
        // The eraser mode swaps main_layout for the manual panel. Its second child is the brush
        // view the strokes go to.
        editor.findViewById(R.id.eraser_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup manual = editor.findViewById(R.id.rlManual);
        assertEquals(View.VISIBLE, manual.getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.main_layout).getVisibility());
        EraserVieww brush = (EraserVieww) manual.getChildAt(1);
        ((SeekBar) editor.findViewById(R.id.sb_size)).setProgress(30);

        // the eraser across the face takes it out of the cut-out; undo brings it back, redo not
        stroke(brush, photo, 176, 90, 150);
        assertEquals(0, Color.alpha(brush.getFinalBitmap().getPixel(120, 176)));
        editor.findViewById(R.id.undo_click).performClick();
        assertEquals(255, Color.alpha(brush.getFinalBitmap().getPixel(120, 176)));
        editor.findViewById(R.id.redo_click).performClick();
        assertEquals(0, Color.alpha(brush.getFinalBitmap().getPixel(120, 176)));

        // drawing below the face brings that part of the photo in
        editor.findViewById(R.id.draw_layout).performClick();
        // Pixel (50, 300) starts transparent as background. Drawing along row 300 from x 20 to 80
        // copies the photo's pixel back in.
        assertEquals(0, Color.alpha(brush.getFinalBitmap().getPixel(50, 300)));
        stroke(brush, photo, 300, 20, 80);
        assertEquals(photo.getPixel(50, 300), brush.getFinalBitmap().getPixel(50, 300));

        // Apply returns to main_layout with Next visible. The erased face now shows the back layer
        // and the drawn area shows the photo.
        editor.findViewById(R.id.apply_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, manual.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.main_layout).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.next_layout).getVisibility());
        Bitmap shown = shot(editor);
        int back = inLayer(editor, R.id.iv_BackRemove, 120, 160);
        assertEquals(back, at(shown, onScreen(editor, 120, 176)));
        assertEquals(photo.getPixel(50, 300), at(shown, onScreen(editor, 50, 300)));
    }

    /** A finger stroke along a row of the photo, in the brush view's fitted picture. */
    private static void stroke(View brush, Bitmap photo, float y, float fromX, float toX) {
        // Scales the photo to fit inside the view and centres it. For a 480x800 view and a 240x320
        // photo, scale is min(2, 2.5) = 2, left is 0 and top is (800 - 640) / 2 = 80, so row 176
        // lands at y = 432.
        float scale = Math.min((float) brush.getWidth() / photo.getWidth(), (float) brush.getHeight() / photo.getHeight());
        float left = (brush.getWidth() - photo.getWidth() * scale) / 2;
        float top = (brush.getHeight() - photo.getHeight() * scale) / 2;
        float sy = top + y * scale;
        // Every event shares one down time, and the event times rise by 1 ms so the view sees an
        // ordered gesture.
        long t = SystemClock.uptimeMillis();
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left + fromX * scale, sy, 0));
        // Ten moves at evenly spaced x values. From 90 to 150 that is a step of 6 photo pixels.
        // The float arithmetic avoids integer division.
        for (int i = 1; i <= 10; i++) {
            float x = left + (fromX + (toX - fromX) * i / 10) * scale;
            brush.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, sy, 0));
        }
        brush.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, left + toX * scale, sy, 0));
        // Runs the work the brush posted so the next assertions see the finished stroke.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void switchingToAPaidFrameShowsItsLayersAndThePremiumPathUntilPaid() {
        flagsFromTheServer();
        NewBgCreativeActivity editor = openOn(TestPhotos.portrait(240, 320), 0);
        // Keeps one back-layer pixel of frame 0 so the test can tell when frame 1's back layer has
        // replaced it.
        int firstBack = inLayer(editor, R.id.iv_BackRemove, 120, 160);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.next_layout).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.premium_layout).getVisibility());

        RecyclerView frames = editor.findViewById(R.id.creative_recycler);
        frames.findViewHolderForAdapterPosition(1).itemView.performClick();
        // First waits for the back layer to change, then for all layers, because the old front
        // layers still count as loaded.
        TestHost.waitForWithSystemClock(() -> inLayer(editor, R.id.iv_BackRemove, 120, 160) != firstBack);
        waitForFrame(editor);
        Bitmap shown = shot(editor);
        assertEquals(inLayer(editor, R.id.iv_BackRemove, 120, 160), at(shown, onScreen(editor, 30, 160)));
        assertEquals(inLayer(editor, R.id.iv_front1, 120, 3), at(shown, onScreen(editor, 120, 3)));
        // A paid frame hides Next, though it keeps its space, and shows the premium button, which
        // opens NewInAppActivity.
        assertEquals(View.INVISIBLE, editor.findViewById(R.id.next_layout).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.premium_layout).getVisibility());
        editor.findViewById(R.id.premium_layout).performClick();
        assertEquals(NewInAppActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());

        // once paid (as the billing screen records it), the same frame can be saved
        app.getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE).edit()
                .putBoolean("global_billing_lock_bool", true).commit();
        // After the billing lock is set, clicking auto makes the editor check again: Next shows
        // and premium hides on the same paid frame.
        editor.findViewById(R.id.auto_layout).performClick();
        assertEquals(View.VISIBLE, editor.findViewById(R.id.next_layout).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.premium_layout).getVisibility());
    }

    @Test
    public void withoutTheServerTheDeviceCutsThePersonOutAndBackAsksBeforeLeaving() throws Exception {
        int port;
        // Opens a socket on a free port and closes it at once, so nothing is expected to listen
        // there and the server cut-out call fails.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        // Points the auto-selection API link at that port on the local host.
        app.getSharedPreferences("MainSharedPreference", Context.MODE_PRIVATE).edit()
                .putString("locked_string_AutoSelectionApiLink", "http://127.0.0.1:" + port + "/background_remover_p3m/").commit();
        Bitmap photo = TestPhotos.portrait(240, 320);
        NewBgCreativeActivity editor = openOn(photo, 0);
        // The device cut-out keeps the photo's width, its transparent background corner and its
        // face pixel.
        assertEquals(photo.getWidth(), TransferBitmap.cropped.getWidth());
        assertEquals(0, Color.alpha(TransferBitmap.cropped.getPixel(5, 5)));
        assertEquals(photo.getPixel(120, 176), TransferBitmap.cropped.getPixel(120, 176));

        // Back asks first: cancel keeps the editor open, and confirm finishes it and clears the
        // shared cut-out.
        editor.findViewById(R.id.back_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertFalse(editor.isFinishing());
        editor.findViewById(R.id.back_layout).performClick();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(editor.isFinishing());
        assertNull(TransferBitmap.cropped);
    }

    @Test
    public void offlineTheCreativeTileOpensOnTheBuiltInBackgroundAndTheDeviceCutOut() throws Exception {
        TestHost.goOffline();
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(android.R.id.content).findViewWithTag("Creative").performClick();
        Bitmap photo = TestPhotos.portrait(240, 320);
        TestPhotos.pick(home, photo);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewBgCreativeActivity.class.getName(), next.getComponent().getClassName());

        NewBgCreativeActivity editor = Robolectric.buildActivity(NewBgCreativeActivity.class, next).setup().get();
        TestHost.waitForWithSystemClock(() -> TransferBitmap.cropped != null);
        // Offline, the editor shows this toast text and still produces a device cut-out.
        assertEquals("internet_connection_not_available", ShadowToast.getTextOfLatestToast());
        assertEquals(0, Color.alpha(TransferBitmap.cropped.getPixel(5, 5)));
        assertEquals(photo.getPixel(120, 176), TransferBitmap.cropped.getPixel(120, 176));
        // Compares the built-in background's top-left pixel with the capture at (2, 2), so it
        // checks that the built-in image sits behind the person.
        Bitmap builtIn = BitmapFactory.decodeResource(app.getResources(), R.drawable.background_1);
        assertEquals(builtIn.getPixel(0, 0), shot(editor).getPixel(2, 2));
    }
}

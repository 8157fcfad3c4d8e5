/*
 * Drives the hair editor through Robolectric from start to finish. Each test sets the static
 * inputs the homes would set (HomeActivity.mbitmap, HomeActivity.isHairStyle and shared
 * preferences), builds the activity and idles the main looper until the mask layer shows a
 * drawable. It then clicks views, moves sliders or strokes the brush, and reads pixels back. Pixel
 * reads go through onScreen, which maps a point given as fractions of the photo through the photo
 * view's image matrix. The mask bitmap, a capture of the mask view and the bitmap handed to the
 * save screen are therefore all read at the same photo point, such as 0.5, 0.15 on the hair and
 * 0.03, 0.03 on the background.
 */
package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** The hair colour and hair shader editor, opened from the homes' tiles on a picked photo. */
@RunWith(RobolectricTestRunner.class)
public class NewDesignActivityTest {

    /**
     * Filled in setUp and handed back in tearDown, so the proxy changes a test makes, such as
     * those in noServer, are undone before the next test.
     */
    private Map<String, String> savedProxies;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHost.grantStoragePermissions();
        savedProxies = TestHost.saveProxyProperties();
        // Cleared so that the save-screen checks can only pass on a bitmap handed over by this
        // test's editor, not on one left from an earlier test.
        Util.bitmapTransfer = null;
    }

    @After
    public void tearDown() {
        TestHost.restoreProxyProperties(savedProxies);
    }

    /** The servers are not there: every request goes to a closed port of this machine. */
    private void noServer() throws Exception {
        // The hair link preference points at the same closed port, so the editor's upload on start
        // fails and hair detection falls back on the device, as the first test expects.
        int port = TestHost.pointProxiesAtClosedPort();
        // the hair detection link, as the old home writes it from credentials.json
        app.getSharedPreferences("MainSharedPreference", Context.MODE_PRIVATE).edit()
                .putString("locked_string_AutoHairSelectionApiLink", "http://127.0.0.1:" + port + "/hair_segmentation/").commit();
    }

    /** The editor as the homes open it (HomeActivity.mbitmap and isHairStyle set), once the hair is found. */
    private NewDesignActivity openOn(Bitmap photo, boolean hairShader) {
        // Both statics are set before buildActivity because setup() runs create, start and resume,
        // during which the editor reads them.
        HomeActivity.mbitmap = photo;
        HomeActivity.isHairStyle = hairShader;
        NewDesignActivity editor = Robolectric.buildActivity(NewDesignActivity.class).setup().get();
        waitForHair(editor);
        return editor;
    }

    /** Detection ends in the mask over the photo; the hair colour is applied 1.5 s later. */
    private static void waitForHair(NewDesignActivity editor) {
        ImageView mask = editor.findViewById(R.id.iv_mask);
        // The mask becoming visible with a drawable is the sign that detection has ended; waitFor
        // fails the test if that never happens.
        waitFor(() -> mask.getVisibility() == View.VISIBLE && mask.getDrawable() != null);
        // 2000 ms of looper time covers the 1.5 s delay before the hair colour is applied, with
        // margin.
        TestHost.idleMainLooperFor(2000);
    }

    private static void waitFor(BooleanSupplier condition) {
        // Up to 200 rounds of idling the looper and then sleeping 50 ms give work off the main
        // thread about 10 s to post its results.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(50);
        }
        // Checked once more after the loop, so running out of rounds fails here instead of at a
        // later, less clear assertion.
        assertTrue(condition.getAsBoolean());
    }

    /** The mask layer's own bitmap, at a point of the photo (x, y as fractions of its size). */
    private static int maskAt(NewDesignActivity editor, float x, float y) {
        ImageView mask = editor.findViewById(R.id.iv_mask);
        // The cast assumes the mask shows a BitmapDrawable. That bitmap is indexed with view
        // coordinates from onScreen, so the check depends on its pixels lining up with the view.
        Bitmap bitmap = ((BitmapDrawable) mask.getDrawable()).getBitmap();
        int[] p = onScreen(editor, x, y);
        return bitmap.getPixel(p[0], p[1]);
    }

    /** Where a point of the photo (fractions of its size) shows in the editor's picture. */
    private static int[] onScreen(NewDesignActivity editor, float x, float y) {
        ImageView photo = editor.findViewById(R.id.imageView);
        // For the 300 by 400 portraits used here, (0.5, 0.15) becomes photo pixel (150, 60) and
        // (0.03, 0.03) becomes (9, 12); these are the photo pixels the first test compares
        // against.
        float[] p = {x * HomeActivity.mbitmap.getWidth(), y * HomeActivity.mbitmap.getHeight()};
        photo.getImageMatrix().mapPoints(p);
        // The casts truncate toward zero, so a mapped point of 149.7 reads column 149.
        return new int[]{(int) p[0], (int) p[1]};
    }

    private static void tapColour(NewDesignActivity editor, int position) {
        RecyclerView colours = editor.findViewById(R.id.color_recycler);
        // Positions count from 0, so position 2 is the third colour tile. The view holder exists
        // only if the list has been laid out; otherwise this throws a NullPointerException.
        colours.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestHost.idleMainLooperFor(200);
    }

    /** A finger stroke; the brush paints its whole path again at each move. */
    private static void stroke(View view, float y, float fromX, float toX, int moves) {
        // Each event gets a later time than the one before: down at t, moves at t + 1 to t +
        // moves, and up at t + moves + 1.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= moves; i++) {
            // Moves are evenly spaced and end at toX. From 40 to 120 with 1 move, there is a
            // single move to 120. From centre minus 30 to centre plus 30 with 10 moves, each step
            // is 6 px.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / moves, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + moves + 1, MotionEvent.ACTION_UP, toX, y, 0));
        // Runs whatever the touch handling posted, so the brush bitmap is up to date before the
        // caller reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static boolean reddish(int colour) {
        // Red must be more than three times both green and blue. (200, 50, 60) passes, but (200,
        // 70, 60) fails because 3 × 70 = 210 is more than 200.
        return Color.red(colour) > 3 * Color.green(colour) && Color.red(colour) > 3 * Color.blue(colour);
    }

    @Test
    public void hairColorTileColoursTheFoundHairAndHandsTheEditToTheSaveScreen() throws Exception {
        noServer();
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // The home's tiles are found by their tag text, not by view id.
        home.findViewById(android.R.id.content).findViewWithTag("Hair Color").performClick();
        Bitmap photo = TestPhotos.portrait(300, 400);
        TestPhotos.pick(home, photo);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewDesignActivity.class.getName(), next.getComponent().getClassName());

        // "auto pro" uploads on start; the server is not there, so the hair is found on the device
        NewDesignActivity editor = Robolectric.buildActivity(NewDesignActivity.class, next).setup().get();
        waitForHair(editor);
        // Hair at the top of the head is in the mask, the top-left corner is not, and before a
        // colour is picked the hair is not yet red.
        assertTrue(Color.alpha(maskAt(editor, 0.5f, 0.15f)) > 0);
        assertEquals(0, Color.alpha(maskAt(editor, 0.03f, 0.03f)));
        assertFalse(reddish(maskAt(editor, 0.5f, 0.15f)));

        tapColour(editor, 2); // #ff0027
        assertTrue(reddish(maskAt(editor, 0.5f, 0.15f)));

        editor.findViewById(R.id.next_layout).performClick();
        ShadowActivity.IntentForResult save = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(SaveActivity.class.getName(), save.intent.getComponent().getClassName());
        // The editor starts the old save screen for a result with request code 101.
        assertEquals(101, save.requestCode);
        int[] hair = onScreen(editor, 0.5f, 0.15f);
        int[] background = onScreen(editor, 0.03f, 0.03f);
        // Util.bitmapTransfer is read at the same view coordinates as the mask, so hair and
        // background are compared at matching points.
        int edited = Util.bitmapTransfer.getPixel(hair[0], hair[1]);
        // The edited hair must be more than 8 redder and more than 5 less green than the photo's
        // own pixel at (150, 60).
        assertTrue(Color.red(edited) > Color.red(photo.getPixel(150, 60)) + 8);
        assertTrue(Color.green(edited) < Color.green(photo.getPixel(150, 60)) - 5);
        // The background must come through exactly as it was in the photo, which shows that the
        // colour stays inside the mask.
        assertEquals(photo.getPixel(9, 12), Util.bitmapTransfer.getPixel(background[0], background[1]));
    }

    @Test
    public void hairStyleTileOfTheOldHomeOpensHueModeOfflineAndTheHueSliderTints() throws Exception {
        TestHost.goOffline();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The looper is idled before and after the click, so the old home's start-up work and the
        // tile's reaction both run before the pick.
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.RHairStyle).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TestPhotos.pick(home, TestPhotos.portrait(300, 400));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewDesignActivity.class.getName(), next.getComponent().getClassName());
        // The old home's hair style tile sets isHairStyle, and that flag is what puts the editor
        // into hue mode.
        assertTrue(HomeActivity.isHairStyle);

        NewDesignActivity editor = Robolectric.buildActivity(NewDesignActivity.class, next).setup().get();
        // The toast is read before waitForHair, while the offline notice is still the latest
        // toast.
        assertEquals("internet_connection_not_available", ShadowToast.getTextOfLatestToast());
        waitForHair(editor);
        // Hue mode hides the colour list and shows the hue bar in its place.
        assertEquals(View.GONE, editor.findViewById(R.id.color_recycler).getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.seekbarHue).getVisibility());

        View mask = editor.findViewById(R.id.iv_mask);
        int[] hair = onScreen(editor, 0.5f, 0.15f);
        // The hue is read from a capture of the mask view as drawn, not from the mask's bitmap.
        int before = TestPhotos.screenCapture(mask).getPixel(hair[0], hair[1]);
        ((SeekBar) editor.findViewById(R.id.sb_hue)).setProgress(60);
        int after = TestPhotos.screenCapture(mask).getPixel(hair[0], hair[1]);
        assertTrue(Color.alpha(after) > 0);
        assertNotEquals(before, after);
        assertEquals("12", ((TextView) editor.findViewById(R.id.tv_hueProgress)).getText().toString());
        // reset goes back to the hue the editor opened with (330 of the slider's 360 degrees)
        editor.findViewById(R.id.reset_hue).performClick();
        // Reset must bring back the exact pixel from before the slider moved.
        assertEquals(before, TestPhotos.screenCapture(mask).getPixel(hair[0], hair[1]));
    }

    @Test
    public void slidersChangeTheColouredHair() {
        TestHost.goOffline();
        NewDesignActivity editor = openOn(TestPhotos.portrait(300, 400), false);
        ImageView mask = editor.findViewById(R.id.iv_mask);
        // Kept to compare with the bitmap the mask shows after feathering.
        Bitmap coloured = ((BitmapDrawable) mask.getDrawable()).getBitmap();
        int start = maskAt(editor, 0.5f, 0.15f);

        ((SeekBar) editor.findViewById(R.id.sb_feather)).setProgress(20);
        // sameAs compares pixels, so feathering must change the mask's content.
        assertFalse(coloured.sameAs(((BitmapDrawable) mask.getDrawable()).getBitmap()));

        ((SeekBar) editor.findViewById(R.id.sb_saturation)).setProgress(100);
        int saturated = maskAt(editor, 0.5f, 0.15f);
        assertNotEquals(start, saturated);

        ((SeekBar) editor.findViewById(R.id.sb_shine)).setProgress(60);
        int shone = maskAt(editor, 0.5f, 0.15f);
        // A stronger shine must make the hair pixel more opaque than it was after saturation
        // alone.
        assertTrue(Color.alpha(shone) > Color.alpha(saturated));
        // the shine goes over the coloured hair, not over the last shine: back at 60 it looks the same
        ((SeekBar) editor.findViewById(R.id.sb_shine)).setProgress(20);
        ((SeekBar) editor.findViewById(R.id.sb_shine)).setProgress(60);
        assertEquals(shone, maskAt(editor, 0.5f, 0.15f));

        ((SeekBar) editor.findViewById(R.id.sb_intensity)).setProgress(20);
        // 51 equals 20 × 255 / 100; intensity sets the mask view's image alpha and leaves its
        // bitmap alone.
        assertEquals(51, mask.getImageAlpha());
    }

    @Test
    public void manualDrawEraseUndoRedoAndApplyMakeTheMask() {
        TestHost.goOffline();
        NewDesignActivity editor = openOn(TestPhotos.portrait(300, 400), false);
        // Kept to show that applying the erased mask lowers the hair's alpha.
        int hairBefore = Color.alpha(maskAt(editor, 0.5f, 0.15f));
        editor.findViewById(R.id.draw_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup manual = editor.findViewById(R.id.rlManual);
        assertEquals(View.VISIBLE, manual.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.apply_layout).getVisibility());
        // The brush view is taken as the second child of the manual layout, so this depends on the
        // order of that layout's children.
        EraserVieww brush = (EraserVieww) manual.getChildAt(1);

        // a wide brush at 40 % opacity on the background below the face, where nothing was found
        ((SeekBar) editor.findViewById(R.id.sb_size)).setProgress(40);
        ((SeekBar) editor.findViewById(R.id.sb_opacity)).setProgress(40);
        float y = brush.getHeight() - 10;
        int[] line = inBrush(brush, 80, y);
        int[] edge = inBrush(brush, 80, y - 15);
        // The background under the stroke starts with no mask.
        assertEquals(0, Color.alpha(brush.getFinalBitmap().getPixel(line[0], line[1])));
        stroke(brush, y, 40, 120, 1);
        int drawn = Color.alpha(brush.getFinalBitmap().getPixel(line[0], line[1]));
        assertTrue(drawn > 130 && drawn < 200); // 40 % of 255, then the colour is laid over itself
        // A point 15 px off the stroke's line is also painted, which shows the brush size reached
        // the brush.
        assertTrue(Color.alpha(brush.getFinalBitmap().getPixel(edge[0], edge[1])) > 0);
        editor.findViewById(R.id.undo_click).performClick();
        // Undo removes the whole stroke; redo then brings back the same alpha exactly.
        assertEquals(0, Color.alpha(brush.getFinalBitmap().getPixel(line[0], line[1])));
        editor.findViewById(R.id.redo_click).performClick();
        assertEquals(drawn, Color.alpha(brush.getFinalBitmap().getPixel(line[0], line[1])));

        // the magnifier's switch (its window needs a real display surface, which this host lacks)
        editor.findViewById(R.id.show_magnify).performClick();
        assertTrue(brush.getShowMagnify());
        editor.findViewById(R.id.show_magnify_s).performClick();
        assertFalse(brush.getShowMagnify());

        // the eraser takes the hair at the top of the head away
        editor.findViewById(R.id.eraser_layout).performClick();
        // 15 % of the view's height; inBrush turns it into the photo pixel actually under it.
        float top = brush.getHeight() * 0.15f;
        int[] head = inBrush(brush, brush.getWidth() / 2f, top);
        int hair = Color.alpha(brush.getFinalBitmap().getPixel(head[0], head[1]));
        // Ten moves, each repainting the whole path, lay the eraser over the head again and again.
        stroke(brush, top, brush.getWidth() / 2f - 30, brush.getWidth() / 2f + 30, 10);
        // Alpha must fall below half of its value before the stroke.
        assertTrue(Color.alpha(brush.getFinalBitmap().getPixel(head[0], head[1])) < hair / 2);

        // Apply closes the manual layer, puts the next button back and moves the brush's result
        // into the mask.
        editor.findViewById(R.id.apply_layout).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, manual.getVisibility());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.next_layout).getVisibility());
        // (0.2, 0.97) of the photo lies on the strip drawn earlier below the face.
        assertTrue(Color.alpha(maskAt(editor, 0.2f, 0.97f)) > 0);
        assertTrue(Color.alpha(maskAt(editor, 0.5f, 0.15f)) < hairBefore);

        // "auto" brings back what the device found
        editor.findViewById(R.id.auto_layout).performClick();
        // Auto reruns detection, so the test waits for the mask again.
        waitForHair(editor);
        assertTrue(Color.alpha(maskAt(editor, 0.5f, 0.15f)) > 0);
        // Detection's mask replaces the manual one, so the drawn strip is gone.
        assertEquals(0, Color.alpha(maskAt(editor, 0.2f, 0.97f)));
    }

    /** The photo's pixel under a point of the manual brush view (the photo is fitted and centred). */
    private static int[] inBrush(View brush, float x, float y) {
        Bitmap photo = HomeActivity.mbitmap;
        // Fit-centre scale: the smaller ratio, so the whole photo fits. For a 600 by 600 view and
        // a 300 by 400 photo, scale = min(2, 1.5) = 1.5. The photo is drawn 450 by 600, left = 75
        // and up = 0, so view point (80, 590) maps back to photo pixel (3, 393).
        float scale = Math.min((float) brush.getWidth() / photo.getWidth(), (float) brush.getHeight() / photo.getHeight());
        float left = (brush.getWidth() - photo.getWidth() * scale) / 2;
        float up = (brush.getHeight() - photo.getHeight() * scale) / 2;
        return new int[]{(int) ((x - left) / scale), (int) ((y - up) / scale)};
    }

    @Test
    public void helpShowsItsPagesAndBackAsksBeforeDiscardingTheWorkFiles() throws Exception {
        TestHost.goOffline();
        NewDesignActivity editor = openOn(TestPhotos.portrait(300, 400), false);
        // The help dialog holds two web views, each loading its own asset page.
        editor.findViewById(R.id.helpIcon).performClick();
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        assertEquals("file:///android_asset/responsive/hair_color1.html",
                shadowOf((WebView) help.findViewById(R.id.erase_view)).getLastLoadedUrl());
        assertEquals("file:///android_asset/responsive/hair_color2.html",
                shadowOf((WebView) help.findViewById(R.id.draw_view)).getLastLoadedUrl());
        // A click on the dialog's root layout closes it.
        help.findViewById(R.id.main_ralative).performClick();
        assertFalse(help.isShowing());

        // The editor must have created the DetectedHair folder in public Pictures by the time the
        // hair is shown.
        File work = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "DetectedHair");
        assertTrue(work.isDirectory());
        // A file written into that folder shows whether going back clears the folder's files.
        File photo = new File(work, "work.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            HomeActivity.mbitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }

        editor.findViewById(R.id.back_layout).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Cancel in the confirm dialog keeps the editor open and the file in place.
        ask.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        assertFalse(editor.isFinishing());
        assertTrue(photo.exists());

        // The system back key asks the same question; only confirm finishes the editor and removes
        // the file.
        editor.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        assertTrue(editor.isFinishing());
        assertFalse(photo.exists());
    }

    @Test
    public void newSavePageIsOpenedWhenChosenAndItsHomeResultClosesTheEditor() {
        TestHost.goOffline();
        // This preference flag makes the next button open the new save page instead of the old
        // one.
        app.getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE).edit().putBoolean("NewVsOldSavePage", true).commit();
        NewDesignActivity editor = openOn(TestPhotos.portrait(300, 400), false);
        editor.findViewById(R.id.next_layout).performClick();
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(NewSaveActivity.class.getName(), request.intent.getComponent().getClassName());
        assertNotNull(Util.bitmapTransfer);

        // A cancelled result leaves the editor open.
        shadowOf(editor).receiveResult(request.intent, android.app.Activity.RESULT_CANCELED, null);
        assertFalse(editor.isFinishing());

        NewSaveActivity save = Robolectric.buildActivity(NewSaveActivity.class, request.intent).setup().get();
        // The calling activity is set so that the save page's result has an activity to go to.
        shadowOf(save).setCallingActivity(editor.getComponentName());
        save.clickHome(null);
        // The result code the save page set after clickHome is fed back to the editor as its
        // activity result.
        shadowOf(editor).receiveResult(request.intent, shadowOf(save).getResultCode(), null);
        assertTrue(editor.isFinishing());
        // The editor finishes and sets the same 555 as its own result code.
        assertEquals(555, shadowOf(editor).getResultCode());
    }
}

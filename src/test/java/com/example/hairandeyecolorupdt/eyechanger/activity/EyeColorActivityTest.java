/*
 * Robolectric tests that drive the eye colour screen the way a user would: from the home tile
 * through the crop screen into the editor, then through lenses, opacity, hue, border, LUT filter,
 * Back handling and the hand-off to a save screen. The screen keeps its photo, flags and outgoing
 * bitmap in statics, so setUp clears them and openEditor writes the photo into them before the
 * activity is built. The activity reads them when it starts, so that order has to hold. Work
 * posted with a delay is run by advancing the main looper clock (idle). Work that finishes on
 * other threads is awaited by polling (until). Pixel checks compare screen captures through the
 * colour, count and bounding-box helpers at the bottom.
 */
package com.example.hairandeyecolorupdt.eyechanger.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.activity.NewHomeActivity;
import com.example.hairandeyecolorupdt.eyechanger.fragments.FragNewEyeMain;
import com.example.hairandeyecolorupdt.eyechanger.fragments.FragmentCropSelectEye;
import com.example.hairandeyecolorupdt.eyechanger.utils.Edge;
import com.example.hairandeyecolorupdt.eyechanger.utils.UserObject;
import com.example.hairandeyecolorupdt.eyetools.widget.EyeView;
import com.example.hairandeyecolorupdt.eyetools.widget.entity.MotionEntity;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.RenderScriptLutColorFilter;
import com.example.hairandeyecolorupdt.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cn.pedant.SweetAlert.SweetAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class EyeColorActivityTest {

    /**
     * The application context, used by the LUT test, which needs no activity.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestHost.grantStoragePermissions();
        // Offline: the home makes no server calls and loads no ads.
        TestHost.goOffline();
        // The screens keep their photo and flags in statics; each test starts as a fresh process would.
        EyeColorActivity.mbitmap = null;
        EyeColorActivity.superBack = false;
        FragNewEyeMain.isFromgallery = false;
        // Cleared so that the save checks read only a bitmap handed over during the current test.
        Util.bitmapTransfer = null;
    }

    @Test
    public void eyeColourFromHomeTileToSaveScreen() throws Exception {
        // setup() takes the home through create, start and resume, so its tile views exist and can
        // be clicked.
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.open_gallery_eye).performClick();
        Bitmap photo = TestPhotos.portrait(600, 800);
        TestPhotos.pick(home, photo);
        Intent started = shadowOf(home).getNextStartedActivity();
        assertEquals(EyeColorActivity.class.getName(), started.getComponent().getClassName());

        // Crop screen: the picked photo, fitted to the view; the window is dragged over the eyes.
        EyeColorActivity eye = Robolectric.buildActivity(EyeColorActivity.class, started).setup().get();
        // Advances the main looper clock by 1100 ms, so anything the crop screen posts with a
        // delay up to that long runs before the crop view is read.
        idle(1100);
        Bitmap shown = ((BitmapDrawable) ((ImageView) eye.findViewById(R.id.CropImageView)).getDrawable()).getBitmap();
        assertColour(photo.getPixel(300, 400), shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2));
        View crop = eye.findViewById(R.id.CropImageView);
        // The crop window's edges are read from the Edge statics before dragging, because the
        // drags change them.
        float left = Edge.LEFT.getCoordinate(), top = Edge.TOP.getCoordinate();
        float width = Edge.getWidth(), height = Edge.getHeight();
        // Moves the top-left corner to 25%/35% of the first window and the bottom-right to
        // 75%/60%, so the window becomes half as wide; for a 400 px window the edges end at
        // left+100 and left+300, which is 200 px.
        drag(crop, left, top, left + width * 0.25f, top + height * 0.35f);
        drag(crop, Edge.RIGHT.getCoordinate(), Edge.BOTTOM.getCoordinate(), left + width * 0.75f, top + height * 0.6f);
        eye.findViewById(R.id.next_linear).performClick();
        idle(100);
        assertTrue(eye.getFragmentManager().findFragmentById(R.id.content) instanceof FragNewEyeMain);
        // The cropped eye bitmap is expected to be half the first window's width, within 2 px for
        // rounding, which proves both drags took effect.
        assertEquals(Math.round(width * 0.5f), FragmentCropSelectEye.bitmap[2].getWidth(), 2);

        // Editor: the two eye markers; drag one, then Apply puts the lenses where they are.
        EyeView eyeView = eye.findViewById(R.id.mainEyeView);
        // Entity 0 is taken as the left eye marker; the capture before the drag is the reference
        // for the moved marker.
        MotionEntity leftEye = eyeView.getEntities().get(0);
        float x = leftEye.absoluteCenterX(), y = leftEye.absoluteCenterY();
        Bitmap markers = TestPhotos.screenCapture(eyeView);
        // The tap selects the marker at the touch point before the drag moves it by (20, 10).
        tap(eyeView, x + 3, y + 5);
        drag(eyeView, x + 3, y + 5, x + 23, y + 15);
        assertTrue(leftEye.absoluteCenterX() > x);
        x = leftEye.absoluteCenterX();
        y = leftEye.absoluteCenterY();
        // The pixel at the marker's new centre must differ from the one captured before the drag,
        // so the move is drawn as well as stored.
        assertNotEquals(markers.getPixel((int) x, (int) y), TestPhotos.screenCapture(eyeView).getPixel((int) x, (int) y));
        eye.findViewById(R.id.apply_btn).performClick();
        idle(100);
        // the lens list opens below the photo without resizing it: the lenses stay where the markers were
        assertEquals(markers.getHeight(), eyeView.getHeight());
        int lens = TestPhotos.screenCapture(eyeView).getPixel((int) x, (int) y);
        // After Apply the pixel at the marker differs from the bare marker drawing, so a lens was
        // drawn in its place.
        assertNotEquals(markers.getPixel((int) x, (int) y), lens);

        // Another lens from the list, then a LUT filter over the photo.
        pickLens(eye, 2);
        int otherLens = TestPhotos.screenCapture(eyeView).getPixel((int) x, (int) y);
        assertNotEquals(lens, otherLens);
        eye.findViewById(R.id.cs_eFilter).performClick();
        idle(100);
        Bitmap beforeFilter = TestPhotos.screenCapture(eyeView);
        ((RecyclerView) eye.findViewById(R.id.listFilter)).findViewHolderForAdapterPosition(3).itemView.performClick();
        idle(100);
        // The filter must change more than a quarter of the editor's pixels, for example more than
        // 120000 of a 600x800 capture.
        assertTrue(differing(beforeFilter, TestPhotos.screenCapture(eyeView)) > beforeFilter.getWidth() * beforeFilter.getHeight() / 4);

        // Next: the composed picture, without its empty margin, goes to the save screen (request 301).
        Bitmap composed = TestPhotos.screenCapture(eye.findViewById(R.id.mainContainer));
        // Robolectric keeps the home's start of this screen in the same list: drain it first.
        while (shadowOf(eye).getNextStartedActivityForResult() != null) {
        }
        eye.findViewById(R.id.next).performClick();
        // Next finishes its work asynchronously, so the test polls until the request for a result
        // has been recorded.
        until(() -> shadowOf(eye).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult save = shadowOf(eye).getNextStartedActivityForResult();
        assertEquals(SaveActivity.class.getName(), save.intent.getComponent().getClassName());
        assertEquals(301, save.requestCode);
        // The saved bitmap is the composed capture cut to its non-zero pixels; with inclusive
        // bounds {10, 0, 589, 799} it is 580 by 800.
        int[] box = contentBox(composed);
        Bitmap saved = Util.bitmapTransfer;
        assertEquals(box[2] - box[0] + 1, saved.getWidth());
        assertEquals(box[3] - box[1] + 1, saved.getHeight());
        // A point in the composed capture maps into the saved bitmap by subtracting the box's left
        // and top.
        assertColour(composed.getPixel((int) x, (int) y), saved.getPixel((int) x - box[0], (int) y - box[1]));
    }

    @Test
    public void cropScreenShowsTheDemoPhotoTheFirstRunOverlayAndHelp() {
        // Built with no intent and no photo in the statics, the screen falls back to the demo
        // drawable, as the checks below expect.
        EyeColorActivity eye = Robolectric.buildActivity(EyeColorActivity.class).setup().get();
        Bitmap demo = BitmapFactory.decodeResource(eye.getResources(), R.drawable.girldemo);
        assertEquals(demo.getWidth(), EyeColorActivity.mbitmap.getWidth());
        assertColour(demo.getPixel(demo.getWidth() / 2, demo.getHeight() / 2),
                EyeColorActivity.mbitmap.getPixel(demo.getWidth() / 2, demo.getHeight() / 2));

        View overlay = eye.findViewById(R.id.help_show_main);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        eye.findViewById(R.id.hide_tut_btn).performClick();
        assertEquals(View.GONE, overlay.getVisibility());
        // Hiding the overlay writes FirsTime1 = false into the default preferences; the second
        // visit below reads that to keep the overlay hidden.
        assertFalse(PreferenceManager.getDefaultSharedPreferences(eye).getBoolean("FirsTime1", true));

        eye.findViewById(R.id.help_linear).performClick();
        // The help dialog is the last dialog shown; a click on its main_ralative view closes it.
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.main_ralative).performClick();
        assertFalse(help.isShowing());

        // The overlay stays away on the next visit; Back on the crop screen leaves.
        EyeColorActivity again = Robolectric.buildActivity(EyeColorActivity.class).setup().get();
        assertEquals(View.GONE, again.findViewById(R.id.help_show_main).getVisibility());
        again.findViewById(R.id.back_linear).performClick();
        assertTrue(again.isFinishing());
    }

    @Test
    public void lensForOneEyeLeavesTheOtherAndSurvivesTheOpacitySlider() throws Exception {
        EyeColorActivity eye = openEditor(TestPhotos.portrait(600, 800));
        eye.findViewById(R.id.apply_btn).performClick();
        idle(100);
        EyeView eyeView = eye.findViewById(R.id.mainEyeView);
        float[] left = centre(eyeView, 0), right = centre(eyeView, 1);
        // The left-eye entity sits on the left half of the marked window, the right one on the right.
        assertTrue(left[0] < right[0]);

        SeekBar opacity = eye.findViewById(R.id.opacitySeek1);
        // A SeekBar does not report a value it already holds, so stepping to 254 and then 255
        // makes the listener see full opacity whatever the start value.
        opacity.setProgress(254);
        opacity.setProgress(255);
        Bitmap before = TestPhotos.screenCapture(eyeView);
        // The eye_only_left button limits the next lens pick to the left eye, so the right eye
        // keeps its earlier pixel.
        eye.findViewById(R.id.eye_only_left).performClick();
        pickLens(eye, 1);
        Bitmap after = TestPhotos.screenCapture(eyeView);
        // Lens position 1 is expected to show the centre colour of eye_a2, and position 2 that of
        // eye_a3.
        assertColour(lensColour(eye, R.drawable.eye_a2), at(after, left));
        assertColour(at(before, right), at(after, right));

        eye.findViewById(R.id.eye_only_right).performClick();
        pickLens(eye, 2);
        after = TestPhotos.screenCapture(eyeView);
        assertColour(lensColour(eye, R.drawable.eye_a2), at(after, left));
        assertColour(lensColour(eye, R.drawable.eye_a3), at(after, right));

        // The opacity slider fades each eye's own lens.
        opacity.setProgress(254);
        after = TestPhotos.screenCapture(eyeView);
        assertColour(lensColour(eye, R.drawable.eye_a2), at(after, left), 2);
        assertColour(lensColour(eye, R.drawable.eye_a3), at(after, right), 2);
        opacity.setProgress(60);
        assertNotEquals(at(after, left), at(TestPhotos.screenCapture(eyeView), left));
    }

    @Test
    public void hueTintsTheLensesAndResetPutsTheSliderBackToNoShift() throws Exception {
        EyeColorActivity eye = openEditor(TestPhotos.portrait(600, 800));
        eye.findViewById(R.id.apply_btn).performClick();
        idle(100);
        EyeView eyeView = eye.findViewById(R.id.mainEyeView);
        float[] left = centre(eyeView, 0);
        SeekBar opacity = eye.findViewById(R.id.opacitySeek1);
        opacity.setProgress(254);
        opacity.setProgress(255);
        int lens = at(TestPhotos.screenCapture(eyeView), left);

        eye.findViewById(R.id.cs_hue).performClick();
        SeekBar hue = eye.findViewById(R.id.hueSeek);
        // A hue of 300 must tint the lens away from its colour at full opacity.
        hue.setProgress(300);
        assertNotEquals(lens, at(TestPhotos.screenCapture(eyeView), left));

        // Reset must bring back exactly the lens colour seen before any hue shift; a one-step
        // nudge from there may move each channel by up to 6.
        eye.findViewById(R.id.reset_hue).performClick();
        assertColour(lens, at(TestPhotos.screenCapture(eyeView), left));
        // From the reset position a one-step nudge barely changes the lens.
        hue.setProgress(hue.getProgress() + 1);
        assertColour(lens, at(TestPhotos.screenCapture(eyeView), left), 6);
    }

    @Test
    public void borderFramesTheComposedPictureAndTheSliderShrinksIt() throws Exception {
        EyeColorActivity eye = openEditor(TestPhotos.portrait(600, 800));
        eye.findViewById(R.id.apply_btn).performClick();
        idle(100);
        eye.findViewById(R.id.cs_border).performClick();
        idle(100);
        // The framed picture is built off the main thread, so the test waits until borderView
        // holds a drawable.
        eye.findViewById(R.id.blackBorder).performClick();
        ImageView border = eye.findViewById(R.id.borderView);
        until(() -> border.getDrawable() != null);
        assertEquals(View.VISIBLE, eye.findViewById(R.id.borderView1).getVisibility());
        assertEquals(View.INVISIBLE, eye.findViewById(R.id.mainEyeView).getVisibility());
        Bitmap framed = ((BitmapDrawable) border.getDrawable()).getBitmap();
        int[] box = contentBox(TestPhotos.screenCapture(eye.findViewById(R.id.mainEyeView)));
        // The framed bitmap must match the editor's non-zero content box, counted inclusively, so
        // the frame wraps the picture without its empty margin.
        assertEquals(box[2] - box[0] + 1, framed.getWidth());
        assertEquals(box[3] - box[1] + 1, framed.getHeight());

        Bitmap full = TestPhotos.screenCapture(border);
        SeekBar seek = eye.findViewById(R.id.seek_border);
        // The test expects slider progress 90 to scale the border view to 0.7.
        seek.setProgress(90);
        assertEquals(0.7f, border.getScaleX(), 0.001f);
        // drawScaled applies that scale, so at least one pixel must differ from the unscaled
        // capture taken earlier.
        assertTrue(differing(full, drawScaled(border)) > 0);
    }

    @Test
    public void lutFilterKeepsPixelsForTheIdentityTableAndChangesThemForAnother() {
        Bitmap photo = TestPhotos.portrait(60, 80);
        RenderScriptLutColorFilter filter = new RenderScriptLutColorFilter(app);

        // An identity table, 256 by 16: sixteen 16x16 tiles side by side, tile b holding blue b*17
        // and, inside it, x giving red r*17 and y giving green g*17; since 15*17 = 255 each
        // channel spans 0 to 255, and pixel (3*16+5, 7) is rgb(85, 119, 51).
        Bitmap identity = Bitmap.createBitmap(256, 16, Bitmap.Config.ARGB_8888);
        for (int b = 0; b < 16; b++) {
            for (int g = 0; g < 16; g++) {
                for (int r = 0; r < 16; r++) {
                    identity.setPixel(b * 16 + r, g, Color.rgb(r * 17, g * 17, b * 17));
                }
            }
        }
        Bitmap same = filter.renderImage(photo, identity);
        // Through the identity table every pixel must come out unchanged.
        assertEquals(0, differing(photo, same));

        Bitmap lut = BitmapFactory.decodeResource(app.getResources(),
                app.getResources().obtainTypedArray(R.array.lut_image_id).getResourceId(3, -1));
        Bitmap changed = filter.renderImage(photo, lut);
        // The other table must change over half the pixels, more than 2400 of 60x80, and keep
        // alpha as it was.
        assertTrue(differing(photo, changed) > photo.getWidth() * photo.getHeight() / 2);
        assertEquals(Color.alpha(photo.getPixel(5, 5)), Color.alpha(changed.getPixel(5, 5)));
    }

    @Test
    public void backClosesTheOpenPanelThenAsksBeforeLeaving() throws Exception {
        EyeColorActivity eye = openEditor(TestPhotos.portrait(600, 800));
        eye.findViewById(R.id.apply_btn).performClick();
        idle(100);
        eye.findViewById(R.id.cs_hue).performClick();
        // The last dialog before Back, so that the next assertion can prove the first Back opened
        // none.
        Dialog before = ShadowDialog.getLatestDialog();

        // The first Back only closes the open hue panel.
        eye.onBackPressed();
        assertEquals(View.GONE, eye.findViewById(R.id.csl_hue).getVisibility());
        assertSame(before, ShadowDialog.getLatestDialog());

        // With no panel open, Back asks before leaving; Cancel keeps the editor open.
        eye.onBackPressed();
        SweetAlertDialog ask = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.findViewById(cn.pedant.SweetAlert.R.id.cancel_button).performClick();
        idle(100);
        assertFalse(eye.isFinishing());

        eye.onBackPressed();
        SweetAlertDialog again = (SweetAlertDialog) ShadowDialog.getLatestDialog();
        // Confirm on a second prompt finishes the activity.
        again.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        idle(100);
        assertTrue(eye.isFinishing());
        // Leaving does not ask a second time.
        assertSame(again, ShadowDialog.getLatestDialog());
    }

    @Test
    public void newSaveScreenHomeClosesTheEditor() throws Exception {
        // This flag switches Next to NewSaveActivity; commit() writes it before the editor opens.
        app.getSharedPreferences("NewFeatureSharedPref", 0).edit().putBoolean("NewVsOldSavePage", true).commit();
        EyeColorActivity eye = openEditor(TestPhotos.portrait(600, 800));
        eye.findViewById(R.id.apply_btn).performClick();
        idle(100);
        eye.findViewById(R.id.next).performClick();
        // The first Next starts no activity; only the second click is expected to make the
        // request.
        assertNull(shadowOf(eye).peekNextStartedActivityForResult());
        eye.findViewById(R.id.next).performClick();
        until(() -> shadowOf(eye).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(eye).getNextStartedActivityForResult();
        assertEquals(NewSaveActivity.class.getName(), request.intent.getComponent().getClassName());

        // Only create() is run, which is enough for clickHome to set a result.
        NewSaveActivity save = Robolectric.buildActivity(NewSaveActivity.class, request.intent).create().get();
        // A calling activity is set so that the save screen sees itself as started for a result.
        shadowOf(save).setCallingActivity(new ComponentName(eye, EyeColorActivity.class));
        save.clickHome(null);
        int result = shadowOf(save).getResultCode();
        // Home on the new save screen is expected to report result code 401.
        assertEquals(401, result);

        // Delivering that 401 to the editor must finish it and pass 555 back to whoever started
        // the editor.
        shadowOf(eye).receiveResult(request.intent, result, null);
        assertTrue(eye.isFinishing());
        assertEquals(555, shadowOf(eye).getResultCode());
    }

    @Test
    public void importedPhotoStartsTheCropScreenAgainAndACancelledPickChangesNothing() throws Exception {
        EyeColorActivity eye = openEditor(TestPhotos.portrait(600, 800));
        eye.findViewById(R.id.iv_import).performClick();
        // A cancelled pick must leave the editor fragment in place.
        ShadowActivity.IntentForResult pick = shadowOf(eye).getNextStartedActivityForResult();
        shadowOf(eye).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        assertTrue(eye.getFragmentManager().findFragmentById(R.id.content) instanceof FragNewEyeMain);

        eye.findViewById(R.id.iv_import).performClick();
        // A 400x300 photo in one flat colour, so any pixel of the cropped bitmap can be checked
        // against rgb(20, 120, 60).
        Bitmap other = Bitmap.createBitmap(400, 300, Bitmap.Config.ARGB_8888);
        other.eraseColor(Color.rgb(20, 120, 60));
        TestPhotos.pick(eye, other);
        idle(100);
        assertTrue(eye.getFragmentManager().findFragmentById(R.id.content) instanceof FragmentCropSelectEye);
        // The test expects the imported photo to reach the crop screen as a 720 by 720 bitmap.
        assertEquals(720, EyeColorActivity.mbitmap.getWidth());
        assertEquals(720, EyeColorActivity.mbitmap.getHeight());
        assertColour(Color.rgb(20, 120, 60), UserObject.getCroppedBitmap().getPixel(10, 10));
        // A new photo is expected to reset the crop point p1 to x = 0.
        assertEquals(0f, FragmentCropSelectEye.p1.x, 0f);
    }

    // --- the user's part -------------------------------------------------------------------

    /** Starts the screen as the home tile does (photo in the statics), then goes on from the crop screen. */
    private EyeColorActivity openEditor(Bitmap photo) {
        // The statics must be set before buildActivity, because the screen reads them while it is
        // being created.
        EyeColorActivity.mbitmap = photo;
        UserObject.setCroppedBitmap(photo);
        EyeColorActivity eye = Robolectric.buildActivity(EyeColorActivity.class).setup().get();
        idle(1100);
        eye.findViewById(R.id.next_linear).performClick();
        idle(100);
        return eye;
    }

    /**
     * Clicks the itemAccess child of the lens row; the row must already be laid out, or the view
     * holder is null.
     */
    private static void pickLens(Activity eye, int position) throws InterruptedException {
        RecyclerView lenses = eye.findViewById(R.id.eye_sub_categery);
        lenses.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.itemAccess).performClick();
        // Waits until the view with id avi is no longer VISIBLE, after which the chosen lens is
        // expected to be drawn.
        until(() -> eye.findViewById(R.id.avi).getVisibility() != View.VISIBLE);
    }

    private static void tap(View view, float x, float y) {
        // Down and up 50 ms apart at one point, then 400 ms of looper time so that callbacks
        // posted by the tap run.
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle(400);
    }

    /**
     * Sends a down, ten evenly spaced moves 20 ms apart and an up; from (0, 0) to (20, 10) the
     * fifth move is at (10, 5) and the last at the target.
     */
    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 220, MotionEvent.ACTION_UP, toX, toY, 0));
        idle(400);
    }

    // --- helpers ---------------------------------------------------------------------------

    private static void idle(long ms) {
        // Advances Robolectric's main looper clock and runs whatever falls due, without waiting in
        // real time.
        ShadowLooper.idleMainLooper(ms, TimeUnit.MILLISECONDS);
    }

    /**
     * Polls at most 200 times, 50 ms of real sleep each (about 10 s), so work on other threads can
     * finish; each pass then runs what that work posted to the main looper, and the final assert
     * fails if the condition never held.
     */
    private static void until(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    /** The view as it appears with its scale about its centre. */
    private static Bitmap drawScaled(View view) {
        // View.draw leaves out the view's own scale, which its parent normally applies, so the
        // canvas is scaled about the view's centre by hand.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(view.getScaleX(), view.getScaleY(), view.getWidth() / 2f, view.getHeight() / 2f);
        view.draw(canvas);
        return bitmap;
    }

    private static float[] centre(EyeView eyeView, int entity) {
        MotionEntity e = eyeView.getEntities().get(entity);
        return new float[]{e.absoluteCenterX(), e.absoluteCenterY()};
    }

    private static int at(Bitmap bitmap, float[] point) {
        // Samples 2 px right of and below the entity centre, after truncating the centre to whole
        // pixels.
        return bitmap.getPixel((int) point[0] + 2, (int) point[1] + 2);
    }

    private static int lensColour(Activity activity, int drawable) {
        Bitmap lens = BitmapFactory.decodeResource(activity.getResources(), drawable);
        return lens.getPixel(lens.getWidth() / 2, lens.getHeight() / 2);
    }

    /**
     * Compares only red, green and blue within the tolerance; alpha is ignored.
     */
    private static void assertColour(int expected, int actual, int tolerance) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= tolerance
                && Math.abs(Color.green(expected) - Color.green(actual)) <= tolerance
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= tolerance);
    }

    private static void assertColour(int expected, int actual) {
        // Exact comparison, alpha included, done on hex strings so that a failure shows both
        // colours.
        assertEquals(Integer.toHexString(expected), Integer.toHexString(actual));
    }

    /**
     * Counts pixels whose full ARGB values differ; it walks a's size, so b must be at least as
     * large.
     */
    private static int differing(Bitmap a, Bitmap b) {
        int count = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                if (a.getPixel(x, y) != b.getPixel(x, y)) count++;
            }
        }
        return count;
    }

    /** Inclusive bounds {left, top, right, bottom} of the pixels that are not 0. */
    private static int[] contentBox(Bitmap bitmap) {
        // Starts inverted (left and top at the size, right and bottom at -1), so the first
        // non-zero pixel sets all four; on an all-zero bitmap it stays {w, h, -1, -1}.
        int[] box = {bitmap.getWidth(), bitmap.getHeight(), -1, -1};
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != 0) {
                    box[0] = Math.min(box[0], x);
                    box[1] = Math.min(box[1], y);
                    box[2] = Math.max(box[2], x);
                    box[3] = Math.max(box[3], y);
                }
            }
        }
        return box;
    }
}

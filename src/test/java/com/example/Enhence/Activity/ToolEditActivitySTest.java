/*
 * Robolectric tests that drive the photo editor ToolEditActivityS through its tool buttons,
 * slider, filter list and Done button, then measure the shown and handed-off bitmaps with small
 * pixel statistics. A test either puts the photo in the static ToolEditActivityS.bitmap field
 * through open or reaches the editor from the home screen's tile. It then taps a tool and idles
 * the main looper so posted work has run before it reads the ImageView's bitmap. Done hands its
 * image over through the static Util.bitmapTransfer, which setUp clears so a value left by an
 * earlier test is not read back.
 */
package com.example.Enhence.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.activity.HomeActivity;
import com.example.hairandeyecolorupdt.eyechanger.view.HorizontalListView;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class ToolEditActivitySTest {

    @Before
    public void setUp() {
        TestHost.grantStoragePermissions();
        Util.bitmapTransfer = null;
    }

    private static ToolEditActivityS open(Bitmap photo) {
        // The photo goes into the static field before the activity is built and set up; it is the
        // only way open supplies it, since no intent extra is given.
        ToolEditActivityS.bitmap = photo;
        return Robolectric.buildActivity(ToolEditActivityS.class).setup().get();
    }

    private static Bitmap shown(ToolEditActivityS editor) {
        // Casts assume ivImage holds a BitmapDrawable; any other drawable would throw
        // ClassCastException here.
        return ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.ivImage)).getDrawable()).getBitmap();
    }

    private static void tap(ToolEditActivityS editor, int id) {
        editor.findViewById(id).performClick();
        // Idling the main looper lets work the click posted run before the caller reads the image.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static SeekBar slider(ToolEditActivityS editor) {
        return editor.findViewById(R.id.seekBar);
    }

    /** Taps Done and returns the image it hands to the save screen. */
    private static Bitmap done(ToolEditActivityS editor) {
        ArrayList<View> found = new ArrayList<>();
        // The Done button is found by its visible text rather than an id; found.get(0) throws if
        // no view shows that text.
        editor.getWindow().getDecorView().findViewsWithText(found, "Done", View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Reads whatever Done stored in the static transfer field, which is null when nothing was
        // stored because setUp cleared it.
        return Util.bitmapTransfer;
    }

    /** Waits up to 20 s: the focus blur runs on a background task, slower on a loaded machine. */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestHost.idleMainLooperUntil(condition, 1000, 20, 20);
        // Rechecking after the wait makes a timeout fail the test instead of passing quietly.
        assertTrue(condition.getAsBoolean());
    }

    private static double luminance(int c) {
        // Weights are the Rec. 601 luma coefficients, so pure red gives 0.299 × 255 ≈ 76.2 and
        // white gives 255.
        return 0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c);
    }

    private static double mean(Bitmap b) {
        double sum = 0;
        // Only every second row and column is sampled, a quarter of the pixels.
        for (int y = 0; y < b.getHeight(); y += 2) {
            for (int x = 0; x < b.getWidth(); x += 2) {
                sum += luminance(b.getPixel(x, y));
            }
        }
        // The divisors count sampled rows and columns rounded up: height 400 gives 200 rows, width
        // 301 gives 151 columns (x = 0, 2, …, 300).
        return sum / ((b.getHeight() + 1) / 2) / ((b.getWidth() + 1) / 2);
    }

    /** Mean channel difference of two same-size bitmaps over the pixels where inside is (or is not) true. */
    private static double difference(Bitmap a, Bitmap b, Region region, boolean inside) {
        double sum = 0;
        int n = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                // Comparing with inside selects pixels in the region when inside is true and
                // pixels outside it when false.
                if (region.contains(x, y) == inside) {
                    int p = a.getPixel(x, y), q = b.getPixel(x, y);
                    sum += Math.abs(Color.red(p) - Color.red(q)) + Math.abs(Color.green(p) - Color.green(q))
                            + Math.abs(Color.blue(p) - Color.blue(q));
                    n++;
                }
            }
        }
        // Dividing by three averages over channels, giving 0 to 255; if no pixel matched, n is 0
        // and the result is NaN, which fails every assertion.
        return sum / (3.0 * n);
    }

    private static double difference(Bitmap a, Bitmap b) {
        // A region accepting every pixel makes this the whole-image mean difference.
        return difference(a, b, (x, y) -> true, true);
    }

    /** The share of pixels that one of the two bitmaps shows otherwise (a channel apart by more than 8). */
    private static double changed(Bitmap a, Bitmap b) {
        int n = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                // A pixel counts as changed when any one channel differs by more than 8, so small
                // rounding differences are ignored.
                if (Math.abs(Color.red(p) - Color.red(q)) > 8 || Math.abs(Color.green(p) - Color.green(q)) > 8
                        || Math.abs(Color.blue(p) - Color.blue(q)) > 8) {
                    n++;
                }
            }
        }
        // Gives a fraction from 0 to 1; on a 120 × 160 photo (19200 pixels) the 0.02 threshold
        // used below means more than 384 changed pixels.
        return n / (double) (a.getWidth() * a.getHeight());
    }

    /**
     * Lets tests pass shapes as lambdas over pixel coordinates.
     */
    interface Region {
        boolean contains(int x, int y);
    }

    @Test
    public void enhanceTileOpensTheToolsOnThePhotoAndDoneSavesTheEdit() throws Exception {
        HomeActivity home = TestHost.setUpAndIdle(HomeActivity.class);
        Bitmap photo = TestPhotos.portrait(300, 400);
        Intent next = TestPhotos.pickThroughTile(home, home.findViewById(R.id.RLEnhacePlus), photo);
        assertEquals(ToolEditActivityS.class.getName(), next.getComponent().getClassName());

        // Built with the intent from the tile so the editor gets the photo through the real pick
        // path.
        ToolEditActivityS editor = Robolectric.buildActivity(ToolEditActivityS.class, next).setup().get();
        assertEquals(0, difference(photo, shown(editor)), 0.5);
        tap(editor, R.id.tvBrightness);
        // Brightness at 200 must raise the sampled mean luminance by more than 50.
        slider(editor).setProgress(200);
        assertTrue(mean(shown(editor)) > mean(photo) + 50);

        Bitmap saved = done(editor);
        ShadowActivity shadow = shadowOf(editor);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(SaveActivity.class.getName(), request.intent.getComponent().getClassName());
        // The save screen is started for result with code 101; replying with result code 201 must
        // make the editor finish.
        assertEquals(101, request.requestCode);
        assertEquals(300, saved.getWidth());
        assertTrue(mean(saved) > mean(photo) + 50);
        shadow.receiveResult(request.intent, 201, null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void slidersChangeTheImageFromTheirNeutralStartAndChoosingAnotherToolKeepsIt() {
        Bitmap photo = TestPhotos.portrait(120, 160);
        ToolEditActivityS editor = open(photo);
        int[] tools = {R.id.tvBrightness, R.id.tvContrast, R.id.tvHue, R.id.tvSharpen, R.id.tvSaturation};
        int[] moved = {60, 150, 60, 100, 0};
        Bitmap before = photo;
        for (int i = 0; i < tools.length; i++) {
            tap(editor, tools[i]);
            SeekBar slider = slider(editor);
            // Nudging up and back fires the slider listener at its starting value, so the next
            // check proves that starting value leaves the image unchanged.
            slider.setProgress(slider.getProgress() + 1);
            slider.setProgress(slider.getProgress() - 1);
            assertEquals("start of tool " + i, 0, difference(before, shown(editor)), 1);
            slider.setProgress(moved[i]);
            assertTrue("tool " + i, changed(before, shown(editor)) > 0.02);
            // Each tool is compared with the previous tool's result, which also shows that earlier
            // edits survive choosing another tool.
            before = shown(editor);
        }
        // saturation 0 made the photo grey
        int face = done(editor).getPixel(60, 120);
        // Red and blue nearly equal at a skin pixel shows the colour was removed.
        assertTrue(Math.abs(Color.red(face) - Color.blue(face)) < 25);
    }

    @Test
    public void flipMirrorsAndRotateTurnsTheImage() {
        Bitmap photo = TestPhotos.portrait(120, 160);
        photo.setPixel(0, 0, Color.RED);
        ToolEditActivityS editor = open(photo);
        tap(editor, R.id.tvFlip);
        // After a horizontal flip the red top-left pixel of the 120-wide image sits at x = 119.
        assertEquals(Color.RED, shown(editor).getPixel(119, 0));
        tap(editor, R.id.tvRotate);
        Bitmap turned = done(editor);
        assertEquals(160, turned.getWidth());
        assertEquals(120, turned.getHeight());
        // top right, turned a quarter clockwise, is at the bottom right
        assertEquals(Color.RED, turned.getPixel(159, 119));
    }

    @Test
    public void filterListLightensTheImageAndItsFirstItemRestoresIt() {
        Bitmap photo = TestPhotos.portrait(120, 160);
        ToolEditActivityS editor = open(photo);
        tap(editor, R.id.tvFilter);
        HorizontalListView list = editor.findViewById(R.id.filterList);
        assertEquals(22, list.getAdapter().getCount());
        // Items 5 and 12 are expected to lighten; item 0 must return the untouched photo.
        list.performItemClick(null, 5, 0);
        assertTrue(mean(shown(editor)) > mean(photo) + 10);
        list.performItemClick(null, 0, 0);
        assertEquals(0, difference(photo, shown(editor)), 0.5);
        list.performItemClick(null, 12, 0);
        assertTrue(mean(done(editor)) > mean(photo) + 10);
    }

    @Test
    public void circleAndSquareFocusKeepTheMiddleSharpAndBlurTheRest() throws Exception {
        Bitmap photo = TestPhotos.portrait(600, 800);
        // Circle of radius 190 and square of half-side 190, both centred on the 600 × 800 photo.
        Region circle = (x, y) -> (x - 300) * (x - 300) + (y - 400) * (y - 400) < 190 * 190;
        Region square = (x, y) -> Math.abs(x - 300) < 190 && Math.abs(y - 400) < 190;
        int[] tools = {R.id.tvCircle, R.id.tvSquare};
        Region[] shapes = {circle, square};
        for (int i = 0; i < 2; i++) {
            ToolEditActivityS editor = open(photo);
            tap(editor, tools[i]);
            // Advancing the looper clock 3.1 s runs delayed work the focus tool posted before the
            // slider is moved.
            ShadowLooper.idleMainLooper(3100, TimeUnit.MILLISECONDS);
            Bitmap first = shown(editor);
            slider(editor).setProgress(100);
            // Compares references: waits until the view shows a new bitmap object.
            waitFor(() -> shown(editor) != first);
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Bitmap focused = shown(editor);
            // Inside the shape the photo must be unchanged within 0.5, outside it blurred by more
            // than 2 on average.
            assertEquals(0, difference(photo, focused, shapes[i], true), 0.5);
            assertTrue("outside " + i, difference(photo, focused, shapes[i], false) > 2);
            assertEquals(0, difference(focused, done(editor)), 0.5);
        }
    }

    @Test
    public void vignetteDarkensTheCornersAndTheSliderStrengthensIt() {
        Bitmap photo = TestPhotos.portrait(300, 400);
        ToolEditActivityS editor = open(photo);
        tap(editor, R.id.tvVignette);
        Bitmap soft = done(editor);
        double softCorner = luminance(soft.getPixel(2, 2));
        assertTrue(softCorner < luminance(photo.getPixel(2, 2)) - 20);
        // the middle stays as it was
        int middle = soft.getPixel(soft.getWidth() / 2, soft.getHeight() / 2);
        // The centre of the 300 × 400 photo is (150, 200); its luminance may move by at most 12.
        assertEquals(luminance(photo.getPixel(150, 200)), luminance(middle), 12);

        editor = open(photo);
        tap(editor, R.id.tvVignette);
        SeekBar intensity = slider(editor);
        // Each right key press steps the slider by its key increment; the loop stops at the
        // maximum or after 20 presses.
        for (int i = 0; i < 20 && intensity.getProgress() < intensity.getMax(); i++) {
            intensity.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        }
        // Full strength must darken the corner at least 20 more than the default did.
        assertTrue(luminance(done(editor).getPixel(2, 2)) < softCorner - 20);
    }
}

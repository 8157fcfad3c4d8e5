/*
 * Robolectric tests of the skin-smoothing screen SmothenActivity, run offline with storage
 * permission granted. The photo arrives either through the static MainFragment.SeletedBitmap or by
 * picking it after the home screen's Skin FX tile. The tests compare the before, after and result
 * image views with TestPhotos.meanChannelDifference to check that smoothing happens and that its
 * strength follows the radio buttons and slider. They also check the compare toggle, which save
 * screen a shared-preference flag selects, and the toasts shown for a missing or oversized photo.
 */
package com.example.Smother;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.dormemex.effectFx.Magic_Activity;
import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.activity.MainFragment;
import com.example.hairandeyecolorupdt.activity.NewHomeActivity;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Random;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SmothenActivityTest {

    @Before
    public void offlineWithStorage() {
        TestHost.goOffline();
        TestHost.grantStoragePermissions();
    }

    /** The portrait with grainy skin, so that smoothing has something to even out. */
    private static Bitmap grainyPortrait() {
        Bitmap photo = TestPhotos.portrait(300, 400);
        int[] pixels = TestPhotos.pixels(photo);
        // A fixed seed makes the noise, and so every measured difference, repeatable.
        Random random = new Random(7);
        for (int i = 0; i < pixels.length; i++) {
            int c = pixels[i];
            // Only pixels whose red exceeds 200 get noise; d runs from −20 to 20, red moving by
            // half as much.
            if (Color.red(c) > 200) {
                int d = random.nextInt(41) - 20;
                pixels[i] = Color.rgb(Color.red(c) + d / 2, Color.green(c) + d, Color.blue(c) + d);
            }
        }
        // Writes the noisy array back into the photo.
        photo.setPixels(pixels, 0, photo.getWidth(), 0, 0, photo.getWidth(), photo.getHeight());
        return photo;
    }

    private static SmothenActivity open(Bitmap picked) {
        MainFragment.SeletedBitmap = picked;
        SmothenActivity smoothen = Robolectric.buildActivity(SmothenActivity.class).setup().get();
        // Idling runs work the screen posted while opening, before tests read its views.
        shadowOf(Looper.getMainLooper()).idle();
        return smoothen;
    }

    private static void touch(View view, int action) {
        // Event at (5, 5) with zero down and event times.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 5, 5, 0));
    }

    @Test
    public void skinFxTileSmoothsThePickedPhotoAndSavesIt() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // Drains any activity start made while the home screen opened, so the next read comes from
        // the tile.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(android.R.id.content).findViewWithTag("Skin FX").performClick();
        TestPhotos.pick(home, grainyPortrait());
        Intent smoothIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(SmothenActivity.class.getName(), smoothIntent.getComponent().getClassName());

        SmothenActivity smoothen = Robolectric.buildActivity(SmothenActivity.class, smoothIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent magic = shadowOf(smoothen).getNextStartedActivity();
        assertEquals(Magic_Activity.class.getName(), magic.getComponent().getClassName());
        Magic_Activity overlay = Robolectric.buildActivity(Magic_Activity.class, magic).setup().get();
        // The overlay must close itself within 1.5 s of looper time.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(overlay.isFinishing());

        smoothen.findViewById(R.id.radio3).performClick();
        ImageView after = smoothen.findViewById(R.id.after_image_view_id);
        Bitmap original = TestPhotos.shownBitmap(smoothen.findViewById(R.id.before_image_view_id));
        Bitmap smoothed = TestPhotos.shownBitmap(after);
        assertTrue(TestPhotos.meanChannelDifference(original, smoothed) > 0.5);

        View compare = smoothen.findViewById(R.id.iv_ab);
        assertTrue(compare.isShown());
        // Holding the compare view hides the smoothed image to show the original; releasing shows
        // it again.
        touch(compare, MotionEvent.ACTION_DOWN);
        assertEquals(View.INVISIBLE, after.getVisibility());
        touch(compare, MotionEvent.ACTION_UP);
        assertEquals(View.VISIBLE, after.getVisibility());
        smoothen.findViewById(R.id.beforclick).performClick();
        assertEquals(View.INVISIBLE, after.getVisibility());
        smoothen.findViewById(R.id.afterclick).performClick();
        assertEquals(View.VISIBLE, after.getVisibility());

        smoothen.findViewById(R.id.btnFix).performClick();
        assertEquals(SaveActivity.class.getName(), shadowOf(smoothen).getNextStartedActivity().getComponent().getClassName());
        // Scaling to the smoothed size allows a pixel-by-pixel comparison; the saved image must
        // sit closer to the smoothed one than to the original.
        Bitmap saved = Bitmap.createScaledBitmap(Util.bitmapTransfer, smoothed.getWidth(), smoothed.getHeight(), true);
        assertTrue(TestPhotos.meanChannelDifference(saved, smoothed) < TestPhotos.meanChannelDifference(saved, original));
    }

    @Test
    public void strengthFollowsTheRadioButtonsAndTheSlider() {
        SmothenActivity smoothen = open(grainyPortrait());
        ImageView result = smoothen.findViewById(R.id.mainuser_img);
        smoothen.findViewById(R.id.radio1).performClick();
        Bitmap original = TestPhotos.shownBitmap(smoothen.findViewById(R.id.before_image_view_id));
        double light = TestPhotos.meanChannelDifference(original, TestPhotos.shownBitmap(result));
        smoothen.findViewById(R.id.radio6).performClick();
        double strongest = TestPhotos.meanChannelDifference(original, TestPhotos.shownBitmap(result));

        SeekBar slider = smoothen.findViewById(R.id.seekSmooth);
        SeekBar.OnSeekBarChangeListener drag = shadowOf(slider).getOnSeekBarChangeListener();
        // Start and stop are called around setProgress to imitate a drag, since the screen may
        // react on stop; 400 must fall between radio1 and radio6 strengths.
        drag.onStartTrackingTouch(slider);
        slider.setProgress(400);
        drag.onStopTrackingTouch(slider);
        double slid = TestPhotos.meanChannelDifference(original, TestPhotos.shownBitmap(result));

        assertTrue(light > 0.1);
        assertTrue(strongest > light);
        assertTrue(slid > light && slid < strongest);
    }

    @Test
    public void theOpenedPhotoIsShownSmoothedBesideTheOriginal() {
        SmothenActivity smoothen = open(grainyPortrait());
        Bitmap original = TestPhotos.shownBitmap(smoothen.findViewById(R.id.before_image_view_id));
        Bitmap shown = TestPhotos.shownBitmap(smoothen.findViewById(R.id.mainuser_img));
        assertEquals(original.getWidth(), shown.getWidth());
        assertTrue(TestPhotos.meanChannelDifference(original, shown) > 0.5);
    }

    @Test
    public void aPhotoMoreThanTwiceAsWideAsTheViewButLowerIsFittedInsideIt() {
        SmothenActivity smoothen = open(TestPhotos.portrait(700, 100));
        int viewWidth = smoothen.findViewById(R.id.img_relative).getWidth();
        Bitmap fitted = TestPhotos.shownBitmap(smoothen.findViewById(R.id.before_image_view_id));
        // A 700-wide photo is more than twice any width under 350 yet only 100 high.
        assertTrue(viewWidth > 0 && viewWidth < 350);
        assertTrue(fitted.getWidth() + " > " + viewWidth, fitted.getWidth() <= viewWidth);
    }

    @Test
    public void newSavePageFlagSendsTheResultToNewSaveActivity() {
        // Committed before the screen opens so the flag is set when Fix is pressed.
        RuntimeEnvironment.getApplication().getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE)
                .edit().putBoolean("NewVsOldSavePage", true).commit();
        SmothenActivity smoothen = open(grainyPortrait());
        smoothen.findViewById(R.id.btnFix).performClick();
        assertEquals(NewSaveActivity.class.getName(), shadowOf(smoothen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void missingOrOversizedPhotoGetsTheScreensOwnAnswer() {
        MainFragment.SeletedBitmap = null;
        // Only create is run because the screen finishes right away without a photo.
        SmothenActivity missing = Robolectric.buildActivity(SmothenActivity.class).create().get();
        assertTrue(missing.isFinishing());
        assertEquals("Damaged Bitmap !!", ShadowToast.getTextOfLatestToast());

        // A 2100-wide photo must give the resolution toast and hide the compare view.
        SmothenActivity oversized = open(TestPhotos.portrait(2100, 300));
        assertEquals("High Resolution Image!!!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, oversized.findViewById(R.id.compareview).getVisibility());
    }
}

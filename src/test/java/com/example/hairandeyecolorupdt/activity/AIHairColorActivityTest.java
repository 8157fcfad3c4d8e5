/*
 * Drives AIHairColorActivity from a picked portrait up to a generated hair bitmap in the mask
 * view. splash() runs the real launcher splash first so its stored settings exist. open() or a
 * home tile then builds the screen, and generate() taps a list item and polls until the mask shows
 * a new bitmap object. The tests share static state: HomeActivity's lists,
 * AIColorAdapter.isGradient, Util.bitmapTransfer, MainFragment's mode flags and
 * AIHairColorActivity.originalBitmap. setUp resets some of it and open() sets the rest. Free-use
 * counts, the paywall, the cache, a refused detection call and offline taps are checked through
 * SharedPreferences and the screen's views.
 */
package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.Pick.Util.Utils;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.adapter.AIColorAdapter;
import com.example.hairandeyecolorupdt.inApp.InAppActivity;
import com.example.hairandeyecolorupdt.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** AI hair colour and AI hair style on a picked photo, against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AIHairColorActivityTest {

    /**
     * Used to write the preferences the screen reads (billing flag, timestamps, service link)
     * directly.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        TestHost.grantStoragePermissions();
        // These statics survive from other screens; the first test's count of 4 gradients depends
        // on the lists being empty here.
        HomeActivity.colorList.clear();
        HomeActivity.gradientList.clear();
        HomeActivity.styleList.clear();
        // The colour list starts on gradients, so index 0 is a gradient and buttonHolder switches
        // to the five solid colours.
        AIColorAdapter.isGradient = true;
        Util.bitmapTransfer = null;
    }

    /**
     * At most 200 rounds of idling the main looper and sleeping 50 ms of real time (about 10 s),
     * so work on other threads can post back; it then asserts, failing on timeout.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** The launcher's splash: writes Remote Config's flags and SecurityKey, and names the home. */
    private static Intent splash() throws InterruptedException {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The splash is finished once it has started its home; that intent names which home to
        // build.
        waitFor(splash::isFinishing);
        return shadowOf(splash).getNextStartedActivity();
    }

    /**
     * Kept by open() so a test can pause and resume the same screen instance.
     */
    private ActivityController<AIHairColorActivity> controller;

    /** The screen as the homes open it: the mode flag and the picked photo set. */
    private AIHairColorActivity open(boolean style) throws InterruptedException {
        // The mode flags are set as a pair, exactly one true, and the photo before building, as a
        // home tile would leave them.
        splash();
        MainFragment.aiHairStyle = style;
        MainFragment.aiHairColor = !style;
        AIHairColorActivity.originalBitmap = TestPhotos.portrait(300, 400);
        controller = Robolectric.buildActivity(AIHairColorActivity.class).setup();
        AIHairColorActivity screen = controller.get();
        RecyclerView list = screen.findViewById(style ? R.id.style_recycler : R.id.color_recycler);
        // Loading can be asynchronous, so it waits for a non-empty list, then advances the looper
        // clock 100 ms for the items to lay out.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        TestHost.idleMainLooperFor(100);
        return screen;
    }

    private static ImageView mask(AIHairColorActivity screen) {
        return screen.findViewById(R.id.iv_mask);
    }

    private static Bitmap maskBitmap(AIHairColorActivity screen) {
        // Null means nothing has been generated yet; several tests assert on that.
        return mask(screen).getDrawable() == null ? null : ((BitmapDrawable) mask(screen).getDrawable()).getBitmap();
    }

    private static void tap(AIHairColorActivity screen, int listId, int position) {
        RecyclerView list = screen.findViewById(listId);
        // findViewHolderForAdapterPosition is null for an item not laid out, so only positions
        // visible on screen can be tapped.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Taps an item and waits for the chain's generated hair over the photo. */
    private static Bitmap generate(AIHairColorActivity screen, int listId, int position) throws InterruptedException {
        Bitmap before = maskBitmap(screen);
        tap(screen, listId, position);
        // A change is detected by object identity: a tap that reshows the same bitmap never
        // satisfies this, and waitFor fails after about 10 s.
        waitFor(() -> maskBitmap(screen) != null && maskBitmap(screen) != before);
        TestHost.idleMainLooperFor(100);
        return maskBitmap(screen);
    }

    /** Where a point of the photo (fractions of its size) shows on screen. */
    private static int[] onScreen(AIHairColorActivity screen, float x, float y) {
        ImageView photo = screen.findViewById(R.id.imageView);
        // Fractions become photo pixels, then view coordinates through the image matrix; (0.5,
        // 0.15) of 300x400 is photo pixel (150, 60), the hair point used throughout.
        float[] p = {x * AIHairColorActivity.originalBitmap.getWidth(), y * AIHairColorActivity.originalBitmap.getHeight()};
        photo.getImageMatrix().mapPoints(p);
        return new int[]{(int) p[0], (int) p[1]};
    }

    private static boolean reddish(int c) {
        // Red must exceed twice green and twice blue: rgb(200, 60, 40) passes, and the portrait's
        // hair rgb(60, 40, 30) fails.
        return Color.red(c) > 2 * Color.green(c) && Color.red(c) > 2 * Color.blue(c);
    }

    @Test
    public void aiHairColorTileGeneratesTheHairColourOverThePickedPhoto() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class, splash()).setup().get();
        // Drops whatever the home started on creation, so the next read is the screen started
        // after the pick.
        shadowOf(home).getNextStartedActivity();
        home.findViewById(android.R.id.content).findViewWithTag("AI Hair Color").performClick();
        TestPhotos.pick(home, TestPhotos.portrait(300, 400));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AIHairColorActivity.class.getName(), next.getComponent().getClassName());

        AIHairColorActivity screen = Robolectric.buildActivity(AIHairColorActivity.class, next).setup().get();
        RecyclerView colours = screen.findViewById(R.id.color_recycler);
        // the new home leaves HomeActivity's lists empty: the screen reads Remote Config's four gradients
        waitFor(() -> colours.getAdapter() != null && colours.getAdapter().getItemCount() == 4);
        TestHost.idleMainLooperFor(100);

        // the first gradient, red to gold: the hair turns red at its top, the face stays as it was
        Bitmap gradient = generate(screen, R.id.color_recycler, 0);
        // (150, 60) lies in the hair oval (x 60..240, y 40..300) above the face oval (y 100..340);
        // (150, 250) is inside the face, where the mask must stay transparent.
        assertTrue(reddish(gradient.getPixel(150, 60)));
        assertEquals(0, Color.alpha(gradient.getPixel(150, 250)));

        // buttonHolder switches to the five solid colours; the second, gold
        screen.findViewById(R.id.button_holder).performClick();
        TestHost.idleMainLooperFor(100);
        assertEquals(5, colours.getAdapter().getItemCount());
        Bitmap gold = generate(screen, R.id.color_recycler, 1);
        int hair = gold.getPixel(150, 60);
        // Gold at the hair point: red beats blue by more than 40 and green beats blue by more than
        // 20.
        assertTrue(Color.red(hair) > Color.blue(hair) + 40 && Color.green(hair) > Color.blue(hair) + 20);

        // back to the gradients: the one already made is shown from the cache, with no request
        screen.findViewById(R.id.button_holder).performClick();
        TestHost.idleMainLooperFor(100);
        tap(screen, R.id.color_recycler, 0);
        TestHost.idleMainLooperFor(100);
        assertSame(gradient, maskBitmap(screen));
        // The latest dialog is the one shown for the earlier generations; it staying closed shows
        // the cached bitmap came back with no request.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aiHairStyleTileGeneratesAStyleThatColoursTintAndNoColorRestores() throws Exception {
        splash();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // the old home fills its lists from Remote Config; the screen takes them from there
        waitFor(() -> HomeActivity.styleList.size() == 4);
        home.findViewById(R.id.AIHairStyle).performClick();
        // Runs the click's queued work so the picker has been started before it is answered.
        shadowOf(Looper.getMainLooper()).idle();
        TestPhotos.pick(home, TestPhotos.portrait(300, 400));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(AIHairColorActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(MainFragment.aiHairStyle);

        AIHairColorActivity screen = Robolectric.buildActivity(AIHairColorActivity.class, next).setup().get();
        TestHost.idleMainLooperFor(100);
        assertEquals(4, ((RecyclerView) screen.findViewById(R.id.style_recycler)).getAdapter().getItemCount());
        assertEquals(View.GONE, screen.findViewById(R.id.color_recycler).getVisibility());

        Bitmap photo = AIHairColorActivity.originalBitmap;
        Bitmap hair = generate(screen, R.id.style_recycler, 0);
        Bitmap generated = ((BitmapDrawable) ((ImageView) screen.findViewById(R.id.imageView)).getDrawable()).getBitmap();
        // The photo in the image view itself changes at the hair point: the red and blue
        // differences together exceed 30.
        assertTrue(Math.abs(Color.red(generated.getPixel(150, 60)) - Color.red(photo.getPixel(150, 60)))
                + Math.abs(Color.blue(generated.getPixel(150, 60)) - Color.blue(photo.getPixel(150, 60))) > 30);
        assertTrue(Color.alpha(hair.getPixel(150, 60)) > 0);
        assertEquals(0, Color.alpha(hair.getPixel(150, 250)));

        // a colour tints the generated hair
        int[] p = onScreen(screen, 0.5f, 0.15f);
        assertFalse(reddish(TestPhotos.screenCapture(mask(screen)).getPixel(p[0], p[1])));
        tap(screen, R.id.manual_color_recycler, 2); // #ff0027
        TestHost.idleMainLooperFor(200);
        assertTrue(reddish(TestPhotos.screenCapture(mask(screen)).getPixel(p[0], p[1])));

        // "nocolor" restores the generated hair
        tap(screen, R.id.manual_color_recycler, 0);
        TestHost.idleMainLooperFor(100);
        assertSame(hair, maskBitmap(screen));
        // Besides the untinted bitmap returning, no colour filter is left on the mask.
        assertNull(mask(screen).getColorFilter());
    }

    @Test
    public void freeLimitIsThreeGenerationsPerModeADayAndTheFourthOpensThePaywall() throws Exception {
        AIHairColorActivity screen = open(false);
        generate(screen, R.id.color_recycler, 0);
        generate(screen, R.id.color_recycler, 1);
        Bitmap third = generate(screen, R.id.color_recycler, 2);
        assertEquals(3, Utils.getNoOfAccess(screen));

        // the fourth: the paywall, nothing generated, nothing counted
        tap(screen, R.id.color_recycler, 3);
        TestHost.idleMainLooperFor(500);
        // The fourth tap opens the paywall; the mask keeps the third bitmap and the count stays at
        // 3.
        assertEquals(InAppActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertSame(third, maskBitmap(screen));
        assertEquals(3, Utils.getNoOfAccess(screen));

        // a day after the last free generation the count starts again
        SharedPreferences time = app.getSharedPreferences("FeatureAccessPrefs", Context.MODE_PRIVATE);
        // Moves the stored time back 25 hours (90,000,000 ms), more than a day before now.
        time.edit().putLong("lastUsedTimestamp", time.getLong("lastUsedTimestamp", 0) - 25 * 60 * 60 * 1000L).commit();
        // Switches to the solid colours so position 0 has not been generated yet and needs a new,
        // counted request rather than the cached gradient.
        screen.findViewById(R.id.button_holder).performClick();
        TestHost.idleMainLooperFor(100);
        generate(screen, R.id.color_recycler, 0);
        assertEquals(1, Utils.getNoOfAccess(screen));

        // the style mode counts on its own
        screen.finish();
        // A second screen in style mode; its separate count reads 1 although the colour count was
        // used.
        AIHairColorActivity style = open(true);
        generate(style, R.id.style_recycler, 0);
        assertEquals(1, Utils.getNoOfAccessStyle(style));
    }

    @Test
    public void unpaidSaveIsHiddenAndApplyOpensThePaywall() throws Exception {
        AIHairColorActivity screen = open(false);
        generate(screen, R.id.color_recycler, 0);
        assertEquals(View.GONE, screen.findViewById(R.id.next_layout).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.apply_layout).getVisibility());
        screen.findViewById(R.id.apply_layout).performClick();
        assertEquals(InAppActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // back from the paywall, still unpaid
        controller.pause().resume();
        assertEquals(View.GONE, screen.findViewById(R.id.next_layout).getVisibility());
        assertNull(Util.bitmapTransfer);
    }

    @Test
    public void paidGeneratesPastTheFreeLimitAndNextHandsTheImageToTheSaveScreen() throws Exception {
        // the free generations of the day are used up, and the user has paid (the flag the paywall writes on a purchase)
        Utils.checkNoOfAccess(app, 3);
        Utils.updateTimestamp(app);
        // With this flag set, the screen shows Next instead of Apply and generates even though the
        // count is used up.
        app.getSharedPreferences("MainSharedPrefsForBillingData", 0).edit().putBoolean("global_billing_lock_bool", true).commit();

        AIHairColorActivity screen = open(false);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.next_layout).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.apply_layout).getVisibility());
        generate(screen, R.id.color_recycler, 0);

        screen.findViewById(R.id.next_layout).performClick();
        assertEquals(NewSaveActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        int[] p = onScreen(screen, 0.5f, 0.15f);
        int photo = AIHairColorActivity.originalBitmap.getPixel(150, 60);
        // The handed-on bitmap is indexed with view coordinates, so it matches what the screen
        // shows; its hair point is redder than the photo's by more than 20.
        int saved = Util.bitmapTransfer.getPixel(p[0], p[1]);
        assertTrue(Color.red(saved) > Color.red(photo) + 20);
    }

    @Test
    public void aRefusedHairDetectionClosesTheProgressDialog() throws Exception {
        AIHairColorActivity screen = open(false);
        // Written after open(), whose splash run stores its own settings, so the tap reads this
        // unreachable link.
        app.getSharedPreferences("MainSharedPreference", Context.MODE_PRIVATE).edit()
                .putString("locked_string_AutoHairSelectionApiLink", "http://203.0.113.10/no_such_service/").commit();
        tap(screen, R.id.color_recycler, 0);
        // The progress dialog must first appear and then close on the failure, leaving no mask.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertNull(maskBitmap(screen));
    }

    @Test
    public void offlineChoiceGivesTheCodesMessageAndCountsNothing() throws Exception {
        AIHairColorActivity screen = open(false);
        // Set after the screen is open, so only the tap finds no network.
        TestHost.goOffline();
        tap(screen, R.id.color_recycler, 0);
        TestHost.idleMainLooperFor(100);
        assertEquals("No Internet Connection!", ShadowToast.getTextOfLatestToast());
        assertNull(maskBitmap(screen));
        // A tap refused for lack of network uses none of the free generations.
        assertEquals(0, Utils.getNoOfAccess(screen));
    }
}

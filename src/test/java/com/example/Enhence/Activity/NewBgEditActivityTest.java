package com.example.Enhence.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.activity.NewHomeActivity;
import com.example.hairandeyecolorupdt.adapter.NewCatBgAdapter;
import com.example.hairandeyecolorupdt.adapter.PatternAdapter;
import com.example.hairandeyecolorupdt.custom.RemoveBgWork.EraserVieww;
import com.example.hairandeyecolorupdt.inApp.InAppActivity;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;
import com.example.matchblur.MatchBlur;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class NewBgEditActivityTest {
    private static final int FACE = Color.rgb(225, 180, 150);
    private final Application app = RuntimeEnvironment.getApplication();
    private Map<String, String> savedProxies;

    @Before
    public void setUp() {
        TransferBitmap.cropped = null;
        Util.bitmapTransfer = null;
        savedProxies = TestHost.saveProxyProperties();
    }

    @After
    public void tearDown() {
        TestHost.restoreProxyProperties(savedProxies);
    }

    /** The servers are not there: every request goes to a closed port of this machine. */
    private void noServer() throws Exception {
        int port = TestHost.pointProxiesAtClosedPort();
        // the background remover's link, as the home writes it from credentials.json
        app.getSharedPreferences("MainSharedPreference", Context.MODE_PRIVATE).edit()
                .putString("locked_string_AutoSelectionApiLink", "http://127.0.0.1:" + port + "/background_remover_p3m/").commit();
    }

    /** The screen as a caller opens it, once the person is cut out. */
    private NewBgEditActivity openOn(Bitmap photo) throws Exception {
        NewBgEditActivity.mbitmap = photo;
        NewBgEditActivity activity = Robolectric.buildActivity(NewBgEditActivity.class).setup().get();
        waitFor(() -> TransferBitmap.cropped != null);
        return activity;
    }

    /** Runs the main thread's tasks one at a time, the clock going on, until the condition holds (up to 10 s of waiting). */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            for (int task = 0; task < 50 && !main.isIdle() && !condition.getAsBoolean(); task++) {
                main.runOneTask();
            }
            SystemClock.sleep(50);
            Thread.sleep(10);
        }
        main.idle();
    }

    private static void stroke(View view, float y, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, fromX + (toX - fromX) * i / 10, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, toX, y, 0));
    }

    private static void assertNear(int expected, int actual) {
        String message = Integer.toHexString(expected) + " vs " + Integer.toHexString(actual);
        assertTrue(message, Math.abs(Color.red(expected) - Color.red(actual)) <= 12
                && Math.abs(Color.green(expected) - Color.green(actual)) <= 12
                && Math.abs(Color.blue(expected) - Color.blue(actual)) <= 12
                && Math.abs(Color.alpha(expected) - Color.alpha(actual)) <= 12);
    }

    private static int alphaAt(Bitmap bitmap, int x, int y) {
        return Color.alpha(bitmap.getPixel(x, y));
    }

    private int gradientColour() {
        Bitmap gradient = BitmapFactory.decodeResource(app.getResources(), R.drawable.hz1);
        return gradient.getPixel(gradient.getWidth() / 2, gradient.getHeight() / 2);
    }

    /** Whether the screen's own list (a private field) has come from the server. */
    private static boolean fetched(NewBgEditActivity activity, String list) {
        try {
            Field field = NewBgEditActivity.class.getDeclaredField(list);
            field.setAccessible(true);
            return !((List<?>) field.get(activity)).isEmpty();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The colour a view shows at its middle (the tiles and backgrounds of the servers are plain colours). */
    private static int middle(View view) {
        return TestPhotos.screenCapture(view).getPixel(view.getWidth() / 2, view.getHeight() / 2);
    }

    /** The middle of the row's thumbnail, once it has come from the server in place of the placeholder. */
    private static int thumbnail(RecyclerView list, int position) throws InterruptedException {
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        ImageView tile = list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.imageItem);
        Bitmap placeholder = BitmapFactory.decodeResource(list.getResources(), R.drawable.animview);
        int waiting = placeholder.getPixel(placeholder.getWidth() / 2, placeholder.getHeight() / 2);
        waitFor(() -> Color.alpha(middle(tile)) == 255 && middle(tile) != waiting);
        return middle(tile);
    }

    @Test
    public void bgRemoverTileCutsOutThePersonOnTheServerPutsItOnTheCatalogueAndAPatternAndHandsItToSave() throws Exception {
        TestHost.grantStoragePermissions();
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // the home reads credentials.json and keeps the background remover's link
        SharedPreferences links = app.getSharedPreferences("MainSharedPreference", Context.MODE_PRIVATE);
        waitFor(() -> links.contains("locked_string_AutoSelectionApiLink"));
        assertTrue(links.getString("locked_string_AutoSelectionApiLink", "").endsWith("/background_remover_p3m/"));
        home.findViewById(R.id.cardView6).performClick();
        Bitmap photo = TestPhotos.portrait(300, 400);
        TestPhotos.pick(home, photo);
        Intent opened = shadowOf(home).getNextStartedActivity();
        NewBgEditActivity activity = Robolectric.buildActivity(NewBgEditActivity.class, opened).setup().get();

        // the server's cut-out arrives, and so do the catalogue and the patterns (each fills the strip as it comes)
        waitFor(() -> TransferBitmap.cropped != null && fetched(activity, "backgroundItemslist") && fetched(activity, "patternData"));
        assertTrue(ShadowLog.getLogsForTag("LIST").isEmpty()); // the device's segmenter was not needed
        assertEquals(0, alphaAt(TransferBitmap.cropped, 150, 5));
        assertEquals(photo.getPixel(150, 200), TransferBitmap.cropped.getPixel(150, 200));
        Bitmap screen = TestPhotos.screenCapture(activity.binding.mainLayout);
        assertEquals(0, Color.alpha(screen.getPixel(screen.getWidth() / 2, 3)));

        activity.binding.bgLayout.performClick();
        waitFor(() -> activity.binding.bgRecycler.getAdapter() instanceof NewCatBgAdapter);
        int catalogue = thumbnail(activity.binding.bgRecycler, 1);
        activity.binding.bgRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> middle(activity.binding.backImage) == catalogue);
        assertEquals(catalogue, middle(activity.binding.backImage));

        activity.binding.patternLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.binding.bgRecycler.getAdapter() instanceof PatternAdapter);
        int pattern = thumbnail(activity.binding.bgRecycler, 1);
        assertTrue(pattern != catalogue);
        activity.binding.bgRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> middle(activity.binding.backImage) == pattern);

        activity.binding.nextLayout.performClick();
        ShadowActivity.IntentForResult save = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SaveActivity.class.getName(), save.intent.getComponent().getClassName());
        assertEquals(801, save.requestCode);
        Bitmap composed = Util.bitmapTransfer;
        assertNear(pattern, composed.getPixel(composed.getWidth() / 2, 3));
        assertNear(FACE, composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2));

        // back from the save screen, the cut-out is still there to feather
        shadowOf(activity).receiveResult(save.intent, Activity.RESULT_CANCELED, null);
        activity.binding.sbFeather.setProgress(3);
        assertNotEquals("Erase Image First!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bgRemoverTileCutsOutThePersonPutsItOnAColourAndHandsItToSave() throws Exception {
        noServer();
        TestHost.grantStoragePermissions();
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.cardView6).performClick();
        TestPhotos.pick(home, TestPhotos.portrait(300, 400));
        Intent opened = shadowOf(home).getNextStartedActivity();
        assertEquals(NewBgEditActivity.class.getName(), opened.getComponent().getClassName());

        // the upload finds no server: the person is cut out on the device
        NewBgEditActivity activity = Robolectric.buildActivity(NewBgEditActivity.class, opened).setup().get();
        waitFor(() -> TransferBitmap.cropped != null);
        Bitmap screen = TestPhotos.screenCapture(activity.binding.mainLayout);
        int w = screen.getWidth(), h = screen.getHeight();
        assertEquals(0, Color.alpha(screen.getPixel(w / 2, 3)));
        assertNear(FACE, screen.getPixel(w / 2, h / 2));

        activity.binding.colorLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.bgRecycler.getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.nextLayout.performClick();
        ShadowActivity.IntentForResult save = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(SaveActivity.class.getName(), save.intent.getComponent().getClassName());
        assertEquals(801, save.requestCode);
        Bitmap composed = Util.bitmapTransfer;
        assertNear(gradientColour(), composed.getPixel(composed.getWidth() / 2, 3));
        assertNear(FACE, composed.getPixel(composed.getWidth() / 2, composed.getHeight() / 2));
    }

    @Test
    public void refineErasesAndDrawsWithUndoRedoBrushSizeAndOpacity() throws Exception {
        TestHost.goOffline();
        NewBgEditActivity activity = openOn(TestPhotos.portrait(300, 400));
        activity.binding.refineLayout.performClick();
        activity.binding.eraserLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        EraserVieww eraser = (EraserVieww) activity.binding.rlManual.getChildAt(1);
        float y = eraser.getHeight() / 2f, width = eraser.getWidth();

        // a stroke across the face's middle row (photo row 200) takes the face out there
        stroke(eraser, y, width * 0.35f, width * 0.65f);
        assertEquals(0, alphaAt(eraser.getFinalBitmap(), 150, 200));
        assertEquals(255, alphaAt(eraser.getFinalBitmap(), 150, 220));
        activity.binding.undoClick.performClick();
        assertNear(FACE, eraser.getFinalBitmap().getPixel(150, 200));
        activity.binding.redoClick.performClick();
        assertEquals(0, alphaAt(eraser.getFinalBitmap(), 150, 200));

        // drawing takes the brush size from its slider (10) and brings the face back
        activity.binding.drawLayout.performClick();
        stroke(eraser, y, width * 0.35f, width * 0.65f);
        assertNear(FACE, eraser.getFinalBitmap().getPixel(150, 204));

        // a wider brush at half opacity fades a wider band
        activity.binding.eraserLayout.performClick();
        activity.binding.sbSize.setProgress(40);
        activity.binding.sbOpacityEraser.setProgress(50);
        stroke(eraser, y, width * 0.35f, width * 0.65f);
        int centre = alphaAt(eraser.getFinalBitmap(), 150, 200);
        assertTrue(String.valueOf(centre), centre > 0 && centre < 200);
        assertTrue(alphaAt(eraser.getFinalBitmap(), 150, 216) < 200);

        activity.binding.showMagnify.performClick();
        assertTrue(eraser.getShowMagnify());
        assertEquals(View.VISIBLE, activity.binding.showMagnifyS.getVisibility());

        activity.binding.applyLayout.performClick();
        assertEquals(centre, alphaAt(TransferBitmap.cropped, 150, 200));
        assertEquals(View.VISIBLE, activity.binding.mainLayout.getVisibility());
    }

    @Test
    public void slidersBlurAndTintTheBackgroundFeatherAndFadeTheCutOut() throws Exception {
        TestHost.goOffline();
        NewBgEditActivity activity = openOn(TestPhotos.portrait(300, 400));
        activity.binding.colorLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.binding.bgRecycler.getChildAt(2).performClick();
        // a new background comes with the hue slider at neutral: its own colour shows
        Bitmap screen = TestPhotos.screenCapture(activity.binding.mainLayout);
        int w = screen.getWidth(), h = screen.getHeight();
        assertNear(gradientColour(), screen.getPixel(w / 2, 3));

        activity.binding.sbHue.setProgress(0);
        int tinted = TestPhotos.screenCapture(activity.binding.mainLayout).getPixel(w / 2, 3);
        assertTrue(Math.abs(Color.red(tinted) - Color.red(gradientColour())) > 60);
        activity.binding.resetHue.performClick();

        // half opacity lets the background through the face
        activity.binding.sbOpacity.setProgress(128);
        int half = TestPhotos.screenCapture(activity.binding.mainLayout).getPixel(w / 2, h / 2);
        int mix = (Color.red(FACE) + Color.red(gradientColour())) / 2;
        assertTrue(Integer.toHexString(half), Math.abs(Color.red(half) - mix) < 20);

        activity.binding.sbBlur.setProgress(60);
        Bitmap back = ((BitmapDrawable) activity.binding.backImage.getDrawable()).getBitmap();
        assertTrue(alphaAt(back, 0, 0) > 0);

        Bitmap sharp = TestPhotos.screenCapture(activity.binding.userImage);
        activity.binding.sbFeather.setProgress(10);
        Bitmap feathered = TestPhotos.screenCapture(activity.binding.userImage);
        assertTrue(softPixels(feathered) > 2 * softPixels(sharp));
    }

    private static int softPixels(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                int alpha = alphaAt(bitmap, x, y);
                if (alpha > 0 && alpha < 255) {
                    count++;
                }
            }
        }
        return count;
    }

    @Test
    public void paidBackgroundWhileUnpaidShowsThePremiumWayToThePaywall() throws Exception {
        TestHost.goOffline();
        app.getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE).edit().putBoolean("InApp", true).commit();
        NewBgEditActivity activity = openOn(TestPhotos.portrait(300, 400));
        Bitmap red = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        String url = TestPhotos.saved(red).toString();
        String item = "{\"id\":\"%d\",\"thumburl\":\"" + url + "\",\"mainurl\":\"" + url + "\",\"inAppNew\":\"paid\"}";
        // the catalogue as backgroundIOS.json gives it (the server is not there)
        activity.readBgJsonFile("{\"ImageArray\":[" + String.format(item, 1) + "," + String.format(item, 2) + ","
                + String.format(item, 3) + "]}");
        activity.binding.bgLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.bgRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        waitFor(() -> activity.binding.premiumLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.binding.premiumLayout.getVisibility());
        assertEquals(View.INVISIBLE, activity.binding.nextLayout.getVisibility());
        Bitmap back = ((BitmapDrawable) activity.binding.backImage.getDrawable()).getBitmap();
        assertEquals(Color.RED, back.getPixel(10, 10));
        activity.binding.premiumLayout.performClick();
        assertEquals(InAppActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // once paid (the flag the billing writes), the same kind of background needs no paywall
        app.getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE).edit()
                .putBoolean("global_billing_lock_bool", true).commit();
        activity.binding.bgRecycler.findViewHolderForAdapterPosition(2).itemView.performClick();
        waitFor(() -> activity.binding.nextLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.binding.premiumLayout.getVisibility());
    }

    @Test
    public void withoutInternetTheListsSaySoAndTheCutOutIsMadeOnTheDevice() throws Exception {
        TestHost.goOffline();
        NewBgEditActivity activity = openOn(TestPhotos.portrait(300, 400));
        assertTrue(ShadowToast.showedToast("No Internet Connectivity!"));
        assertEquals(0, alphaAt(TransferBitmap.cropped, 5, 5));
        assertNear(FACE, TransferBitmap.cropped.getPixel(150, 200));

        activity.binding.patternLayout.performClick();
        assertEquals("No Internet Connectivity!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void catalogueFetchTriesTheMirrorOnceWhenTheServerIsAway() throws Exception {
        noServer();
        openOn(TestPhotos.portrait(120, 160));
        // time for many more tries, were they made
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        int tries = 0;
        for (ShadowLog.LogItem log : ShadowLog.getLogsForTag("TAG")) {
            if (log.msg.startsWith("downloadFromURL")) {
                tries++;
            }
        }
        assertEquals(2, tries);
    }

    @Test
    public void categoryArrayBecomesAMaskWithThePersonOpaque() {
        // 3 wide, 2 high: 0 is background, 15 the person
        int[] categories = {0, 15, 0, 15, 15, 0};
        Bitmap mask = new MatchBlur().getRawPixelToBmp(categories, 2, 3);
        assertEquals(3, mask.getWidth());
        assertEquals(2, mask.getHeight());
        assertEquals(Color.TRANSPARENT, mask.getPixel(0, 0));
        assertEquals(Color.WHITE, mask.getPixel(1, 0));
        assertEquals(Color.WHITE, mask.getPixel(0, 1));
        assertEquals(Color.TRANSPARENT, mask.getPixel(2, 1));
    }
}

/*
 * Robolectric tests for the face retouch screen, fed as its loader feeds it: a photo drawn by
 * heads() and the faces that the app's landmark client returns for that photo. open puts both into
 * statics before building the activity, runs the first face choice and forces a first draw.
 * choose, drag, tap and press then act on the region list, effect list, strength slider and text
 * buttons. Results are read either from the zoom view's capture or from the bitmap that Apply
 * hands to the save screen, and changed() counts differing pixels inside or outside a face box.
 * Apply appears only when paid() has set the billing flag first; otherwise the premium layout is
 * shown.
 */
package com.example.hairandeyecolorupdt.face_retouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.face_retouch.models.FaceCoordinates;
import com.example.hairandeyecolorupdt.face_retouch.models.Landmarks;
import com.example.hairandeyecolorupdt.face_retouch.retrofitClasses.RetrofitClient;
import com.example.hairandeyecolorupdt.face_retouch.retrofitClasses.RetrofitResponseCallback;
import com.example.hairandeyecolorupdt.inApp.InAppActivity;
import com.example.hairandeyecolorupdt.inApp.NewInAppActivity;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The face retouch screen, opened as the loader opens it: the photo and the faces the server found. */
@RunWith(RobolectricTestRunner.class)
public class FaceRetouchActivityTest {

    /**
     * The application context, used for the billing and feature preferences and for the landmark
     * upload.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Cleared so that applied() and the unpaid test see only bitmaps handed over in the
        // current test.
        Util.bitmapTransfer = null;
    }

    private void paid() {
        // Sets global_billing_lock_bool, which the tests expect to show Apply and hide the premium
        // layout; commit() writes it before the screen opens.
        app.getSharedPreferences("MainSharedPrefsForBillingData", Context.MODE_PRIVATE).edit()
                .putBoolean("global_billing_lock_bool", true).commit();
    }

    /**
     * Heads centred at the given x on a light background, 400 high: hair, and a face shaded in
     * stripes so that a warp shows.
     */
    private static Bitmap heads(int width, int... centres) {
        // For heads(300, 150) the hair oval spans x 60 to 240 and y 40 to 300, and the face oval x
        // 90 to 210 and y 100 to 340.
        Bitmap bitmap = Bitmap.createBitmap(width, 400, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(170, 200, 235));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(60, 40, 30));
        for (int x : centres) {
            canvas.drawOval(x - 90, 40, x + 90, 300, paint);
        }
        // Every face is drawn after every hair oval, so faces lie on top of neighbouring hair.
        for (int x : centres) {
            // A 4 px gradient mirrored across the face oval gives fine diagonal stripes, so any
            // warp moves edges that the pixel counts can see.
            paint.setShader(new LinearGradient(x - 60, 100, x - 56, 104, Color.rgb(200, 155, 125), Color.rgb(245, 200, 170),
                    Shader.TileMode.MIRROR));
            canvas.drawOval(x - 60, 100, x + 60, 340, paint);
        }
        return bitmap;
    }

    /** The faces the face-landmark server finds in the photo, through the app's client. */
    private List<Landmarks> facesOf(Bitmap photo) throws InterruptedException {
        // The callback adds the faces to this list, and the loop waits until an entry arrives or
        // about 300 rounds of 20 ms have passed.
        List<List<Landmarks>> answer = new ArrayList<>();
        RetrofitClient.uploadBitmap(photo, app, new RetrofitResponseCallback<>((faces, e) -> answer.add(faces)));
        for (int i = 0; i < 300 && answer.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            Thread.sleep(20);
        }
        // With no answer in time, get(0) throws, which fails the test.
        return answer.get(0);
    }

    private static FaceRetouchActivity open(Bitmap photo, List<Landmarks> faces) {
        FaceRetouchActivity.mainImage = photo;
        FaceRetouchActivity.coordinates = faces;
        FaceRetouchActivity retouch = Robolectric.buildActivity(FaceRetouchActivity.class).setup().get();
        // The first face is chosen 100 ms after the photo shows, and the view zooms on it. Here no
        // frame is drawn on the way: the first draw (this one) comes after the zoom and fits the
        // whole photo in the view again.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        // The capture forces the first draw that open's comment describes.
        shot(retouch);
        return retouch;
    }

    private static void tapItem(FaceRetouchActivity retouch, int recycler, int position) {
        RecyclerView list = retouch.findViewById(recycler);
        // Measuring with an unspecified height lays out every row, so
        // findViewHolderForAdapterPosition finds rows that would be off screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.UNSPECIFIED));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getTop() + list.getMeasuredHeight());
        View item = list.findViewHolderForAdapterPosition(position).itemView;
        View icon = item.findViewById(R.id.icon);
        (icon != null ? icon : item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses a region (0 face .. 4 brows) and, once its effects are listed, one of them. */
    private static void choose(FaceRetouchActivity retouch, int region, int effect) throws InterruptedException {
        RecyclerView.Adapter<?> effects = ((RecyclerView) retouch.findViewById(R.id.effect_recycler_view)).getAdapter();
        // Remembers the current list object; the loop below waits until a region tap replaces it,
        // up to 100 rounds of 10 ms, before tapping an effect.
        Object shown = ((ListAdapter<?, ?>) effects).getCurrentList();
        tapItem(retouch, R.id.recycler_view_regions, region);
        for (int i = 0; i < 100 && ((ListAdapter<?, ?>) effects).getCurrentList() == shown; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        tapItem(retouch, R.id.effect_recycler_view, effect);
    }

    /** Drags the strength slider from its middle (0) to the given fraction of its width. */
    private static void drag(FaceRetouchActivity retouch, float to) {
        View slider = retouch.findViewById(R.id.amount_seekbar);
        float y = slider.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, slider.getWidth() / 2f, y, 0));
        for (int i = 1; i <= 5; i++) {
            // Moves in five steps from the middle; for a 200 px slider and to = 0.9 the steps
            // reach 116, 132, 148, 164 and 180, and the up lands at 180.
            float x = slider.getWidth() * (0.5f + (to - 0.5f) * i / 5);
            slider.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        slider.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, slider.getWidth() * to, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(FaceRetouchActivity retouch, String button) {
        ArrayList<View> found = new ArrayList<>();
        // Finds views by their text in the whole window; if none matches, get(0) throws.
        retouch.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Bitmap shot(FaceRetouchActivity retouch) {
        return TestPhotos.screenCapture(retouch.findViewById(R.id.bitmap_zoom_drag_custom_view));
    }

    /** Applies (as a paid user) and returns the image handed to the save screen. */
    private static Bitmap applied(FaceRetouchActivity retouch) {
        retouch.findViewById(R.id.ic_apply).performClick();
        // Apply must start SaveActivity; the bitmap is read after that start.
        assertEquals(SaveActivity.class.getName(), shadowOf(retouch).getNextStartedActivity().getComponent().getClassName());
        return Util.bitmapTransfer;
    }

    /**
     * The part of a face box away from its outline (the middle half across, from the top to the
     * given share of its height): a retouched face is drawn back resampled, which moves its outline
     * by a pixel, while the inside stays as it was unless an effect moves it.
     */
    private static FaceCoordinates inside(FaceCoordinates box, float down) {
        FaceCoordinates inner = new FaceCoordinates();
        // For a box 90 to 210 across and 100 to 340 down with down = 0.5, the inner box is 120 to
        // 180 across and 130 to 220 down.
        inner.left = box.left + (box.right - box.left) / 4;
        inner.right = box.right - (box.right - box.left) / 4;
        inner.top = box.top + (box.bottom - box.top) / 8;
        inner.bottom = box.top + Math.round((box.bottom - box.top) * down);
        return inner;
    }

    private static FaceCoordinates everywhere() {
        FaceCoordinates all = new FaceCoordinates();
        // Right and bottom are set to the int maximum, so every pixel at or past the box's left
        // and top counts as inside.
        all.right = all.bottom = Integer.MAX_VALUE;
        return all;
    }

    /**
     * How many pixels inside (or outside) the box differ between the two bitmaps (a channel apart
     * by more than 4).
     */
    private static int changed(Bitmap a, Bitmap b, FaceCoordinates box, boolean inside) {
        int n = 0;
        for (int y = 0; y < a.getHeight(); y++) {
            for (int x = 0; x < a.getWidth(); x++) {
                // Bounds are inclusive, and a pixel counts only when its side of the box matches
                // the inside flag.
                boolean in = x >= box.left && x <= box.right && y >= box.top && y <= box.bottom;
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                // Alpha is ignored; a difference counts only if some colour channel differs by
                // more than 4, so small resampling noise does not count.
                if (in == inside && (Math.abs(Color.red(p) - Color.red(q)) > 4 || Math.abs(Color.green(p) - Color.green(q)) > 4
                        || Math.abs(Color.blue(p) - Color.blue(q)) > 4)) {
                    n++;
                }
            }
        }
        return n;
    }

    @Test
    public void lipsEffectWarpsTheFaceAndApplyHandsItToTheSaveScreen() throws Exception {
        paid();
        Bitmap photo = heads(300, 150);
        List<Landmarks> faces = facesOf(photo);
        FaceCoordinates box = faces.get(0).faceCoordinates;
        FaceRetouchActivity retouch = open(photo, faces);
        assertEquals(View.VISIBLE, retouch.findViewById(R.id.ic_apply).getVisibility());
        assertEquals(View.GONE, retouch.findViewById(R.id.premium_layout).getVisibility());

        // Region 2, effect 0 is the lips effect this test names.
        choose(retouch, 2, 0);
        Bitmap before = shot(retouch);
        drag(retouch, 0.9f);
        // the screen shows it
        assertTrue(changed(before, shot(retouch), everywhere(), true) > 10);

        Bitmap saved = applied(retouch);
        // Inside the face more than 100 pixels change, and outside its box none do.
        assertTrue(changed(photo, saved, inside(box, 1), true) > 100);
        assertEquals(0, changed(photo, saved, box, false));
        // the mouth lies in the face's lower half: above it nothing moved
        assertEquals(0, changed(photo, saved, inside(box, 0.5f), true));
    }

    @Test
    public void undoRedoAndCompareShowTheFaceBeforeAndAfter() throws Exception {
        paid();
        Bitmap photo = heads(300, 150);
        List<Landmarks> faces = facesOf(photo);
        // The inner box down to 80% of the face height, where the nose warp is expected to show.
        FaceCoordinates nose = inside(faces.get(0).faceCoordinates, 0.8f);
        FaceRetouchActivity retouch = open(photo, faces);
        choose(retouch, 1, 0);
        Bitmap before = shot(retouch);
        drag(retouch, 1f);
        Bitmap after = shot(retouch);
        Bitmap warped = applied(retouch);
        assertTrue(changed(photo, warped, nose, true) > 50);

        View compare = retouch.findViewById(R.id.ic_ab);
        long t = SystemClock.uptimeMillis();
        // While compare is held down, the view shows the capture from before the warp; on release
        // it shows the warped one again.
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertEquals(0, changed(before, shot(retouch), everywhere(), true));
        compare.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 1, 1, 0));
        assertEquals(0, changed(after, shot(retouch), everywhere(), true));

        // Undo must restore the photo inside the nose box, and Redo must bring back the warp
        // exactly.
        press(retouch, "Undo");
        assertEquals(0, changed(photo, applied(retouch), nose, true));
        press(retouch, "Redo");
        assertEquals(0, changed(warped, applied(retouch), everywhere(), true));

        // a new value after an undo leaves nothing to redo
        press(retouch, "Undo");
        drag(retouch, 0.7f);
        Bitmap latest = applied(retouch);
        press(retouch, "Redo");
        // After Undo and a new drag, Redo must leave the latest result unchanged.
        assertEquals(0, changed(latest, applied(retouch), everywhere(), true));
    }

    @Test
    public void backRightAfterOpeningLeavesWithoutWaitingForTheFirstFace() throws Exception {
        Bitmap photo = heads(300, 150);
        FaceRetouchActivity.mainImage = photo;
        FaceRetouchActivity.coordinates = facesOf(photo);
        FaceRetouchActivity retouch = Robolectric.buildActivity(FaceRetouchActivity.class).setup().get();
        // Back comes before the 100 ms delay that chooses the first face; advancing past that
        // delay must still leave the activity finishing.
        retouch.onBackPressed();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(retouch.isFinishing());
    }

    @Test
    public void aTapOnAFaceOrItsRowInTheListChoosesTheFaceTheWarpChanges() throws Exception {
        paid();
        Bitmap single = heads(300, 150);
        Landmarks first = facesOf(single).get(0);
        // the second head stands 130 px to the right: the same face, its box moved
        Gson gson = new Gson();
        // A JSON round trip makes an independent copy, so moving the second box leaves the first
        // face's box untouched.
        Landmarks second = gson.fromJson(gson.toJson(first), Landmarks.class);
        second.faceCoordinates.left += 130;
        second.faceCoordinates.right += 130;
        // Heads at 150 and 280 are 130 px apart, the same shift as the copied box.
        Bitmap photo = heads(430, 150, 280);
        // a mark in the middle of the second face, to find it on the screen
        int markX = (second.faceCoordinates.left + second.faceCoordinates.right) / 2;
        int markY = (second.faceCoordinates.top + second.faceCoordinates.bottom) / 2;
        // A 7x7 pure green square at the second box's centre, used to find that face on screen.
        for (int y = markY - 3; y <= markY + 3; y++) {
            for (int x = markX - 3; x <= markX + 3; x++) {
                photo.setPixel(x, y, Color.GREEN);
            }
        }
        List<Landmarks> faces = new ArrayList<>();
        faces.add(first);
        faces.add(second);
        FaceRetouchActivity retouch = open(photo, faces);
        assertEquals(2, ((RecyclerView) retouch.findViewById(R.id.recycler_view_faces)).getAdapter().getItemCount());

        Bitmap screen = shot(retouch);
        // The centre of the exactly green screen pixels gives the face's position in view
        // coordinates, however the view has scaled the photo.
        long sumX = 0, sumY = 0, n = 0;
        for (int y = 0; y < screen.getHeight(); y++) {
            for (int x = 0; x < screen.getWidth(); x++) {
                if (screen.getPixel(x, y) == Color.GREEN) {
                    sumX += x;
                    sumY += y;
                    n++;
                }
            }
        }
        assertTrue("the second face is on the screen", n > 0);
        // Tapping there should choose the second face, so the lips warp below leaves the first
        // face's box unchanged.
        tap(retouch.findViewById(R.id.bitmap_zoom_drag_custom_view), sumX / (float) n, sumY / (float) n);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        choose(retouch, 2, 0);
        drag(retouch, 0.9f);
        Bitmap secondWarped = applied(retouch);
        assertEquals(0, changed(photo, secondWarped, first.faceCoordinates, true));
        assertTrue(changed(photo, secondWarped, inside(second.faceCoordinates, 1), true) > 50);

        // Choosing row 0 switches the warp back to the first face; the second face must not change
        // further.
        tapItem(retouch, R.id.recycler_view_faces, 0);
        drag(retouch, 0.9f);
        Bitmap both = applied(retouch);
        assertTrue(changed(secondWarped, both, inside(first.faceCoordinates, 1), true) > 50);
        assertEquals(0, changed(secondWarped, both, second.faceCoordinates, true));
    }

    @Test
    public void theTutorialShowsOnTheFirstVisitOnly() throws Exception {
        Bitmap photo = heads(300, 150);
        List<Landmarks> faces = facesOf(photo);
        open(photo, faces);
        Dialog tutorial = ShadowDialog.getLatestDialog();
        assertTrue(tutorial.isShowing());
        // The tutorial video URI is expected to end with the face_retouch raw resource id.
        assertTrue(shadowOf((VideoView) tutorial.findViewById(R.id.help2_vidView)).getVideoURIString().endsWith("/" + R.raw.face_retouch));
        tutorial.findViewById(R.id.main_ralative).performClick();
        assertFalse(tutorial.isShowing());

        // A second open with a copy of the photo must show no second tutorial: one dialog in
        // total.
        open(photo.copy(Bitmap.Config.ARGB_8888, false), faces);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void unpaidApplyOpensThePaywallAndNothingIsSaved() throws Exception {
        Bitmap photo = heads(300, 150);
        FaceRetouchActivity retouch = open(photo, facesOf(photo));
        // Unpaid, Apply is hidden, and the premium layout opens InAppActivity without handing over
        // any bitmap.
        assertEquals(View.GONE, retouch.findViewById(R.id.ic_apply).getVisibility());
        choose(retouch, 1, 0);
        drag(retouch, 1f);
        retouch.findViewById(R.id.premium_layout).performClick();
        assertEquals(InAppActivity.class.getName(), shadowOf(retouch).getNextStartedActivity().getComponent().getClassName());
        assertNull(Util.bitmapTransfer);

        // With NewVsOldHomePage set, the premium layout opens NewInAppActivity instead.
        app.getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE).edit().putBoolean("NewVsOldHomePage", true).commit();
        retouch.findViewById(R.id.premium_layout).performClick();
        assertEquals(NewInAppActivity.class.getName(), shadowOf(retouch).getNextStartedActivity().getComponent().getClassName());
        assertNull(Util.bitmapTransfer);
    }

    @Test
    public void withoutThePhotoTheScreenSaysSoAndCloses() {
        FaceRetouchActivity.mainImage = null;
        FaceRetouchActivity.coordinates = null;
        // With no photo and no faces in the statics, the screen is expected to finish at once and
        // show this toast.
        FaceRetouchActivity retouch = Robolectric.buildActivity(FaceRetouchActivity.class).setup().get();
        assertTrue(retouch.isFinishing());
        assertEquals("Error : Coordinates not found.", ShadowToast.getTextOfLatestToast());
    }
}

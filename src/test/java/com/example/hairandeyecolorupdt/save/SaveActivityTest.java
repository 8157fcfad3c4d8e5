/*
 * Opens the save screen on an edited image handed over in a static field, then checks what the
 * screen saves, shares and shows. In setUp, each test writes the image into Util.bitmapTransfer;
 * open then builds the activity, routes the media store's first insert row into an in-memory
 * stream and waits for the layout to size the ratio frame. Save and share are checked by decoding
 * those written bytes and by the insert rows and intents Robolectric records. The other tests tap
 * through the ratio presets, the filter bar, Back and Home. Waits advance the looper clock in
 * steps until a condition holds, and fail the test if it never does.
 */
package com.example.hairandeyecolorupdt.save;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.TransferBitmap;
import com.example.hairandeyecolorupdt.activity.HomeActivity;
import com.example.hairandeyecolorupdt.activity.NewHomeActivity;
import com.example.hairandeyecolorupdt.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The save screen as an editor opens it: the edited image handed over in Util.bitmapTransfer. */
@RunWith(RobolectricTestRunner.class)
public class SaveActivityTest {

    /** The first row the save or share inserts into the media store (no other row is made before). */
    private static final Uri FIRST_ROW = Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1");

    /**
     * A new stream for each test instance; open registers it as the output of FIRST_ROW, so the
     * image the screen saves or shares lands here and can be decoded.
     */
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();

    @Before
    public void setUp() {
        // The edited photo as editors hand it over: a portrait with a transparent margin around it.
        Bitmap edited = Bitmap.createBitmap(360, 480, Bitmap.Config.ARGB_8888);
        // Drawn at (30, 40), the 300x400 portrait leaves a transparent margin of 30 px on the left
        // and right (30 + 300 + 30 = 360) and 40 px above and below (40 + 400 + 40 = 480).
        new Canvas(edited).drawBitmap(TestPhotos.portrait(300, 400), 30, 40, null);
        Util.bitmapTransfer = edited;
        // Set to true here so the save test can see it cleared after the review request.
        TransferBitmap.isShowCount = true;
    }

    private SaveActivity open() {
        SaveActivity save = Robolectric.buildActivity(SaveActivity.class).setup().get();
        // Here no media provider stores the file: the bytes written into the media store row are kept.
        shadowOf(save.getContentResolver()).registerOutputStream(FIRST_ROW, written);
        View frame = save.findViewById(R.id.clRatio);
        // A positive width shows the screen has sized the ratio frame, which the preset clicks and
        // the size checks depend on.
        waitFor(() -> frame.getLayoutParams().width > 0);
        return save;
    }

    private static void waitFor(BooleanSupplier done) {
        // At most 200 rounds of 50 ms of looper time, 10 s in all; the 5 ms real sleep gives work
        // on other threads time to finish between rounds.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Checked once more so that a wait which ran out fails the test instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    private static View preset(Activity save, int position, String name) {
        RecyclerView fit = save.findViewById(R.id.rvFit);
        // A position has a view holder only once it is laid out, so the list is scrolled and idled
        // before the lookup; the label check confirms the position holds the expected preset.
        fit.scrollToPosition(position);
        ShadowLooper.idleMainLooper();
        View item = fit.findViewHolderForAdapterPosition(position).itemView;
        assertEquals(name, ((TextView) item.findViewById(R.id.tv_size)).getText().toString());
        return item;
    }

    private static void assertColor(int expected, int actual) {
        // Alpha must match exactly; each color channel may differ by up to 12.
        assertEquals(Color.alpha(expected), Color.alpha(actual));
        assertEquals(Color.red(expected), Color.red(actual), 12);
        assertEquals(Color.green(expected), Color.green(actual), 12);
        assertEquals(Color.blue(expected), Color.blue(actual), 12);
    }

    @Test
    public void savesTheFramedPhotoUnderEyeColorChanger() {
        SaveActivity save = open();
        View frame = save.findViewById(R.id.clRatio);

        // Event frames the image at 16:9; the wait compares in integer math, so a width of 1600
        // needs a height of 1600 * 9 / 16 = 900.
        preset(save, 2, "Event").performClick();
        waitFor(() -> frame.getLayoutParams().width * 9 / 16 == frame.getLayoutParams().height);
        assertEquals(View.VISIBLE, save.findViewById(R.id.ivUserBlur).getVisibility());

        TestHost.tapText(save.getWindow().getDecorView(), "Save");
        waitFor(() -> "Saved!".equals(ShadowToast.getTextOfLatestToast()));

        List<ShadowContentResolver.InsertStatement> rows = shadowOf(save.getContentResolver()).getInsertStatements();
        // Exactly one media store insert, the saved image.
        assertEquals(1, rows.size());
        ContentValues row = rows.get(0).getContentValues();
        assertEquals("Pictures/Eye Color Changer", row.getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        assertEquals("image/png", row.getAsString(MediaStore.MediaColumns.MIME_TYPE));
        // Four digits, then five groups of an underscore and two digits, ending in .png.
        assertTrue(row.getAsString(MediaStore.MediaColumns.DISPLAY_NAME).matches("\\d{4}(_\\d\\d){5}\\.png"));

        // The framed layout at one and a half times: the photo in the middle inside its white border,
        // the photo's background (the blur layer) filling the rest of the 16:9 frame.
        Bitmap png = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // The saved image is the frame scaled by 3/2 with integer division; a 1000 px frame gives
        // 1500 px.
        assertEquals(frame.getWidth() * 3 / 2, png.getWidth());
        assertEquals(frame.getHeight() * 3 / 2, png.getHeight());
        int w = png.getWidth(), h = png.getHeight();
        assertColor(Color.rgb(225, 180, 150), png.getPixel(w / 2, h / 2));
        // Three pixels in from the left edge lies the blur layer, which shows the portrait's
        // background color.
        assertColor(Color.rgb(170, 200, 235), png.getPixel(3, h / 2));
        // The left edge of a band h * 299 / 399 wide, centered in the image; with w = 1500 and h =
        // 843 the band is about 631.7 wide and borderX about 434.1, rounded to 434, where the
        // white border is expected.
        float borderX = (w - h * 299f / 399f) / 2;
        assertColor(Color.WHITE, png.getPixel(Math.round(borderX), h / 2));

        // The review request went out once (without a store it never completes).
        assertFalse(TransferBitmap.isShowCount);
    }

    @Test
    public void shareSendsThePhotoWithoutItsTransparentMargin() {
        SaveActivity save = open();

        TestHost.tapText(save.getWindow().getDecorView(), "Share");

        // Share starts a chooser wrapping an ACTION_SEND intent whose stream is the media row
        // written above.
        Intent chooser = shadowOf(save).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(FIRST_ROW, send.getParcelableExtra(Intent.EXTRA_STREAM));
        Bitmap png = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        // 300x400 is the portrait without the margins added in setUp, and the corner pixel is the
        // portrait's background rather than transparent, so the crop starts at the portrait's
        // edge.
        assertEquals(300, png.getWidth());
        assertEquals(400, png.getHeight());
        assertColor(Color.rgb(170, 200, 235), png.getPixel(0, 0));
    }

    @Test
    public void eachPresetFramesTheImageToItsRatio() {
        SaveActivity save = open();
        ViewGroup.LayoutParams frame = save.findViewById(R.id.clRatio).getLayoutParams();

        preset(save, 16, "4:3").performClick();
        // The frame must first turn non-square; its ratio is then compared within 0.02.
        waitFor(() -> frame.height > 0 && frame.height != frame.width);
        assertEquals(4 / 3f, frame.width / (float) frame.height, 0.02f);

        preset(save, 11, "A4").performClick();
        waitFor(() -> frame.height > frame.width);
        // An A4 sheet's 210:297, about 0.707, lies within 0.02 of the expected 7:10.
        assertEquals(7 / 10f, frame.width / (float) frame.height, 0.02f);
    }

    @Test
    public void filterBarFadesTheBorderAndBackClosesThePanelBeforeLeaving() {
        SaveActivity save = open();
        View panel = save.findViewById(R.id.clFilterOption);

        TestHost.tapText(save.getWindow().getDecorView(), "Filter");
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((SeekBar) save.findViewById(R.id.seekBarFilter)).setProgress(40);
        // A progress of 40 gives the border an alpha of 0.4, so the bar's progress is applied as
        // hundredths.
        assertEquals(0.4f, save.findViewById(R.id.ivUserBorder).getAlpha(), 0.001f);

        // The first Back only hides the open panel; the second one leaves the screen.
        TestHost.tapText(save.getWindow().getDecorView(), "Back");
        assertEquals(View.INVISIBLE, panel.getVisibility());
        assertFalse(save.isFinishing());

        TestHost.tapText(save.getWindow().getDecorView(), "Back");
        assertTrue(save.isFinishing());
    }

    @Test
    public void homeOpensTheHomeTheFlagNames() {
        SaveActivity save = open();
        TestHost.tapText(save.getWindow().getDecorView(), "Home");
        Intent home = shadowOf(save).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The home intent carries CLEAR_TOP, and the save screen finishes.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(save.isFinishing());

        // commit writes the flag at once, so the next save screen already reads true and Home then
        // opens the new home.
        RuntimeEnvironment.getApplication().getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE)
                .edit().putBoolean("NewVsOldHomePage", true).commit();
        save = open();
        TestHost.tapText(save.getWindow().getDecorView(), "Home");
        assertEquals(NewHomeActivity.class.getName(),
                shadowOf(save).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withoutAHandedOverImageTheLauncherIconIsShown() {
        Util.bitmapTransfer = null;
        SaveActivity save = open();
        // With no image handed over, the image view still holds a bitmap drawable with a non-null
        // bitmap.
        assertNotNull(((android.graphics.drawable.BitmapDrawable)
                ((android.widget.ImageView) save.findViewById(R.id.ivUser)).getDrawable()).getBitmap());
    }
}

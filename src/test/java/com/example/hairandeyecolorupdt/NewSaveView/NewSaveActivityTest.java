/*
 * Exercises the newer save page under Robolectric. setUp commits the NewVsOldSavePage flag before
 * any activity is built. The first test follows one image from the editor's done click through the
 * page's media-store write and Home button, and back to the editor as an activity result. The
 * second test builds the page directly and checks the result code and home choice when the eye
 * editor is the caller. The image moves between screens only through static bitmap fields,
 * ToolEditActivityS.bitmap and Util.bitmapTransfer, so each test sets one of them before building.
 */
package com.example.hairandeyecolorupdt.NewSaveView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.dormemex.haircolorchanger.R;
import com.example.Enhence.Activity.ToolEditActivityS;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.activity.HomeActivity;
import com.example.hairandeyecolorupdt.activity.NewHomeActivity;
import com.example.hairandeyecolorupdt.eyechanger.activity.EyeColorActivity;
import com.example.hairandeyecolorupdt.utils.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;

/** The newer save page, opened instead of SaveActivity while NewVsOldSavePage is set. */
@RunWith(RobolectricTestRunner.class)
public class NewSaveActivityTest {

    @Before
    public void setUp() {
        // commit() writes synchronously, so the flag is stored before the first activity reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE)
                .edit().putBoolean("NewVsOldSavePage", true).commit();
    }

    @Test
    public void savesTheEditorsImageAndTellsTheEditorToClose() {
        // The editor takes its image from this static field, so it is set before the editor is
        // built; 120x160 gives the sizes checked at the end.
        ToolEditActivityS.bitmap = TestPhotos.portrait(120, 160);
        ToolEditActivityS editor = Robolectric.buildActivity(ToolEditActivityS.class).setup().get();
        editor.clickDone(null);
        // The same request intent later builds the page and carries the page's result back to the
        // editor.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(NewSaveActivity.class.getName(), request.intent.getComponent().getClassName());

        NewSaveActivity page = Robolectric.buildActivity(NewSaveActivity.class, request.intent).setup().get();
        Bitmap shown = ((BitmapDrawable) ((ImageView) page.findViewById(R.id.ivImage)).getDrawable()).getBitmap();
        // The same object, not an equal copy: the page shows the bitmap the editor left in
        // Util.bitmapTransfer.
        assertSame(Util.bitmapTransfer, shown);

        // Here no media provider stores the file: the bytes written into the media store row are kept.
        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // This must be registered before Save is tapped, so that the page's write into that row
        // lands in the buffer.
        shadowOf(page.getContentResolver()).registerOutputStream(
                Uri.parse(MediaStore.Images.Media.EXTERNAL_CONTENT_URI + "/1"), written);
        TestHost.tapText(page.getWindow().getDecorView(), "Save");
        assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
        assertEquals("Pictures/Eye Color Changer", shadowOf(page.getContentResolver()).getInsertStatements()
                .get(0).getContentValues().getAsString(MediaStore.MediaColumns.RELATIVE_PATH));
        // Decoding proves valid PNG bytes were written; width 120 shows no scaling, and (60, 100)
        // lies inside the face oval (x 36..84, y 40..136), so the pixel compared is a face pixel.
        Bitmap png = BitmapFactory.decodeByteArray(written.toByteArray(), 0, written.size());
        assertEquals(120, png.getWidth());
        assertEquals(shown.getPixel(60, 100), png.getPixel(60, 100));

        // Only NewVsOldSavePage is set here, and Home opens HomeActivity; the second test also
        // sets NewVsOldHomePage and gets NewHomeActivity.
        TestHost.tapText(page.getWindow().getDecorView(), "Home");
        assertEquals(HomeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertEquals(201, shadowOf(page).getResultCode());

        // The page's own code, 201, is handed to the editor's result handler with no data, and
        // that alone makes the editor finish.
        shadowOf(editor).receiveResult(request.intent, shadowOf(page).getResultCode(), null);
        assertTrue(editor.isFinishing());
    }

    @Test
    public void theEyeEditorIsAnsweredWith401AndHomeFollowsTheFlag() {
        RuntimeEnvironment.getApplication().getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE)
                .edit().putBoolean("NewVsOldHomePage", true).commit();
        Util.bitmapTransfer = TestPhotos.portrait(60, 80);
        NewSaveActivity page = Robolectric.buildActivity(NewSaveActivity.class).setup().get();
        // Set after setup; the assertions below rely on the page checking its caller when Home is
        // tapped.
        shadowOf(page).setCallingActivity(new ComponentName(page, EyeColorActivity.class));

        TestHost.tapText(page.getWindow().getDecorView(), "Home");

        assertEquals(401, shadowOf(page).getResultCode());
        assertEquals(NewHomeActivity.class.getName(),
                shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}

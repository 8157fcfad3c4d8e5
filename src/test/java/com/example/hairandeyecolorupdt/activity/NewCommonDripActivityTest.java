/*
 * Robolectric tests for the new home's "see all" grid of creative frames. The grid gets its frames
 * either from the home's loaded map or, when the static list is empty, by fetching them itself.
 * Tapping a frame checks the storage permission. With it, the screen opens the photo picker and
 * then the editor on that frame, after putting its list in MainActivity.allCreativeImageList.
 * Without it, the screen sends the user to the app's settings. The tests compare the editor's
 * layer bitmaps with the same images downloaded directly.
 */
package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.model.labArtModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/** The "see all" grid of the new home's creative rows: a frame, then a photo, then the editor. */
@RunWith(RobolectricTestRunner.class)
public class NewCommonDripActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The shadow of this manager is used to remove the active network and later put it back.
     */
    private final ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);

    /**
     * Clears the screen's static list so each test chooses between the passed-in and the
     * self-fetched frames.
     */
    @Before
    public void setUp() {
        TestHost.grantStoragePermissions();
        NewCommonDripActivity.allData = null;
    }

    private static RecyclerView grid(NewCommonDripActivity screen) {
        return screen.findViewById(R.id.data_recycler);
    }

    /**
     * Downloads the same URL the editor loads, so the test can compare the bitmaps with sameAs.
     */
    private static Bitmap fromServer(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static Bitmap layer(NewBgCreativeActivity editor, int id) {
        ImageView view = editor.findViewById(id);
        return view.getDrawable() instanceof BitmapDrawable ? ((BitmapDrawable) view.getDrawable()).getBitmap() : null;
    }

    @Test
    public void dripSeeAllPicksAFrameAndAPhotoAndTheEditorOpensOnThatFrame() throws Exception {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        // Waits for the home's drip list, since the see-all screen reuses it instead of fetching.
        TestHost.waitForWithSystemClock(() -> home.map != null && home.map.containsKey("DripUniqueArt"));
        home.findViewById(R.id.see_all_drip).performClick();
        Intent seeAll = shadowOf(home).getNextStartedActivity();
        assertEquals(NewCommonDripActivity.class.getName(), seeAll.getComponent().getClassName());
        assertEquals("DripArt", seeAll.getStringExtra("tagName"));

        NewCommonDripActivity screen = Robolectric.buildActivity(NewCommonDripActivity.class, seeAll).setup().get();
        ArrayList<labArtModel> drip = home.map.get("DripUniqueArt");
        // The title is the tag with a leading space, and the grid has one cell per frame in the
        // home's list.
        assertEquals(" DripArt", ((TextView) screen.findViewById(R.id.title_text)).getText().toString());
        assertEquals(drip.size(), grid(screen).getAdapter().getItemCount());

        // Taps the image of the second cell. The screen first starts the picker for a result, and
        // after a pick it opens the editor on position 1.
        grid(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();
        Intent picker = shadowOf(screen).peekNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        TestPhotos.pick(screen, TestPhotos.portrait(240, 320));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewBgCreativeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("posi", -1));
        // The editor gets the home's own list instance, and name is false on this path, unlike on
        // the Creative tile.
        assertSame(drip, MainActivity.allCreativeImageList);
        assertFalse(NewBgCreativeActivity.name);

        // the editor shows the chosen frame: its back layer, its front layer on top of the person
        NewBgCreativeActivity editor = Robolectric.buildActivity(NewBgCreativeActivity.class, next).setup().get();
        TestHost.waitForWithSystemClock(() -> layer(editor, R.id.iv_BackRemove) != null && layer(editor, R.id.iv_front2) != null);
        labArtModel chosen = drip.get(1);
        // The back layer comes from the frame's background URL and the front2 layer from its front
        // URL.
        assertTrue(layer(editor, R.id.iv_BackRemove).sameAs(fromServer(chosen.getBackgroundurl())));
        assertTrue(layer(editor, R.id.iv_front2).sameAs(fromServer(chosen.getFronturl())));
    }

    @Test
    public void withNoListYetTheScreenFetchesUniqueFxItselfAndSaysWhenOffline() {
        // Saves the current network so it can be restored for the online half of the test.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        home.findViewById(R.id.see_all_flower).performClick();
        Intent seeAll = shadowOf(home).getNextStartedActivity();
        assertEquals("FlowerArt", seeAll.getStringExtra("tagName"));

        NewCommonDripActivity offline = Robolectric.buildActivity(NewCommonDripActivity.class, seeAll).setup().get();
        // With no network and no list, the screen shows a toast and sets no adapter.
        assertEquals("No internet connection!", ShadowToast.getTextOfLatestToast());
        assertNull(grid(offline).getAdapter());

        shadowOf(connectivity).setActiveNetworkInfo(network);
        NewCommonDripActivity online = Robolectric.buildActivity(NewCommonDripActivity.class, seeAll).setup().get();
        // Once the network is back, a new screen fetches its frames itself. It shows two, and each
        // thumbnail path is in the Flower Art folder.
        TestHost.waitForWithSystemClock(() -> grid(online).getAdapter() != null);
        assertEquals(2, grid(online).getAdapter().getItemCount());
        for (labArtModel frame : NewCommonDripActivity.allData) {
            assertTrue(frame.getThumb().contains("/Flower+Art/"));
        }
    }

    @Test
    public void withoutPermissionAFrameOpensNoPickerButTheAppSettings() {
        // Denies storage so that tapping a frame goes to the permission branch.
        shadowOf(app).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        NewCommonDripActivity screen = Robolectric.buildActivity(NewCommonDripActivity.class,
                new Intent(app, NewCommonDripActivity.class).putExtra("tagName", "LabArt")).setup().get();
        TestHost.waitForWithSystemClock(() -> grid(screen).getAdapter() != null);
        grid(screen).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_image).performClick();
        assertEquals("Please allow storage and camera access", ShadowToast.getTextOfLatestToast());
        // A single settings intent is started and nothing after it, so no picker opens. The test
        // expects name to be true on this path.
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertTrue(NewBgCreativeActivity.name);
    }
}

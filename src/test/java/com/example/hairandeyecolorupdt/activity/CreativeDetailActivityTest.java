/*
 * Exercises the old home's creative entry points. A frame thumbnail and the see-all texts open
 * CreativeDetailActivity, whose grid shows the frame list chosen by MainFragment.isWhichSee and
 * the tapped entry. The Creative tile skips that screen and goes straight through the photo
 * picker. Picking a frame and then a photo ends in NewBgCreativeActivity, and the test checks its
 * position extra, the chosen list as the same object in MainActivity.allCreativeImageList, the
 * static name flag and the picked bitmap. State passes between screens through these static
 * fields, so each test resets them first.
 */
package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;


/** The old home's creative entries: its frame thumbnails and see-all texts (CreativeDetailActivity), and its Creative tile. */
@RunWith(RobolectricTestRunner.class)
public class CreativeDetailActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Granted up front so taps reach the picker instead of the refused-permission path.
        TestHost.grantStoragePermissions();
        // Nulled so home() waits only for lists loaded in this run; the special list is nulled
        // because the test later shows that nothing refills it.
        MainActivity.getCreativeLabArtList = null;
        MainActivity.getCreativeDripUniqueArtList = null;
        MainActivity.allSpecialImageList = null;
    }

    /** The old home, once its frame lists have arrived from UniqueFx.json. */
    private static HomeActivity home() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Blocks until both lists are non-null, using the system clock so the home's asynchronous
        // load can finish.
        TestHost.waitForWithSystemClock(() -> MainActivity.getCreativeLabArtList != null && MainActivity.getCreativeDripUniqueArtList != null);
        return home;
    }

    private static RecyclerView grid(CreativeDetailActivity screen) {
        return screen.findViewById(R.id.rvCreativeDetail);
    }

    @Test
    public void aFrameThumbnailOpensTheFramesWhereAFrameAndAPhotoOpenTheEditor() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.creativeImage1).performClick();
        Intent detail = shadowOf(home).getNextStartedActivity();
        assertEquals(CreativeDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The thumbnail sets isWhichSee to 2, the value under which the detail screen shows the
        // lab-art list.
        assertEquals(2, MainFragment.isWhichSee);

        CreativeDetailActivity screen = Robolectric.buildActivity(CreativeDetailActivity.class, detail).setup().get();
        assertEquals(MainActivity.getCreativeLabArtList.size(), grid(screen).getAdapter().getItemCount());
        // Tapping the image of the item at position 1 starts the picker, and the pick below
        // answers it with the photo.
        grid(screen).findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_image).performClick();
        TestPhotos.pick(screen, TestPhotos.portrait(240, 320));
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewBgCreativeActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to -1, so 1 here shows the tapped position was passed on.
        assertEquals(1, next.getIntExtra("posi", -1));
        assertSame(MainActivity.getCreativeLabArtList, MainActivity.allCreativeImageList);
        // name is true on the lab-art path; the drip see-all text below leaves it false.
        assertTrue(NewBgCreativeActivity.name);
        // The picked 240-wide portrait reaches the editor at its own width.
        assertEquals(240, NewBgCreativeActivity.mbitmap.getWidth());
    }

    @Test
    public void seeAllTextsChooseTheListByIsWhichSee() {
        HomeActivity home = home();
        home.findViewById(R.id.tv_SbSseeAll).performClick();
        Intent drip = shadowOf(home).getNextStartedActivity();
        assertEquals(2, MainFragment.isWhichSee);
        // The drip text sets the same isWhichSee value as the thumbnail, but with name false the
        // detail screen then takes the drip list.
        assertFalse(NewBgCreativeActivity.name);
        CreativeDetailActivity dripScreen = Robolectric.buildActivity(CreativeDetailActivity.class, drip).setup().get();
        assertSame(MainActivity.getCreativeDripUniqueArtList, MainActivity.allCreativeImageList);
        assertEquals(MainActivity.getCreativeDripUniqueArtList.size(), grid(dripScreen).getAdapter().getItemCount());

        // the special list: nothing has filled it, so its grid stays empty
        home.findViewById(R.id.tv_special).performClick();
        Intent special = shadowOf(home).getNextStartedActivity();
        assertEquals(1, MainFragment.isWhichSee);
        CreativeDetailActivity specialScreen = Robolectric.buildActivity(CreativeDetailActivity.class, special).setup().get();
        // With the special list null, the grid gets no adapter at all, not an empty one.
        assertNull(grid(specialScreen).getAdapter());
    }

    @Test
    public void theCreativeTileOpensTheEditorOnTheLabArtFramesWithThePickedPhoto() throws Exception {
        HomeActivity home = home();
        home.findViewById(R.id.RLhairstep).performClick();
        // Runs the work the tile click queued on the main looper, so the picker request exists
        // before the pick answers it.
        shadowOf(Looper.getMainLooper()).idle();
        TestPhotos.pick(home, TestPhotos.portrait(240, 320));
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(NewBgCreativeActivity.class.getName(), next.getComponent().getClassName());
        // The tile selects the lab-art list itself, without passing through the detail screen.
        assertSame(MainActivity.getCreativeLabArtList, MainActivity.allCreativeImageList);
        assertTrue(NewBgCreativeActivity.name);
        assertEquals(240, NewBgCreativeActivity.mbitmap.getWidth());
    }
}

/*
 * Robolectric tests that drive the effect filter screen end to end, from HomeActivity's tile and
 * photo pick through the filter strip, the before/after toggles, opacity and saving. Helpers pass
 * state in and out through statics: UserObject's cropped bitmap must be set before the activity is
 * built, and Util.bitmapTransfer is read back after each save click. The main looper is idled
 * after each step that posts work, so the assertions see its results. Images are compared by mean
 * channel difference: 0 means identical, and above 3 means a visible filter.
 */
package com.dormemex.effectFx;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.NewSaveView.NewSaveActivity;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.activity.HomeActivity;
import com.example.hairandeyecolorupdt.eyechanger.utils.UserObject;
import com.example.hairandeyecolorupdt.save.SaveActivity;
import com.example.hairandeyecolorupdt.utils.Util;

import org.adw.library.widgets.discreteseekbar.DiscreteSeekBar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class EffectFxMainTest {

    @Before
    public void offlineWithStorage() {
        // Runs before each test, so no test depends on the network and saving is not blocked by
        // missing permissions.
        TestHost.goOffline();
        TestHost.grantStoragePermissions();
    }

    private static EffectFxMain open(Bitmap cropped) {
        // The screen reads this bitmap while it is created, so it must be set before
        // buildActivity; null makes it fall back to the demo image.
        UserObject.setCroppedBitmap(cropped);
        EffectFxMain host = Robolectric.buildActivity(EffectFxMain.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return host;
    }

    /** Taps the strip's thumbnail at position, scrolling it into view first. */
    private static void tapThumbnail(RecyclerView strip, int position) {
        strip.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // Ors the size with the MeasureSpec.EXACTLY mode bit and then lays the strip out again.
        // This binds holders for the scrolled position, since findViewHolderForAdapterPosition
        // returns null for items that are not laid out.
        strip.measure(strip.getWidth() | 0x40000000, strip.getHeight() | 0x40000000);
        strip.layout(strip.getLeft(), strip.getTop(), strip.getRight(), strip.getBottom());
        strip.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Saves, and returns the captured image that the save screen receives. */
    private static Bitmap save(EffectFxMain host) {
        host.findViewById(R.id.save).performClick();
        // Each save click overwrites this static, so the caller must read it before the next save.
        return Util.bitmapTransfer;
    }

    @Test
    public void effectTileFiltersThePickedPhotoAndSavesIt() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        home.findViewById(R.id.RLeffectFx).performClick();
        TestPhotos.pick(home, TestPhotos.portrait(300, 400));
        shadowOf(Looper.getMainLooper()).idle();
        // Picking a photo on the home screen should start EffectFxMain; the started intent is
        // reused below so the screen gets the same extras.
        Intent fxIntent = shadowOf(home).getNextStartedActivity();
        assertEquals(EffectFxMain.class.getName(), fxIntent.getComponent().getClassName());

        EffectFxMain host = Robolectric.buildActivity(EffectFxMain.class, fxIntent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // On creation the host starts Magic_Activity as an overlay. That overlay finishes on its
        // own once 1500 ms of looper time pass.
        Intent magic = shadowOf(host).getNextStartedActivity();
        assertEquals(Magic_Activity.class.getName(), magic.getComponent().getClassName());
        Magic_Activity overlay = Robolectric.buildActivity(Magic_Activity.class, magic).setup().get();
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        assertTrue(overlay.isFinishing());

        ImageView filtered = host.findViewById(R.id.filterImage);
        Bitmap original = TestPhotos.shownBitmap(host.findViewById(R.id.originalImage));
        RecyclerView strip = host.findViewById(R.id.beautyEffecList);
        // Position 0 is the unfiltered entry and must show the original exactly. Each of positions
        // 1 to 18 must change it by more than 3 on average.
        assertEquals(19, strip.getAdapter().getItemCount());
        tapThumbnail(strip, 0);
        assertEquals(0, TestPhotos.meanChannelDifference(original, TestPhotos.shownBitmap(filtered)), 0);
        for (int p = 1; p < 19; p++) {
            tapThumbnail(strip, p);
            assertTrue("filter " + p, TestPhotos.meanChannelDifference(original, TestPhotos.shownBitmap(filtered)) > 3);
        }
        Bitmap last = TestPhotos.shownBitmap(filtered);
        // Before shows the original and after restores the last filter, which was position 18
        // here, unchanged.
        host.findViewById(R.id.beforclick).performClick();
        assertEquals(0, TestPhotos.meanChannelDifference(original, TestPhotos.shownBitmap(filtered)), 0);
        host.findViewById(R.id.afterclick).performClick();
        assertEquals(0, TestPhotos.meanChannelDifference(last, TestPhotos.shownBitmap(filtered)), 0);

        DiscreteSeekBar opacity = host.findViewById(R.id.seekBar_opacity);
        // Three captures: full filter, the original (before pressed), and filter at opacity 50.
        // The half capture must lie strictly between the other two, being more than 1 away from
        // each and closer than they are to each other.
        Bitmap full = save(host);
        host.findViewById(R.id.beforclick).performClick();
        Bitmap plain = save(host);
        host.findViewById(R.id.afterclick).performClick();
        opacity.setProgress(50);
        Bitmap half = save(host);
        double apart = TestPhotos.meanChannelDifference(full, plain);
        assertTrue(apart > 3);
        assertTrue(TestPhotos.meanChannelDifference(half, full) > 1 && TestPhotos.meanChannelDifference(half, full) < apart);
        assertTrue(TestPhotos.meanChannelDifference(half, plain) > 1 && TestPhotos.meanChannelDifference(half, plain) < apart);

        ShadowActivity shadow = shadowOf(host);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(SaveActivity.class.getName(), request.intent.getComponent().getClassName());
        // The host waits on request code 1011. A result code of 201 from the save screen is what
        // closes it.
        assertEquals(1011, request.requestCode);
        shadow.receiveResult(request.intent, 201, null);
        assertTrue(host.isFinishing());
    }

    @Test
    public void saveScreenFollowsTheFlagAndOnlyA201ClosesTheHost() {
        // commit writes the flag synchronously, so it is set before the activity reads it. Set
        // true, it sends saves to NewSaveActivity instead of SaveActivity.
        RuntimeEnvironment.getApplication().getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE)
                .edit().putBoolean("NewVsOldSavePage", true).commit();
        EffectFxMain host = open(TestPhotos.portrait(120, 160));
        host.findViewById(R.id.save).performClick();
        ShadowActivity shadow = shadowOf(host);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        assertEquals(NewSaveActivity.class.getName(), request.intent.getComponent().getClassName());
        assertEquals(1011, request.requestCode);
        // Any result other than 201, here a cancel, leaves the host open for more edits.
        shadow.receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertFalse(host.isFinishing());

        host.findViewById(R.id.back).performClick();
        assertTrue(host.isFinishing());
    }

    @Test
    public void withoutAPhotoTheDemoImageIsFiltered() {
        // With no cropped photo the screen shows the girldemo drawable as the original. It still
        // applies a filter to it.
        EffectFxMain host = open(null);
        Bitmap demo = BitmapFactory.decodeResource(host.getResources(), R.drawable.girldemo);
        Bitmap original = TestPhotos.shownBitmap(host.findViewById(R.id.originalImage));
        assertEquals(0, TestPhotos.meanChannelDifference(demo, original), 0);
        assertTrue(TestPhotos.meanChannelDifference(original, TestPhotos.shownBitmap(host.findViewById(R.id.filterImage))) > 3);
    }
}

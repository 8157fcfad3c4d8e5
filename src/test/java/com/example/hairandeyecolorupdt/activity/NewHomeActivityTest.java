/*
 * Tests the new home's tiles, the picker size it asks for, the video tiles, the carousel and the
 * side drawer. Each tile test clicks a tile, answers the picker with a photo of a new size, and
 * checks both the started editor and the static bitmap or flags that editor reads. home() idles
 * the looper and clears the paywall start, so later reads of started activities see only what the
 * test did. The looper is idled or driven forward by fixed amounts to play out videos, the
 * carousel's timer and the drawer's slide.
 */
package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dormemex.haircolorchanger.R;
import com.dormemex.mywork.MyWorkActivity;
import com.example.Enhence.Activity.NewBgEditActivity;
import com.example.Enhence.Activity.ToolEditActivityS;
import com.example.Smother.SmothenActivity;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.eyechanger.activity.EyeColorActivity;
import com.example.hairandeyecolorupdt.eyechanger.utils.UserObject;
import com.example.hairandeyecolorupdt.face_retouch.FaceRetouchLoader;
import com.example.hairandeyecolorupdt.fragment.FragmentA;
import com.example.hairandeyecolorupdt.fragment.FragmentB;
import com.example.hairandeyecolorupdt.fragment.FragmentC;
import com.example.hairandeyecolorupdt.inApp.WebViewActivity;
import com.example.hairandeyecolorupdt.utils.PerformanceEvaluator;
import com.github.dhaval2404.imagepicker.ImagePicker;
import com.google.android.exoplayer2.Player;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/** The new home: its tiles through the picker to each editor, the size it asks for, the videos, carousel and menus. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeActivityTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestHost.grantStoragePermissions();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Unlike the editor test's helper, this one does not assert at the end, so callers check
        // the condition themselves; it allows up to 200 rounds of 50 ms of looper time and 50 ms
        // of sleep.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /** The home as a user sees it after the paywall that opens once per process is closed. */
    private static NewHomeActivity home() {
        NewHomeActivity home = Robolectric.buildActivity(NewHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf(home).clearNextStartedActivities();
        return home;
    }

    /** Draws the frames, as a phone does while the drawer slides. */
    private static void frames(NewHomeActivity home) {
        View decor = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // 40 frames of 16 ms move the looper about 640 ms forward, drawing the decor view each
        // time so the drawer's slide runs to its end.
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
    }

    /** The x of the indicator's dark dot, as drawn. */
    private static int darkDot(View indicator) {
        Bitmap drawn = Bitmap.createBitmap(indicator.getWidth(), indicator.getHeight(), Bitmap.Config.ARGB_8888);
        indicator.draw(new Canvas(drawn));
        for (int x = 0; x < drawn.getWidth(); x++) {
            // Only the middle row is scanned, and only an exact Color.DKGRAY counts; -1 means the
            // dot was not found.
            if (drawn.getPixel(x, drawn.getHeight() / 2) == Color.DKGRAY) {
                return x;
            }
        }
        return -1;
    }

    private static View tile(NewHomeActivity home, String tag) {
        return home.findViewById(android.R.id.content).findViewWithTag(tag);
    }

    private static void assertHandedOn(Bitmap photo, Bitmap handed) {
        assertNotNull(handed);
        assertEquals(photo.getWidth(), handed.getWidth());
        assertEquals(photo.getHeight(), handed.getHeight());
        // The editor must get a mutable bitmap of the photo's size and with its pixels. For a 200
        // by 300 photo, the pixel compared is (100, 225).
        assertTrue(handed.isMutable());
        assertEquals(photo.getPixel(photo.getWidth() / 2, photo.getHeight() * 3 / 4),
                handed.getPixel(photo.getWidth() / 2, photo.getHeight() * 3 / 4));
    }

    @Test
    public void everyTileOpensItsEditorOnThePickedPhoto() throws Exception {
        NewHomeActivity home = home();
        // The Creative tile hands on the frames list that the home reads from the content server.
        waitFor(() -> home.map != null);
        // home.map, the frames list from the content server, must arrive before the Creative tile
        // is clicked.
        assertNotNull(home.map);

        // LinkedHashMap keeps the order of puts, so the tiles are clicked in the order listed.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        Map<String, Supplier<Bitmap>> handed = new LinkedHashMap<>();
        screens.put("Hair Color", NewDesignActivity.class);
        // Each supplier returns the bitmap only when the flags match that tile's mode, and null
        // otherwise, so a tile that sets the wrong mode fails assertHandedOn. Hair Color and Hair
        // Shader open the same editor and are told apart by isHairStyle.
        handed.put("Hair Color", () -> HomeActivity.isHairStyle ? null : HomeActivity.mbitmap);
        screens.put("Hair Shader", NewDesignActivity.class);
        handed.put("Hair Shader", () -> HomeActivity.isHairStyle ? HomeActivity.mbitmap : null);
        screens.put("Eye Color", EyeColorActivity.class);
        // The eye editor must hold the very bitmap object stored as the cropped bitmap.
        handed.put("Eye Color", () -> UserObject.getCroppedBitmap() == EyeColorActivity.mbitmap ? EyeColorActivity.mbitmap : null);
        screens.put("Skin FX", SmothenActivity.class);
        handed.put("Skin FX", () -> MainFragment.SeletedBitmap);
        screens.put("Bg Remover", NewBgEditActivity.class);
        handed.put("Bg Remover", () -> NewBgEditActivity.mbitmap);
        screens.put("Creative", NewBgCreativeActivity.class);
        // Creative also needs the name flag and the list to be the same object as map's "LabArt"
        // entry.
        handed.put("Creative", () -> NewBgCreativeActivity.name
                && MainActivity.allCreativeImageList == home.map.get("LabArt") ? NewBgCreativeActivity.mbitmap : null);
        screens.put("AI Enhancer", EnhnaceAiActivity.class);
        handed.put("AI Enhancer", () -> MainFragment.isEnhanceClick && !MainFragment.isEnhancePlusClick ? EnhnaceAiActivity.TaKeworkbit : null);
        screens.put("Enhance", ToolEditActivityS.class);
        handed.put("Enhance", () -> MainFragment.isEnhancePlusClick && !MainFragment.isEnhanceClick ? ToolEditActivityS.bitmap : null);
        screens.put("Face Retouch", FaceRetouchLoader.class);
        handed.put("Face Retouch", () -> FaceRetouchLoader.mainImage);
        screens.put("AI Hair Color", AIHairColorActivity.class);
        handed.put("AI Hair Color", () -> MainFragment.aiHairColor && !MainFragment.aiHairStyle ? AIHairColorActivity.originalBitmap : null);
        screens.put("AI Hair Style", AIHairColorActivity.class);
        handed.put("AI Hair Style", () -> MainFragment.aiHairStyle && !MainFragment.aiHairColor ? AIHairColorActivity.originalBitmap : null);

        // Each pick is a photo of another size, so a bitmap left from the tile before can't pass for it.
        int size = 200;
        for (String tag : screens.keySet()) {
            // The 11 tiles get photos of 200 by 300, 210 by 310 and so on up to 300 by 400.
            Bitmap photo = TestPhotos.portrait(size, size + 100);
            size += 10;
            tile(home, tag).performClick();
            // peek reads the picker request without taking it off the queue of started activities.
            Intent picker = shadowOf(home).peekNextStartedActivityForResult().intent;
            assertEquals(tag, Intent.ACTION_GET_CONTENT, picker.getAction());
            TestPhotos.pick(home, photo);
            shadowOf(Looper.getMainLooper()).idle();

            Intent next = shadowOf(home).getNextStartedActivity();
            assertEquals(tag, screens.get(tag).getName(), next.getComponent().getClassName());
            assertHandedOn(photo, handed.get(tag).get());
            if (tag.equals("Creative")) {
                // Creative opens at position 0 of the frames list.
                assertEquals(0, next.getIntExtra("posi", -1));
            }
        }
    }

    @Test
    public void pickerAsksForTheSizeThePerformanceScoreGives() {
        // The score weighs the CPU clock (1 to 3 GHz, none readable here) and the RAM (2 to 12 GB).
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 24 GB of memory, above the top of the 2 to 12 GB range the score weighs.
        memory.totalMem = 24L << 30;
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        NewHomeActivity home = home();
        tile(home, "Bg Remover").performClick();
        Intent picker = shadowOf(home).getNextStartedActivityForResult().intent;
        // Width and height both ask for 3000 px.
        assertEquals(3000, picker.getIntExtra(ImagePicker.EXTRA_MAX_WIDTH, 0));
        assertEquals(3000, picker.getIntExtra(ImagePicker.EXTRA_MAX_HEIGHT, 0));

        // 4 and up asks for 3000 px, 3 for 2500 px, less for 2000 px.
        assertEquals(6, PerformanceEvaluator.calculatePerformanceScore(2.0, 7.0));
        assertEquals(3, PerformanceEvaluator.calculatePerformanceScore(1.5, 3.5));
        assertEquals(1, PerformanceEvaluator.calculatePerformanceScore(1.0, 2.0));
    }

    @Test
    public void videoTilesPlayAndTheCarouselTurnsWithItsIndicator() throws Exception {
        NewHomeActivity home = home();
        View[] players = {home.binding.homeLayout.eyeVideoview, home.binding.homeLayout.enhancerVidview1,
                home.binding.homeLayout.enhancerVidview2, home.binding.homeLayout.faceRetouchVidview};
        View[] placeholders = {home.binding.homeLayout.eyeImage, home.binding.homeLayout.aiEnhanceImag1,
                home.binding.homeLayout.aiEnhanceImag2, home.binding.homeLayout.faceRetouchImgview};
        // Each placeholder image is hidden once its video tile has started playing.
        waitFor(() -> Arrays.stream(placeholders).allMatch(placeholder -> placeholder.getVisibility() == View.GONE));
        for (int i = 0; i < players.length; i++) {
            Player player = ((com.google.android.exoplayer2.ui.PlayerView) players[i]).getPlayer();
            assertNotNull(player);
            // Each player is set to play and has reached the ready state.
            assertTrue(player.getPlayWhenReady());
            assertEquals(Player.STATE_READY, player.getPlaybackState());
            assertEquals(View.GONE, placeholders[i].getVisibility());
        }

        // The carousel holds its three pages and turns one page each 18 s, its indicator's dark dot with it.
        ViewPager carousel = home.binding.homeLayout.hairViewpager;
        List<Class<?>> pages = new ArrayList<>();
        for (Fragment page : home.getSupportFragmentManager().getFragments()) {
            pages.add(page.getClass());
        }
        // The fragment manager holds exactly the three carousel pages, in this order.
        assertEquals(List.of(FragmentA.class, FragmentB.class, FragmentC.class), pages);
        // After the third page, the carousel goes back to the first.
        int[] expected = {0, 1, 2, 0};
        int firstDot = darkDot(home.binding.homeLayout.indicator);
        for (int turn = 0; turn < expected.length; turn++) {
            assertEquals(expected[turn], carousel.getCurrentItem());
            // The dark dot moves 12 dp per page, so its offset from the first position, divided by
            // 12 dp in pixels and rounded, is the page index.
            assertEquals(expected[turn], Math.round((darkDot(home.binding.homeLayout.indicator) - firstDot)
                    / (12 * home.getResources().getDisplayMetrics().density)));
            // 18 s of looper time is one turn of the carousel.
            ShadowLooper.idleMainLooper(18, TimeUnit.SECONDS);
        }
    }

    @Test
    public void leavingTheHomeReleasesTheFaceRetouchPlayer() {
        ActivityController<NewHomeActivity> controller = Robolectric.buildActivity(NewHomeActivity.class).setup();
        Player player = controller.get().binding.homeLayout.faceRetouchVidview.getPlayer();
        // Once the activity has been paused, stopped and destroyed, the face retouch player is
        // back in the idle state.
        controller.pause().stop().destroy();
        assertEquals(Player.STATE_IDLE, player.getPlaybackState());
    }

    @Test
    public void myWorkAndTheDrawerItemsOpenTheirPages() {
        NewHomeActivity home = home();
        home.findViewById(R.id.click_work).performClick();
        assertEquals(MyWorkActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        home.binding.homeLayout.clickHome.performClick();
        frames(home);
        // The home button opens the drawer from the start edge; choosing the home item closes it
        // and starts nothing.
        assertTrue(home.binding.drawerLayoutNew.isDrawerOpen(GravityCompat.START));
        home.binding.navViewNew.getMenu().performIdentifierAction(R.id.nav_home, 0);
        frames(home);
        assertFalse(home.binding.drawerLayoutNew.isDrawerVisible(GravityCompat.START));
        assertNull(shadowOf(home).getNextStartedActivity());

        home.binding.navViewNew.getMenu().performIdentifierAction(R.id.nav_rateus, 0);
        // Rate opens the app's store page by its market address.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        for (int item : new int[]{R.id.nav_privacy, R.id.terms_condition}) {
            // The privacy and terms items both open the web page activity with the same address in
            // the UrlLink extra.
            home.binding.navViewNew.getMenu().performIdentifierAction(item, 0);
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals("http://privacy-policy.example/privacy-policy.html", page.getStringExtra("UrlLink"));
        }
        home.binding.navViewNew.getMenu().performIdentifierAction(R.id.nav_share, 0);
        // Share starts a chooser, so the ACTION_SEND intent is read from its EXTRA_INTENT.
        Intent share = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
                "http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        home.binding.navViewNew.getMenu().performIdentifierAction(R.id.nav_help, 0);
        // Help also goes through a chooser; its mail intent carries the feedback address as the
        // first recipient.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("feedback@app-maker.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        home.binding.navViewNew.getMenu().performIdentifierAction(R.id.nav_more, 0);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                shadowOf(home).getNextStartedActivity().getDataString());
    }
}

/*
 * Runs the old home, HomeActivity hosting MainFragment, with the network off and storage granted.
 * Each tile is tapped and the GET_CONTENT picker is answered with a portrait. The test then checks
 * which screen opens next and that the editor's static bitmap field holds a mutable bitmap
 * matching the picture in size and in a sample pixel. Flags in the default and
 * NewFeatureSharedPref preferences and MainFragment's static booleans record which tile was used.
 * Other tests cover a refused camera permission, the drawer's menu items and the two-press Back
 * exit, caught through a security manager that tearDown removes.
 */
package com.example.hairandeyecolorupdt.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.Menu;
import android.view.View;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import com.dormemex.effectFx.EffectFxMain;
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
import com.google.android.material.navigation.NavigationView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/** The old home (HomeActivity with MainFragment): its tiles through the picker to each editor, the drawer, Back. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private Application app;
    private SharedPreferences features;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        TestHost.goOffline();
        TestHost.grantStoragePermissions();
        // These preferences hold the A/B flags that decide which tiles the home shows.
        features = app.getSharedPreferences("NewFeatureSharedPref", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() {
        // Removes the exit-catching manager set by the Back test so it cannot affect later tests.
        System.setSecurityManager(null);
    }

    private static HomeActivity home() {
        // Builds the home and idles the looper so its startup work has run before any tile is
        // tapped.
        return TestHost.setUpAndIdle(HomeActivity.class);
    }

    /**
     * The handed bitmap must match the photo in size, be mutable and be equal at (width/2,
     * 3*height/4), which on the 240x320 portrait is (120, 240). Returning it lets a caller compare
     * it with another static in one line.
     */
    private static Bitmap sameAs(Bitmap photo, Bitmap handed) {
        assertNotNull(handed);
        assertEquals(photo.getWidth(), handed.getWidth());
        assertEquals(photo.getHeight(), handed.getHeight());
        assertTrue(handed.isMutable());
        int x = photo.getWidth() / 2, y = photo.getHeight() * 3 / 4;
        assertEquals(photo.getPixel(x, y), handed.getPixel(x, y));
        return handed;
    }

    /** Taps the tile, answers the picker with the photo and returns the screen the home opens next. */
    private static Intent pickThrough(HomeActivity home, int tile, Bitmap photo) throws Exception {
        View view = home.findViewById(tile);
        // Fails if the A/B flags have hidden the tile, rather than clicking an invisible view.
        assertTrue(view.isShown());
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The tap must start the content picker for a result; peek leaves that request queued for
        // pick to answer.
        assertEquals(Intent.ACTION_GET_CONTENT, shadowOf(home).peekNextStartedActivityForResult().intent.getAction());
        TestPhotos.pick(home, photo);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }

    private static void assertOpens(Class<?> screen, Intent next) {
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }

    @Test
    public void everyTileOpensItsEditorOnThePickedPhoto() throws Exception {
        // The hair and background tiles record their choice in the default preferences under
        // isHair and isBg.
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);
        // The A/B flags off: the effect tile and the single enhance tile show.
        HomeActivity home = home();
        Bitmap photo = TestPhotos.portrait(240, 320);

        assertOpens(NewDesignActivity.class, pickThrough(home, R.id.RHairStyle, photo));
        sameAs(photo, HomeActivity.mbitmap);
        // The hair-style tile sets isHairStyle; the hair-colour tile opens the same screen with it
        // false.
        assertTrue(HomeActivity.isHairStyle);
        assertTrue(defaults.getBoolean("isHair", false));

        assertOpens(EyeColorActivity.class, pickThrough(home, R.id.RLeyeColor, photo));
        // The eye tile hands the same bitmap to EyeColorActivity and UserObject, and sets isHair
        // back to false.
        assertEquals(sameAs(photo, EyeColorActivity.mbitmap), UserObject.getCroppedBitmap());
        assertFalse(defaults.getBoolean("isHair", true));

        // Nulled so the next check proves the hair-colour tile set the bitmap again.
        HomeActivity.mbitmap = null;
        assertOpens(NewDesignActivity.class, pickThrough(home, R.id.RLhairColor, photo));
        sameAs(photo, HomeActivity.mbitmap);
        assertFalse(HomeActivity.isHairStyle);

        assertOpens(SmothenActivity.class, pickThrough(home, R.id.RSmoth, photo));
        sameAs(photo, MainFragment.SeletedBitmap);
        sameAs(photo, UserObject.getCroppedBitmap());

        Intent bg = pickThrough(home, R.id.RLbgColor, photo);
        assertOpens(NewBgEditActivity.class, bg);
        sameAs(photo, NewBgEditActivity.mbitmap);
        // The position extra arrives as 0; a missing extra would read as -1.
        assertEquals(0, bg.getIntExtra("posi", -1));
        assertTrue(defaults.getBoolean("isBg", false));

        Intent creative = pickThrough(home, R.id.RLhairstep, photo);
        assertOpens(NewBgCreativeActivity.class, creative);
        sameAs(photo, NewBgCreativeActivity.mbitmap);
        assertTrue(NewBgCreativeActivity.name);
        assertEquals(0, creative.getIntExtra("posi", -1));

        // Nulled so the effect tile must fill NewBgEditActivity.mbitmap itself.
        NewBgEditActivity.mbitmap = null;
        assertOpens(EffectFxMain.class, pickThrough(home, R.id.RLeffectFx, photo));
        sameAs(photo, UserObject.getCroppedBitmap());
        sameAs(photo, NewBgEditActivity.mbitmap);

        assertOpens(FaceRetouchLoader.class, pickThrough(home, R.id.face_retouch, photo));
        sameAs(photo, FaceRetouchLoader.mainImage);

        assertOpens(ToolEditActivityS.class, pickThrough(home, R.id.RLEnhacePlusAb, photo));
        sameAs(photo, ToolEditActivityS.bitmap);

        // The A/B flags on: the AI tiles and the two enhance tiles show instead.
        features.edit().putBoolean("AiHairColor", true).putBoolean("AiHairStyle", true).commit();
        home = home();
        assertEquals(View.GONE, home.findViewById(R.id.RLeffectFx).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.RLEnhacePlusAb).getVisibility());

        assertOpens(AIHairColorActivity.class, pickThrough(home, R.id.RLAIHairColor, photo));
        sameAs(photo, AIHairColorActivity.originalBitmap);
        // Both AI tiles open AIHairColorActivity; only these two static flags tell them apart.
        assertTrue(MainFragment.aiHairColor && !MainFragment.aiHairStyle);

        // Nulled so the style tile's own hand-over is checked.
        AIHairColorActivity.originalBitmap = null;
        assertOpens(AIHairColorActivity.class, pickThrough(home, R.id.AIHairStyle, photo));
        sameAs(photo, AIHairColorActivity.originalBitmap);
        assertTrue(MainFragment.aiHairStyle && !MainFragment.aiHairColor);

        assertOpens(EnhnaceAiActivity.class, pickThrough(home, R.id.RLEnhance, photo));
        sameAs(photo, EnhnaceAiActivity.TaKeworkbit);
        // Each enhance tile sets its own flag and clears the other one.
        assertTrue(MainFragment.isEnhanceClick && !MainFragment.isEnhancePlusClick);

        ToolEditActivityS.bitmap = null;
        assertOpens(ToolEditActivityS.class, pickThrough(home, R.id.RLEnhacePlus, photo));
        sameAs(photo, ToolEditActivityS.bitmap);
        assertTrue(MainFragment.isEnhancePlusClick && !MainFragment.isEnhanceClick);
    }

    @Test
    public void refusedPermissionSendsTheUserToTheAppSettings() {
        // Only the camera is refused; storage stays granted from setUp.
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        HomeActivity home = home();
        home.findViewById(R.id.RLhairColor).performClick();

        assertEquals("Please allow storage and camera access", ShadowToast.getTextOfLatestToast());
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", app.getPackageName(), null), settings.getData());
        // The settings screen is the only one started; no picker follows.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void drawerItemsOpenTheirPages() {
        HomeActivity home = home();
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        home.findViewById(R.id.iv_menu).performClick();
        View decor = home.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888));
        // Forty 16 ms steps, each followed by a draw, let the drawer's slide run to its end before
        // it is checked open.
        for (int i = 0; i < 40; i++) {
            // The frames a phone draws while the drawer slides in.
            ShadowLooper.idleMainLooper(16, TimeUnit.MILLISECONDS);
            decor.draw(canvas);
        }
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));

        Menu menu = ((NavigationView) home.findViewById(R.id.nav_view)).getMenu();
        // Each item is performed directly on the menu, and each started intent is taken off the
        // queue in turn, so every assertion sees only its own item's intent.
        menu.performIdentifierAction(R.id.nav_mywork, 0);
        assertOpens(MyWorkActivity.class, shadowOf(home).getNextStartedActivity());
        menu.performIdentifierAction(R.id.nav_more, 0);
        assertEquals("https://play.google.com/store/apps/developer?id=ExampleDeveloper",
                shadowOf(home).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.nav_rateus, 0);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(home).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.nav_privacy, 0);
        assertEquals("http://privacy.example/privacy-policy.html", shadowOf(home).getNextStartedActivity().getDataString());
        menu.performIdentifierAction(R.id.nav_fb, 0);
        // The feedback item starts a wrapping intent; the mail intent is read from its
        // EXTRA_INTENT.
        Intent mail = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertEquals("feedback@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
        menu.performIdentifierAction(R.id.nav_gift, 0);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("http://play.google.com/store/apps/details?id=" + app.getPackageName(),
                share.getStringExtra(Intent.EXTRA_TEXT));

        // A phone without the store: update opens the store's web page in the browser.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + app.getPackageName()));
        // Only this browser resolves the web address, and checkActivities(true) makes starting an
        // intent that nothing resolves throw, so only the web intent can start.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, browser);
        shadowOf(app).checkActivities(true);
        menu.performIdentifierAction(R.id.nav_update, 0);
        assertEquals(web.getDataString(), shadowOf(home).getNextStartedActivity().getDataString());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        HomeActivity home = home();
        // The first press only shows the toast.
        home.onBackPressed();
        assertEquals("Please click BACK again to exit", ShadowToast.getTextOfLatestToast());
        assertFalse(home.isFinishing());
        // After two full seconds the window has passed, so this press is treated as a first press
        // again.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.onBackPressed();
        assertFalse(home.isFinishing());

        // The second press finishes the home and ends the process; here the end is caught.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        String ended = null;
        try {
            home.onBackPressed();
        } catch (SecurityException exit) {
            ended = exit.getMessage();
        }
        // Exit status 0 and a finishing home show that the press both finished the home and tried
        // to end the process.
        assertEquals("exit 0", ended);
        assertTrue(home.isFinishing());
    }
}

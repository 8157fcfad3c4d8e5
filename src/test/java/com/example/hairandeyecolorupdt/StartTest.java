/*
 * Builds the screen the launcher intent names, then repeats with each screen that screen starts.
 * Each round grants whatever permissions the screen requested during setup and delivers a matching
 * all-granted result. It then waits on the main looper for the next intent before recording the
 * screen. The loop ends on a home screen, after five screens, or when a screen starts nothing. The
 * final assertion holds only if the last screen built is a home.
 */
package com.example.hairandeyecolorupdt;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.example.hairandeyecolorupdt.activity.HomeActivity;
import com.example.hairandeyecolorupdt.activity.NewHomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The host's part of a start: opens the manifest's launcher as a phone would, answers the permission
 * request as a user tapping Allow, and follows each screen the app opens until a home screen. Each screen
 * reached is drawn to target/screens/ as a PNG, and printed. README's start command runs this class.
 */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherReachesAHomeScreen() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // This is null when the manifest has no launcher; then the loop never runs, activity stays
        // null and the assertion fails.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        List<String> passed = new ArrayList<>();
        Activity activity = null;
        // isHome(null) is false, so the first round always runs when an intent exists; the cap of
        // 5 stops a screen chain that never reaches a home.
        for (int screen = 1; intent != null && !isHome(activity) && screen <= 5; screen++) {
            activity = Robolectric.buildActivity(
                    Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
            ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
            if (request != null) {
                // Granting comes first so a permission check inside the result handler agrees with
                // the all-granted array, which is sized to the requested list.
                shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] granted = new int[request.requestedPermissions.length];
                Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
                activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
            }
            // Taken before the screenshot, so the drawn screen is the state after its queued
            // main-looper work ran.
            intent = nextScreen(activity);
            passed.add(activity.getClass().getSimpleName());
            screenshot(activity, screen);
            System.out.println("screen " + screen + ": " + activity.getClass().getName());
        }
        System.out.println("screens passed: " + String.join(" -> ", passed));
        assertTrue(isHome(activity));
    }

    private static boolean isHome(Activity activity) {
        return activity instanceof NewHomeActivity || activity instanceof HomeActivity;
    }

    /** Waits (at most 10 s) for the screen to open the next one, as the main looper runs. */
    private static Intent nextScreen(Activity activity) throws InterruptedException {
        // 200 rounds of 50 ms real sleep bound the wait to about 10 s.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            // It returns at once on an intent. After 40 rounds (about 2 s), a screen still open
            // that started nothing ends the chain with null. A finishing screen is waited on
            // further, since it may still start its successor.
            if (next != null || !activity.isFinishing() && i > 40) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    private static void screenshot(Activity activity, int screen) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // createBitmap rejects a zero width or height, which an unmeasured decor view can have,
        // hence the floor of 1.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()),
                Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(
                new File(dir, screen + "-" + activity.getClass().getSimpleName() + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

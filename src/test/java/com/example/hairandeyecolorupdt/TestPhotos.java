package com.example.hairandeyecolorupdt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Test photos, and the user's part of the system picker: answering it with a picked photo. */
public final class TestPhotos {

    private TestPhotos() {
    }

    /** A plain portrait: a skin-coloured face with dark hair on a light blue background. */
    public static Bitmap portrait(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(170, 200, 235));
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(60, 40, 30));
        canvas.drawOval(width * 0.2f, height * 0.1f, width * 0.8f, height * 0.75f, paint);
        paint.setColor(Color.rgb(225, 180, 150));
        canvas.drawOval(width * 0.3f, height * 0.25f, width * 0.7f, height * 0.85f, paint);
        return bitmap;
    }

    /** The portrait as most photos frame it: shoulders in a dark shirt run off the bottom edge. */
    public static Bitmap portraitWithShoulders(int width, int height) {
        Bitmap bitmap = portrait(width, height);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.rgb(40, 90, 60));
        new Canvas(bitmap).drawOval(width * 0.05f, height * 0.8f, width * 0.95f, height * 1.4f, paint);
        return bitmap;
    }

    /** Writes the bitmap as a PNG in the app's cache and returns its file Uri. */
    public static Uri saved(Bitmap bitmap) throws IOException {
        File file = File.createTempFile("picked", ".png", RuntimeEnvironment.getApplication().getCacheDir());
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return Uri.fromFile(file);
    }

    /** Answers the picker that the activity (or one of its fragments) started last with the photo. */
    public static void pick(Activity activity, Bitmap photo) throws IOException {
        ShadowActivity shadow = shadowOf(activity);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(saved(photo)));
    }

    /** The view drawn into a bitmap of its size: what the screen shows of it. */
    public static Bitmap screenCapture(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** The bitmap the image view shows. */
    public static Bitmap shownBitmap(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    /** Mean absolute channel difference of two same-size bitmaps. */
    public static double meanChannelDifference(Bitmap a, Bitmap b) {
        int[] p = pixels(a), q = pixels(b);
        long sum = 0;
        for (int i = 0; i < p.length; i++) {
            sum += Math.abs(Color.red(p[i]) - Color.red(q[i])) + Math.abs(Color.green(p[i]) - Color.green(q[i]))
                    + Math.abs(Color.blue(p[i]) - Color.blue(q[i]));
        }
        return sum / (3.0 * p.length);
    }

    /** The bitmap's pixels, row by row. */
    public static int[] pixels(Bitmap bitmap) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        return pixels;
    }

    /**
     * Taps the tile on the home, answers the picker it opens with the photo, idles the main looper,
     * and returns what the home starts next.
     */
    public static Intent pickThroughTile(Activity home, View tile, Bitmap photo) throws IOException {
        tile.performClick();
        pick(home, photo);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(home).getNextStartedActivity();
    }
}

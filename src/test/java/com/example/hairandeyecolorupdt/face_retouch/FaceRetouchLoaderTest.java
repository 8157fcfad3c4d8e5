/*
 * Drives the face retouch loader under Robolectric along three paths: a photo picked through the
 * home's tile, a plain photo with no face followed by an unreachable proxy, and a loader opened
 * with no photo that asks for one. Where a photo is present, the test idles the main looper past
 * the loader's 3 s wait, taps Continue and waits for the loader to finish. It then checks the
 * activity started next, the latest toast, and the static coordinates and image that
 * FaceRetouchActivity receives. Proxy system properties are saved before each test and restored
 * after it, and the static coordinates are cleared first, so one test's changes do not reach the
 * next.
 */
package com.example.hairandeyecolorupdt.face_retouch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;

import com.dormemex.haircolorchanger.R;
import com.example.hairandeyecolorupdt.TestHost;
import com.example.hairandeyecolorupdt.TestPhotos;
import com.example.hairandeyecolorupdt.activity.HomeActivity;
import com.example.hairandeyecolorupdt.face_retouch.models.FaceCoordinates;
import com.example.hairandeyecolorupdt.face_retouch.retrofitClasses.OkHttpUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.ServerSocket;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

/** The face retouch loader: the photo goes to the face-landmark server, the faces found to the retouch screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = FaceRetouchLoaderTest.PhoneMediaStore.class)
public class FaceRetouchLoaderTest {

    /** The host's part: a phone's media store decodes the picked image (Robolectric's gives a blank one). */
    @Implements(MediaStore.Images.Media.class)
    public static class PhoneMediaStore {
        @Implementation
        protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
            try (InputStream in = resolver.openInputStream(uri)) {
                return BitmapFactory.decodeStream(in);
            }
        }
    }

    /**
     * Proxy system properties as they stood before the test; the second test changes
     * http.proxyPort, and tearDown puts these values back.
     */
    private Map<String, String> savedProxies;

    @Before
    public void setUp() {
        TestHost.grantStoragePermissions();
        savedProxies = TestHost.saveProxyProperties();
        // The coordinates are static, so they are cleared before each test; otherwise a face left
        // by an earlier test could fail the null check after the unreachable-server case.
        FaceRetouchActivity.coordinates = null;
    }

    @After
    public void tearDown() {
        TestHost.restoreProxyProperties(savedProxies);
    }

    /**
     * Idles the main looper through TestHost until the condition holds, for steps that do not
     * complete in a single idle, such as the loader finishing after the upload.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        TestHost.idleMainLooperUntil(condition, 300, 50, 20);
    }

    /** The loader as the homes open it on a picked photo, after its 3 s wait; the user taps Continue. */
    private static FaceRetouchLoader continueOn(Bitmap photo) throws InterruptedException {
        // mainImage is static and must be set before buildActivity; the third test shows that a
        // null there makes the loader ask for a photo instead.
        FaceRetouchLoader.mainImage = photo;
        FaceRetouchLoader loader = Robolectric.buildActivity(FaceRetouchLoader.class).setup().get();
        // Advances the looper clock by 3000 ms so the loader's timed wait is over before Continue
        // is tapped.
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        loader.findViewById(R.id.constraintLayout7_enh).performClick();
        waitFor(loader::isFinishing);
        return loader;
    }

    @Test
    public void faceRetouchTileUploadsThePhotoAndOpensTheRetouchScreenWithTheFace() throws Exception {
        HomeActivity home = TestHost.setUpAndIdle(HomeActivity.class);
        Bitmap photo = TestPhotos.portrait(300, 400);
        // pickThroughTile returns the intent the home starts after the pick; the loader is then
        // built from that intent rather than through continueOn, so the handoff from the home is
        // covered too.
        Intent next = TestPhotos.pickThroughTile(home, home.findViewById(R.id.face_retouch), photo);
        assertEquals(FaceRetouchLoader.class.getName(), next.getComponent().getClassName());

        FaceRetouchLoader loader = Robolectric.buildActivity(FaceRetouchLoader.class, next).setup().get();
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        // the loader video plays
        android.widget.VideoView video = loader.findViewById(R.id.loader_video_view);
        assertTrue(video.isPlaying());
        // Android resource URIs end in the resource id, so this suffix identifies which raw video
        // is playing.
        assertTrue(shadowOf(video).getVideoURIString().endsWith("/" + R.raw.face_retouch_loader));
        loader.findViewById(R.id.constraintLayout7_enh).performClick();
        waitFor(loader::isFinishing);

        Intent retouch = shadowOf(loader).getNextStartedActivity();
        assertEquals(FaceRetouchActivity.class.getName(), retouch.getComponent().getClassName());
        assertEquals(1, FaceRetouchActivity.coordinates.size());
        FaceCoordinates face = FaceRetouchActivity.coordinates.get(0).faceCoordinates;
        // the skin of the portrait lies in x 90..210, from y 100 down
        assertTrue(face.left >= 85 && face.right <= 215 && face.top >= 95 && face.bottom > face.top + 100);
        assertEquals(478, FaceRetouchActivity.coordinates.get(0).normalizedLandmarks.size());
        // The center pixel of the image handed to the retouch screen matches the photo, so the
        // picked photo reaches it unchanged at that point.
        assertEquals(photo.getPixel(150, 200), FaceRetouchActivity.mainImage.getPixel(150, 200));
    }

    @Test
    public void aPhotoWithoutAFaceOrABusyServerGivesTheCodesMessageAndClosesTheLoader() throws Exception {
        // A uniform 200x200 fill with no face: the loader shows the message, starts nothing and
        // finishes.
        Bitmap plain = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        plain.eraseColor(Color.rgb(170, 200, 235));
        FaceRetouchLoader loader = continueOn(plain);
        assertEquals("No faceCoordinates detected", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loader).getNextStartedActivity());

        // no answer: the server cannot be reached
        try (ServerSocket socket = new ServerSocket(0)) {
            // Binding port 0 yields a free port, and leaving the try closes the socket, so nothing
            // listens where the proxy now points and each connection attempt fails.
            System.setProperty("http.proxyPort", String.valueOf(socket.getLocalPort()));
        }
        // OkHttp would otherwise reuse the pooled connection from the first request and bypass the
        // new proxy port; evicting the pool forces a new connection.
        OkHttpUtil.getClient(RuntimeEnvironment.getApplication()).connectionPool().evictAll();
        loader = continueOn(TestPhotos.portrait(300, 400));
        assertEquals("Busy server, please try again later.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(loader).getNextStartedActivity());
        // A failed request publishes no coordinates; the clearing in setUp is what makes this null
        // check meaningful.
        assertNull(FaceRetouchActivity.coordinates);
    }

    @Test
    public void withoutAPhotoTheLoaderPicksOneAndACancelledPickClosesIt() throws Exception {
        FaceRetouchLoader.mainImage = null;
        FaceRetouchLoader loader = Robolectric.buildActivity(FaceRetouchLoader.class).setup().get();
        // With mainImage null, the loader starts a content pick for a result as soon as it is
        // created.
        ShadowActivity.IntentForResult request = shadowOf(loader).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        // A cancelled result with no data closes the loader.
        shadowOf(loader).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        assertTrue(loader.isFinishing());

        // A fresh loader, again with no photo set, so it issues another pick request.
        loader = Robolectric.buildActivity(FaceRetouchLoader.class).setup().get();
        Bitmap photo = TestPhotos.portrait(300, 400);
        TestPhotos.pick(loader, photo);
        // The center pixel shows that the loader now holds the picked photo, not a blank bitmap.
        assertEquals(photo.getPixel(150, 200), FaceRetouchLoader.mainImage.getPixel(150, 200));
        ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
        loader.findViewById(R.id.constraintLayout7_enh).performClick();
        waitFor(loader::isFinishing);
        assertEquals(FaceRetouchActivity.class.getName(), shadowOf(loader).getNextStartedActivity().getComponent().getClassName());
    }
}

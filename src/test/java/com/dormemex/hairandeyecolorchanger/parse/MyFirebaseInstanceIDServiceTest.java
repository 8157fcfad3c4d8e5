package com.dormemex.hairandeyecolorchanger.parse;

import static org.junit.Assert.assertEquals;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** The token service as the host runs it: created, then told that the token changed. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseInstanceIDServiceTest {

    @After
    public void deleteApp() {
        // The sandbox keeps statics for the next test classes: they start without a FirebaseApp, as before.
        FirebaseApp.getInstance().delete();
    }

    @Test
    public void tokenRefreshLogsTheRefreshWithoutTheToken() {
        // The host app's google-services values.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                .setApplicationId("1:1234567890:android:0123456789abcdef")
                .setProjectId("hair-colour-test")
                .setApiKey("AIzaSyA0123456789abcdefghijklmnopqrstuv")
                .setGcmSenderId("1234567890")
                .build());
        MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        service.onTokenRefresh();

        // Only the fact of a refresh is logged: one line, with no token value after it.
        assertEquals(1, ShadowLog.getLogsForTag("MyFirebaseIIDService").size());
        assertEquals("Refreshed token", ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }
}

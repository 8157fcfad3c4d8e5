package com.dormemex.hairandeyecolorchanger.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseOptions;
import com.google.firebase.iid.FirebaseInstanceId;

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
    public void tokenRefreshLogsTheToken() {
        // The host app's google-services values.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication(), new FirebaseOptions.Builder()
                .setApplicationId("1:1234567890:android:0123456789abcdef")
                .setProjectId("hair-colour-test")
                .setApiKey("AIzaSyA0123456789abcdefghijklmnopqrstuv")
                .setGcmSenderId("1234567890")
                .build());
        MyFirebaseInstanceIDService service = Robolectric.buildService(MyFirebaseInstanceIDService.class).create().get();
        service.onTokenRefresh();

        // A token comes from Google Play services, which this host lacks: getToken has none to give.
        String token = FirebaseInstanceId.getInstance().getToken();
        assertNull(token);
        assertEquals("Refreshed token: " + token, ShadowLog.getLogsForTag("MyFirebaseIIDService").get(0).msg);
    }
}

/*
 * Handles Firebase instance ID token refreshes by reading the current token and passing it to
 * sendRegistrationToServer.
 */
package com.dormemex.hairandeyecolorchanger.parse;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        // Get updated InstanceID token.
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        // Logs only that a refresh happened, not the token value.
        Log.d("MyFirebaseIIDService", "Refreshed token");

        sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String token) {
    }
}

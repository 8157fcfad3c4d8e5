package com.dormemex.hairandeyecolorchanger.parse;

import static org.junit.Assert.assertEquals;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

/** The push service as the host runs it: created, then handed each message that arrives. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MyFirebaseMsgService")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void messageLogsItsSenderDataAndNotificationBody() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        // The keys a delivered message carries: its sender, a notification body, and a data payload.
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com")
                .addData("from", "1234567890")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.body", "New hair colours are in")
                .addData("offer", "spring")
                .build());

        assertEquals(List.of("From: 1234567890", "Message data payload: {offer=spring}",
                "Message Notification Body: New hair colours are in"), logged());
    }

    @Test
    public void messageWithNeitherDataNorNotificationLogsOnlyTheSender() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm.googleapis.com").addData("from", "1234567890").build());

        assertEquals(List.of("From: 1234567890"), logged());
    }
}

/*
 * Turns incoming data messages that contain a linkNotification key into a notification that opens
 * the message's link URL in a viewer chosen by the system when tapped. The title, subText and
 * contentText keys are applied only when present. Each notification is posted under a fresh tag so
 * a new one does not replace an earlier one. The superclass handler runs for every message,
 * whether or not a notification was built.
 */
package com.sylavik.carinfo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;

import com.google.firebase.messaging.FirebaseMessagingService;

import java.util.Map;

public class NotificationService extends FirebaseMessagingService {

    @Override
    public void a(com.google.firebase.messaging.b_2 remoteMessage) {
        if (remoteMessage.a() != null) {
            Map<String, String> data = remoteMessage.a();
            if (data.containsKey("linkNotification")) {
                NotificationManager notificationManager =
                        (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                android.support.v7.app.p.b_2 mBuilder =
                        new android.support.v7.app.p.b_2(getApplicationContext());
                mBuilder.a(R.drawable.ic_share);
                if (data.containsKey("title")) {
                    mBuilder.a(data.get("title"));
                }
                if (data.containsKey("subText")) {
                    mBuilder.c(data.get("subText"));
                }
                if (data.containsKey("contentText")) {
                    mBuilder.b(data.get("contentText"));
                }
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // The link value is parsed with no containsKey check, unlike the optional text
                // fields above.
                intent.setData(Uri.parse(data.get("link")));
                mBuilder.a(PendingIntent.getActivity(getApplicationContext(), 0, intent, 0));
                // Android identifies a notification by its tag and id together. Here the id is
                // always 0 and the tag is the current millisecond as a string, so two messages
                // only collide if they arrive in the same millisecond.
                notificationManager.notify(String.valueOf(System.currentTimeMillis()), 0, mBuilder.a());
            }
        }
        super.a(remoteMessage);
    }
}

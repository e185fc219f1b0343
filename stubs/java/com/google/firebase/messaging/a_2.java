// Stand-in for Firebase Cloud Messaging's topic subscriptions: a subscription is only logged.
package com.google.firebase.messaging;

import android.util.Log;

public class a_2 {
    private static a_2 instance;

    private a_2() {
    }

    public static synchronized a_2 a() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Subscribes to a topic. */
    public void a(String topic) {
        Log.i("FirebaseMessaging", "subscribed to topic " + topic);
    }
}

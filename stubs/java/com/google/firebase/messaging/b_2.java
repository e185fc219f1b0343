// Stand-in for Firebase Cloud Messaging's received message: its data payload.
package com.google.firebase.messaging;

import java.util.Map;

public class b_2 {
    private final Map<String, String> data;

    b_2(Map<String, String> data) {
        this.data = data;
    }

    /** The data payload. */
    public Map<String, String> a() {
        return data;
    }
}

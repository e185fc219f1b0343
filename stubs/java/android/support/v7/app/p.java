// Stand-in for the support library's notification compat, under the name the app calls.
package android.support.v7.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

public class p {

    // Notification builder; hands on to the platform's Notification.Builder.
    public static class b_2 {
        private final Notification.Builder builder;

        public b_2(Context context) {
            builder = new Notification.Builder(context);
        }

        // Small icon.
        public b_2 a(int icon) {
            builder.setSmallIcon(icon);
            return this;
        }

        // Title.
        public b_2 a(CharSequence title) {
            builder.setContentTitle(title);
            return this;
        }

        // Sub text.
        public b_2 c(CharSequence subText) {
            builder.setSubText(subText);
            return this;
        }

        // Text.
        public b_2 b(CharSequence text) {
            builder.setContentText(text);
            return this;
        }

        // Content intent.
        public b_2 a(PendingIntent intent) {
            builder.setContentIntent(intent);
            return this;
        }

        // Builds the notification.
        public Notification a() {
            return builder.build();
        }
    }
}

// Stand-in for the events kit: custom events and searches are written to the log (tag "Answers").
package com.b.a.a;

import android.content.Context;
import android.util.Log;

public class a_2 extends a.a.a.a.Kit {
    private static a_2 started;
    private static a_2 fallback;

    public a_2() {
    }

    /** The started instance, else a lazily made one. */
    public static synchronized a_2 c() {
        if (started != null) {
            return started;
        }
        if (fallback == null) {
            fallback = new a_2();
        }
        return fallback;
    }

    @Override
    protected void onStart(Context context) {
        synchronized (a_2.class) {
            started = this;
        }
    }

    /** Logs a custom event: "name {attributes}". */
    public void a(k event) {
        Log.i("Answers", event.name + " " + event.attributes);
    }

    /** Logs a search: "search query=...". */
    public void a(t search) {
        Log.i("Answers", "search query=" + search.query);
    }
}

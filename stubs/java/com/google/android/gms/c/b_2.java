// Stand-in for Play services' task: completed once by the stand-in that made it; its completion
// listeners run on the main thread.
package com.google.android.gms.c;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class b_2<T> {
    private final List<a_2<T>> listeners = new ArrayList<a_2<T>>();
    private boolean complete;
    private boolean successful;

    /** Succeeded? */
    public boolean a() {
        return complete && successful;
    }

    /** Adds a completion listener. */
    public b_2<T> a(a_2<T> listener) {
        synchronized (this) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        post(listener);
        return this;
    }

    /** Adds a completion listener (the activity is not tracked by the stand-in). */
    public b_2<T> a(Activity activity, a_2<T> listener) {
        return a(listener);
    }

    /** For the stand-in that made the task: completes it; call on the main thread (runs the listeners). */
    public void complete(boolean succeeded) {
        List<a_2<T>> waiting;
        synchronized (this) {
            if (complete) {
                return;
            }
            complete = true;
            successful = succeeded;
            waiting = new ArrayList<a_2<T>>(listeners);
            listeners.clear();
        }
        for (a_2<T> listener : waiting) {
            listener.a(this);
        }
    }

    private void post(final a_2<T> listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.a(b_2.this);
            }
        });
    }
}

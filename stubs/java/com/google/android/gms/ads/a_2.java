// Stand-in for Play services ads' listener: every callback is empty.
package com.google.android.gms.ads;

public class a_2 {
    public a_2() {
    }

    /** Failed to load. */
    public void a(int errorCode) {
    }

    /** Loaded. */
    public void b() {
    }

    /** Closed. */
    public void c() {
    }
}

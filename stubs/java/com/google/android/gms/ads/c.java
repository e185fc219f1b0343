// Stand-in for Play services ads' request, built by new c.a_2().a(); it carries nothing.
package com.google.android.gms.ads;

public class c {
    private c() {
    }

    /** Builder. */
    public static class a_2 {
        public a_2() {
        }

        public c a() {
            return new c();
        }
    }
}

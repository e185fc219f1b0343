// Stand-in for Facebook Audience Network's ad listener. A class rather than an interface, so that
// k.a(findViewById(...)) resolves to the view overload as the app calls it.
package com.facebook.ads;

public abstract class d {
    /** Loaded. */
    public abstract void a(a_2 ad);

    public abstract void b(a_2 ad);

    public abstract void c(a_2 ad);

    /** Failed. */
    public abstract void a(a_2 ad, c error);
}

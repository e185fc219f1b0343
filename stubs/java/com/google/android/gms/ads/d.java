// Stand-in for Play services ads' ad size: a width and height in dp.
package com.google.android.gms.ads;

public final class d {
    public static final d e = new d(320, 50);
    public static final d h = new d(300, 250);

    private final int width;
    private final int height;

    private d(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

// Stand-in for Play services' task completion listener.
package com.google.android.gms.c;

public interface a_2<T> {
    void a(b_2<T> task);
}

// Stand-in for the support library's context helper (colour lookup), under the name the app calls.
package android.support.v4.c;

import android.content.Context;

public class a_2 {
    public static int c(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}

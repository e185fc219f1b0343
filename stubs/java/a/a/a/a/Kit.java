// Stand-in for the crash/event kit framework's kit base type (the stand-in's own name).
package a.a.a.a;

import android.content.Context;

public abstract class Kit {
    /** Called once when c.a(c) starts the kit. */
    protected void onStart(Context context) {
    }
}

// Stand-in for the crash/event kit framework's starter: a plain stand-in that starts its kits and
// logs each one.
package a.a.a.a;

import android.content.Context;
import android.util.Log;

public class c {
    private final Context context;
    private final Kit[] kits;
    private final boolean debuggable;

    private c(Context context, Kit[] kits, boolean debuggable) {
        this.context = context;
        this.kits = kits;
        this.debuggable = debuggable;
    }

    /** Starts the kits. */
    public static void a(c framework) {
        for (Kit kit : framework.kits) {
            kit.onStart(framework.context);
            Log.i("Fabric", "started kit " + kit.getClass().getName() + " debuggable=" + framework.debuggable);
        }
    }

    /** Builder. */
    public static class a_2 {
        private final Context context;
        private Kit[] kits = new Kit[0];
        private boolean debuggable;

        public a_2(Context context) {
            this.context = context;
        }

        public a_2 a(Kit... kits) {
            this.kits = kits;
            return this;
        }

        public a_2 a(boolean debuggable) {
            this.debuggable = debuggable;
            return this;
        }

        public c a() {
            return new c(context, kits, debuggable);
        }
    }
}

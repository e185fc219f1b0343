// Stand-in for Facebook Audience Network's native ad: a load always fills with plain placeholder
// texts and no images.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

public class k implements com.facebook.ads.a_2 {
    private final Context context;
    private final String placementId;
    private d listener;
    private boolean loaded;

    public k(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void a(d listener) {
        this.listener = listener;
    }

    /** Loads: on the main thread, the ad becomes loaded and the listener's a(this) runs. */
    public void a() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.a(k.this);
                }
            }
        });
    }

    /** Loaded? */
    public boolean b() {
        return loaded;
    }

    /** Cover image (the stand-in has none: its URL is null). */
    public a_2 c() {
        return new a_2(null);
    }

    /** Icon (the stand-in has none: its URL is null). */
    public a_2 d() {
        return new a_2(null);
    }

    /** Title. */
    public String e() {
        return "Ad title";
    }

    /** Body. */
    public String f() {
        return "Ad body";
    }

    /** Call to action. */
    public String g() {
        return "Install";
    }

    /** Social context. */
    public String h() {
        return "Ad social context";
    }

    public String i() {
        return "Ad";
    }

    /** Registers the view (and the views inside it) for clicks; a click is logged. */
    public void a(View view) {
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click is only logged and reaches no listener method, unlike the real SDK,
                // which reports clicks to its listener.
                Log.i("FacebookAds", "ad clicked placement=" + placementId);
            }
        });
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                a(group.getChildAt(i));
            }
        }
    }

    /** An ad image. */
    public static class a_2 {
        private final String url;

        a_2(String url) {
            this.url = url;
        }

        /** Its URL. */
        public String a() {
            return url;
        }
    }
}

// Stand-in for Play services ads' banner ad view: a load always fills with a plain placeholder.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {
    private a_2 listener;
    // the layouts set no size; a banner by default
    private d adSize = d.e;
    private boolean filled;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdListener(a_2 listener) {
        this.listener = listener;
    }

    public d getAdSize() {
        return adSize;
    }

    /**
     * The size can be set any number of times here, unlike the real AdView, which throws once a
     * size is set.
     */
    public void setAdSize(d adSize) {
        this.adSize = adSize;
    }

    /** Loads: on the main thread, shows the placeholder (once) and tells the current listener. */
    public void a(c request) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!filled) {
                    filled = true;
                    addView(placeholder(getContext()), new FrameLayout.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                }
                if (listener != null) {
                    listener.b();
                }
            }
        });
    }

    /** The ads stand-in's placeholder: "Ad", centered, dark text on a light solid background. */
    static TextView placeholder(Context context) {
        TextView text = new TextView(context);
        text.setText("Ad");
        text.setGravity(Gravity.CENTER);
        text.setTextColor(0xFF333333);
        text.setBackgroundColor(0xFFE0E0E0);
        text.setTextSize(16);
        return text;
    }
}

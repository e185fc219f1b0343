// Stand-in for Play services ads' interstitial: a load always fills; showing it opens a plain dialog
// reading "Ad" with a "Close" button.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

public class g {
    private final Context context;
    private String unitId;
    private a_2 listener;
    private boolean loaded;

    public g(Context context) {
        this.context = context;
    }

    /** The ad unit id. */
    public void a(String unitId) {
        this.unitId = unitId;
    }

    /** The listener; may be null and may be replaced at any time (the current one is told). */
    public void a(a_2 listener) {
        this.listener = listener;
    }

    /** Loads: on the main thread, the ad becomes loaded and the listener is told. */
    public void a(c request) {
        // No ad unit id is needed here, unlike the real interstitial, which throws on a load
        // before its unit id is set.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loaded = true;
                if (listener != null) {
                    listener.b();
                }
            }
        });
    }

    /** Loaded? */
    public boolean a() {
        return loaded;
    }

    /** Shows the loaded ad; it is used up. Closing it tells the current listener. */
    public void b() {
        if (!loaded) {
            return;
        }
        loaded = false;
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.addView(AdView.placeholder(context), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, (int) (240 * density)));
        Button close = new Button(context);
        close.setText("Close");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        content.addView(close, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dialog.setContentView(content);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface d) {
                if (listener != null) {
                    listener.c();
                }
            }
        });
        dialog.show();
    }
}

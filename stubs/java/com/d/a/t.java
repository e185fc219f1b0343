// Stand-in for the image loader under its shortened name: hands each request on to Picasso 2.5.2.
package com.d.a;

import android.content.Context;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

public class t {
    private static t instance;

    private final Context context;

    private t(Context context) {
        this.context = context;
    }

    /** The instance (made again if the application changed, as between tests). */
    public static synchronized t a(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            instance = new t(app);
        }
        return instance;
    }

    /** A request for the image at url. */
    public Request a(String url) {
        return new Request(url);
    }

    /** A request: an image, an optional size, then the view it goes into. */
    public class Request {
        private final String url;
        private int width;
        private int height;
        private boolean resize;

        Request(String url) {
            this.url = url;
        }

        /** Resizes to w x h (0 keeps the aspect ratio for that side). */
        public Request a(int w, int h) {
            width = w;
            height = h;
            resize = true;
            return this;
        }

        /** Loads into the view. */
        public void a(ImageView view) {
            RequestCreator request = Picasso.with(context).load(url);
            if (resize) {
                request = request.resize(width, height);
            }
            request.into(view);
        }
    }
}

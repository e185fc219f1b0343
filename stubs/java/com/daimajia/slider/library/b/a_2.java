// Stand-in for the image slider's slide base: an image URL and a scale; a subclass makes its view.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.view.View;

public abstract class a_2 {
    /** How the image is scaled (only what the app uses). */
    public enum c {
        CenterInside
    }

    final Context context;
    String url;
    c scale;

    protected a_2(Context context) {
        this.context = context;
    }

    /** The image's URL. */
    public a_2 a(String url) {
        this.url = url;
        return this;
    }

    /** The image's scale. */
    public a_2 a(c scale) {
        this.scale = scale;
        return this;
    }

    /** Makes the slide's view (the slider calls it once, when the slide is added). */
    public abstract View makeView();
}

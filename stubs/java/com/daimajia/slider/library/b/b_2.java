// Stand-in for the image slider's plain slide: an ImageView loading its image through Picasso.
package com.daimajia.slider.library.b;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

public class b_2 extends a_2 {
    public b_2(Context context) {
        super(context);
    }

    @Override
    public View makeView() {
        ImageView image = new ImageView(context);
        if (scale == c.CenterInside) {
            image.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        }
        Picasso.with(context).load(url).into(image);
        return image;
    }
}

// Stand-in for the image slider widget: shows one slide at a time and moves to the next every few
// seconds while it has more than one.
package com.daimajia.slider.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daimajia.slider.library.b.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one added slide at a time by hiding the others, moving to the next every four seconds
 * while there are two or more; unlike the library's pager-based slider, it has no swiping,
 * transitions or page indicator.
 */
public class SliderLayout extends FrameLayout {
    private static final long INTERVAL_MS = 4000;

    private final List<View> slides = new ArrayList<View>();
    private int current;
    private boolean moving = true;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (moving && slides.size() > 1) {
                show((current + 1) % slides.size());
                postDelayed(this, INTERVAL_MS);
            }
        }
    };

    public SliderLayout(Context context) {
        super(context);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds a slide. */
    public void a(a_2 slide) {
        View view = slide.makeView();
        slides.add(view);
        addView(view, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        show(current);
        if (slides.size() == 2) {
            schedule();
        }
    }

    /** Stops moving. */
    public void b() {
        moving = false;
        removeCallbacks(next);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    private void schedule() {
        removeCallbacks(next);
        if (moving && slides.size() > 1) {
            postDelayed(next, INTERVAL_MS);
        }
    }

    private void show(int index) {
        current = index;
        for (int i = 0; i < slides.size(); i++) {
            slides.get(i).setVisibility(i == index ? View.VISIBLE : View.GONE);
        }
    }
}

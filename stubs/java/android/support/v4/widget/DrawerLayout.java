// Stand-in for the support library's drawer layout, under the name the app calls.
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

// The first child is the content; the child with layout_gravity start is the drawer,
// hidden until opened and then shown above the content.
public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private View drawer;
    private boolean open;
    private DrawerListener listener;

    public DrawerLayout(Context context) {
        super(context);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int gravity = ((FrameLayout.LayoutParams) child.getLayoutParams()).gravity;
            int absolute = Gravity.getAbsoluteGravity(gravity, getLayoutDirection());
            if ((absolute & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.LEFT) {
                drawer = child;
                drawer.setVisibility(View.GONE);
                // Taps on the open drawer stay there instead of reaching the content below.
                drawer.setClickable(true);
                break;
            }
        }
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public void openDrawer(int gravity) {
        if (drawer == null || open) {
            return;
        }
        open = true;
        drawer.setVisibility(View.VISIBLE);
        drawer.bringToFront();
        if (listener != null) {
            listener.onDrawerOpened(drawer);
        }
    }

    // Closes the drawer.
    public void f(int gravity) {
        if (drawer == null || !open) {
            return;
        }
        open = false;
        drawer.setVisibility(View.GONE);
        if (listener != null) {
            listener.onDrawerClosed(drawer);
        }
    }

    // Whether the drawer is open.
    public boolean g(int gravity) {
        return open;
    }
}

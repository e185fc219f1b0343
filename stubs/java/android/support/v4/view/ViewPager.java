// Stand-in for the support library's view pager, under the name the app calls.
package android.support.v4.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

// Shows one page of its adapter at a time; pages change only through setCurrentItem (no swiping).
public class ViewPager extends FrameLayout {

    public interface f {
        void a(int position);

        void a(int position, float offset, int offsetPixels);

        void b(int state);
    }

    private PagerAdapter adapter;
    private final List<Object> items = new ArrayList<Object>();
    private final List<f> listeners = new ArrayList<f>();
    private int current = 0;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public ViewPager(Context context) {
        super(context);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterObserver(observer);
        }
        this.adapter = adapter;
        current = 0;
        if (adapter != null) {
            adapter.registerObserver(observer);
        }
        populate();
    }

    public void setCurrentItem(int item) {
        if (item == current) {
            return;
        }
        // Set before the listeners run: they may call setCurrentItem again.
        current = item;
        showCurrent();
        for (f listener : new ArrayList<f>(listeners)) {
            listener.a(item);
        }
    }

    public int getCurrentItem() {
        return current;
    }

    public void a(f listener) {
        listeners.add(listener);
    }

    // Drops the old page views and instantiates every page of the adapter again.
    private void populate() {
        removeAllViews();
        items.clear();
        if (adapter == null) {
            return;
        }
        int count = adapter.getCount();
        for (int i = 0; i < count; i++) {
            items.add(adapter.instantiateItem(this, i));
        }
        if (current >= count) {
            current = Math.max(count - 1, 0);
        }
        showCurrent();
    }

    private void showCurrent() {
        Object shown = current < items.size() ? items.get(current) : null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = shown != null && adapter.isViewFromObject(child, shown);
            child.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}

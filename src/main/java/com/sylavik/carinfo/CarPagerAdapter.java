/*
 * Backs a ViewPager with a list of ready-made Views, each acting as its own page key, so pages are
 * attached to and detached from the container rather than built.
 */
package com.sylavik.carinfo;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class CarPagerAdapter extends PagerAdapter {
	@Override
	public int getCount() {
		return pages.size(); // Number of pages
	}

	@Override
	public int getItemPosition(Object object) {
		// A View no longer in the list reports POSITION_NONE, so after notifyDataSetChanged the
		// pager drops it.
		int index = pages.indexOf(object);
		if (index == -1)
			return POSITION_NONE;
		else
			return index;
	}

	public int addPage(View page, int index) {
		pages.add(index, page);
		return index;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View item = pages.get(position);
		container.addView(item);

		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pages.get(position));
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	private ArrayList<View> pages = new ArrayList<View>();

}

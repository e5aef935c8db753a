package android.support.v4.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.PagerAdapter;

/** Shrunk name of the pager: hands on to androidx ViewPager. */
public class ViewPager extends androidx.viewpager.widget.ViewPager {

	public ViewPager(Context context) {
		super(context);
	}

	public ViewPager(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** setAdapter */
	public final void a(PagerAdapter adapter) {
		setAdapter(adapter);
	}

	/** setCurrentItem */
	public final void a(int item) {
		setCurrentItem(item);
	}

	/** getCurrentItem */
	public final int b() {
		return getCurrentItem();
	}

	/** addOnPageChangeListener */
	public final void a(final cz listener) {
		addOnPageChangeListener(new OnPageChangeListener() {
			public void onPageScrolled(int page, float offset, int offsetPixels) {
				listener.a(page, offset, offsetPixels);
			}

			public void onPageSelected(int page) {
				listener.a(page);
			}

			public void onPageScrollStateChanged(int state) {
				listener.b(state);
			}
		});
	}
}

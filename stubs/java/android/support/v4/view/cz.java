package android.support.v4.view;

/** Shrunk name of the pager's page-change listener. */
public interface cz {

	/** onPageSelected */
	void a(int page);

	/** onPageScrollStateChanged */
	void b(int state);

	/** onPageScrolled */
	void a(int page, float positionOffset, int positionOffsetPixels);
}

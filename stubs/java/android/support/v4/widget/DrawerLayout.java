package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;

/** Shrunk name of the drawer: hands on to androidx DrawerLayout. */
public class DrawerLayout extends androidx.drawerlayout.widget.DrawerLayout {

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** addDrawerListener */
	public final void a(DrawerListener listener) {
		addDrawerListener(listener);
	}

	/** closeDrawers */
	public final void a() {
		closeDrawers();
	}
}

package android.support.v7.app;

import androidx.appcompat.app.ActionBar;

/** Shrunk name of the AppCompat action bar: hands on to androidx ActionBar. */
public final class a {
	private final ActionBar bar;

	a(ActionBar bar) {
		this.bar = bar;
	}

	/** setDisplayHomeAsUpEnabled */
	public final void a(boolean showUp) {
		bar.setDisplayHomeAsUpEnabled(showUp);
	}

	/** setTitle */
	public final void a(CharSequence title) {
		bar.setTitle(title);
	}

	/** show */
	public final void e() {
		bar.show();
	}
}

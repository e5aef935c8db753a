package com.nhaarman.listviewanimations;

import android.widget.BaseAdapter;

/** List-animation library stand-in: the base adapter decorator that a_2 extends. */
public abstract class b_2 {

	/**
	 * Ignores the adapter, which the real decorator keeps and forwards to.
	 */
	protected b_2(BaseAdapter decoratedAdapter) {
	}
}

package com.nhaarman.listviewanimations.itemmanipulation.b;

import android.view.View;

import java.util.Collection;
import java.util.List;

/**
 * List-animation library stand-in: the swipe-dismiss base of the swipe-undo tracker, with just
 * the members that it calls or overrides. No touch handling: activeSwipes and activeDismissals
 * are the swipes and dismissals under way, set by whoever animates them.
 */
public abstract class b {
	public int activeSwipes;
	public int activeDismissals;

	/** all animations ended */
	protected abstract void a();

	/** a view was swiped away */
	protected void a(View view) {
	}

	/** toggle the item at a position */
	protected abstract void a(View view, int position);

	/** apply pending dismissals */
	protected abstract void b();

	/** dismiss a position */
	protected abstract void b(int position);

	/** dismiss a view at a position */
	protected void b(View view, int position) {
	}

	/** whether a position is toggled */
	protected abstract boolean c(int position);

	/** swipes under way */
	protected final int c() {
		return activeSwipes;
	}

	/** dismissals under way */
	protected final int f() {
		return activeDismissals;
	}

	/** restores the dismissed views */
	protected final void a(Collection<View> views) {
		for (View view : views) {
			view.setAlpha(1);
			view.setTranslationX(0);
		}
	}

	/** tells of the dismissed positions */
	protected void a(List<Integer> positions) {
	}
}

/*
 * Uses a c that always returns the same item and undo views, then checks the row height, both
 * views' visibility and what tracker.c reports.
 */
package com.nhaarman.listviewanimations.itemmanipulation.b.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SwipeUndoTest {

	@Test
	public void removalsShiftTheToggledPositionsOnceNoAnimationRuns() {
		Context context = RuntimeEnvironment.getApplication();
		final View item = new View(context);
		final View undo = new View(context);
		b tracker = new b(new c() {
			public View a() {
				return item;
			}

			public View b() {
				return undo;
			}
		});
		View row = new View(context);
		row.setLayoutParams(new ViewGroup.LayoutParams(100, 50));
		// After positions 2, 5 and 7 pass through tracker.a on one row, the test expects zero
		// height, the undo view shown and the item view gone.
		for (int position : new int[] { 2, 5, 7 }) {
			tracker.a(row, position);
		}
		assertEquals(0, row.getLayoutParams().height);
		assertEquals(View.VISIBLE, undo.getVisibility());
		assertEquals(View.GONE, item.getVisibility());

		// While activeDismissals is 1, 7 is still reported after b(row, 5) and b(3); once it is 0
		// and a() runs, 2 and 5 are reported and 6 and 7 are not.
		tracker.activeDismissals = 1;
		tracker.b(row, 5);
		tracker.b(3);
		assertTrue(tracker.c(7));
		tracker.activeDismissals = 0;
		tracker.a();
		assertTrue(tracker.c(2) && tracker.c(5));
		assertFalse(tracker.c(6) || tracker.c(7));

		tracker.a(row, 5);
		assertEquals(View.VISIBLE, item.getVisibility());
		assertEquals(View.GONE, undo.getVisibility());
		tracker.b();
		assertTrue(tracker.c(2) && !tracker.c(4));
		tracker.h();
		tracker.b();
		assertFalse(tracker.g());
	}
}

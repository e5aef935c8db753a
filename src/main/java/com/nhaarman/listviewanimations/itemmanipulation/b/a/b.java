/*
 * Tracks toggled list positions and keeps them aligned as items are removed. Toggling on hides the
 * c callback's first view, fades in its second and collapses the item view; toggling off swaps the
 * views back and queues the view and position in e and d. b() applies the queues only when c() and
 * f() both return 0, then shifts the remaining toggled positions and empties both queues.
 */
package com.nhaarman.listviewanimations.itemmanipulation.b.a;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class b extends com.nhaarman.listviewanimations.itemmanipulation.b.b {

    private c a;
    /**
     * Toggled positions; rebuilt by b() after each batch of removals.
     */
    private Collection<Integer> b;
    /**
     * View stored when each position was toggled on; h() reads it back to queue that view.
     */
    private Map<Integer, View> c;
    /**
     * Positions queued for removal; b() sorts this list in place and then clears it.
     */
    private List<Integer> d;
    private Collection<View> e;

    public b(final c a) {
        this.a = a;
        this.b = new HashSet<Integer>();
        this.c = new HashMap<Integer, View>();
        this.d = new ArrayList<Integer>();
        this.e = new ArrayList<View>();
    }

    @Override
    protected final void a() {
        b();
    }

    /** Collapses the view to zero height. */
    @Override
    protected final void a (final View view) {
        super.a(view);
        final ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.height = 0;
        view.setLayoutParams(lp);
    }

    /** Toggles the state of the item at the given position. */
    @Override
    protected final void a(View view, int position) {
        // Remove OR add item from Set.
        if (b.contains(position)) {
            b.remove(position);
            c.remove(Integer.valueOf(position));
            // Queue this view and position; the next b() that applies the queue shifts every
            // higher toggled position down by one.
            b(view, position);
            a.a().setVisibility(View.VISIBLE);
            a.b().setVisibility(View.GONE);
        } else {
            b.add(position);
            c.put(position, view);
            a.a().setVisibility(View.GONE);
            View collapseView = a.b();
            collapseView.setVisibility(View.VISIBLE);
            ObjectAnimator.ofFloat(collapseView, "alpha", 0.0F, 1.0F).start();
            a(view);
        }
    }

    /** Applies the pending removals once no animations are running. */
    @Override
    protected final void b () {
        // When either count is nonzero nothing is cleared, and the queues keep growing until a
        // later b() call passes.
        if (c() == 0 && f() == 0) {
            a(e);
            a(d);

            Collection<Integer> removedPositionsToShift = b;
            List<Integer> expandedPositionsRemoved = d;
            // Work on a list copy so b itself is only cleared and refilled once all shifts are
            // done.
            removedPositionsToShift = new ArrayList<Integer>(removedPositionsToShift);
            // Highest position first: removing it leaves lower numbers unchanged, so later
            // removals keep their original meaning. Example: toggled {2, 5, 7}, queued [3, 5];
            // after 5 the list is [2, 6], after 3 it is [2, 5].
            Collections.sort(expandedPositionsRemoved, Collections.reverseOrder());

            List<Integer> newPositionsList = new ArrayList<Integer>();

            for (int expandedPositionRemoved : expandedPositionsRemoved) {
                Iterator<Integer> it2 = removedPositionsToShift.iterator();
                while (it2.hasNext()) {
                    int removedPosition = it2.next();
                    if (removedPosition > expandedPositionRemoved) {
                        it2.remove();
                        newPositionsList.add(removedPosition - 1);
                    } else if (removedPosition == expandedPositionRemoved) {
                        it2.remove();
                    } else {
                        newPositionsList.add(removedPosition);
                    }
                }

                removedPositionsToShift.clear();
                removedPositionsToShift.addAll(newPositionsList);
                newPositionsList.clear();
            }

            b.clear();
            b.addAll(removedPositionsToShift);

            e.clear();
            d.clear();

        }
    }

    @Override
    protected final void b(int position) {
        d.add(Integer.valueOf(position));
        b();
    }

    /** Tracks a removed view and its position as pending. */
    @Override
    protected final void b (final View view, final int position) {
        super.b(view, position);
        e.add(view);
        d.add(Integer.valueOf(position));
    }

    /** Returns whether the supplied position is toggled. */
    @Override
    protected final boolean c (int position) {
        return b.contains(position);
    }

    public final boolean g() {
        return !b.isEmpty();
    }

    /**
     * Queues every toggled position with its stored view but leaves the set alone; the next b()
     * that applies the queue then drops those positions, because each equals a queued one.
     */
    public final void h() {
        for (Integer pos : b) {
            View view = c.get(pos);
            b(view, pos);
        }
    }
}

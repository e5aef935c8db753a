/*
 * Supplies the two views b swaps visibility between when a position toggles.
 */
package com.nhaarman.listviewanimations.itemmanipulation.b.a;

import android.view.View;

public interface c {

    public View a();

    public View b();

}

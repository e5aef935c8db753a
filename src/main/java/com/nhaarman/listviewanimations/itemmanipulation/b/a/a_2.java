/*
 * Abstract b_2 subclass whose only code passes null to the superclass constructor.
 */
package com.nhaarman.listviewanimations.itemmanipulation.b.a;

import com.nhaarman.listviewanimations.b_2;

public abstract class a_2 extends b_2 {

    protected a_2() {
        super(null);
    }

}

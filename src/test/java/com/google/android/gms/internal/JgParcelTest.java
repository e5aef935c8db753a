/*
 * Round-trips one jg$a through a Parcel under Robolectric and expects the five constructor
 * arguments back from the read copy's accessors.
 */
package com.google.android.gms.internal;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JgParcelTest {

	@Test
	public void aParcelRoundTripKeepsTheFiveFields() {
		Parcel parcel = Parcel.obtain();
		new jg$a(3, "name", Arrays.asList("x", "y"), 7, "tag").writeToParcel(parcel, 0);
		// Writing leaves the position at the end and reading starts from it, so it is rewound
		// first.
		parcel.setDataPosition(0);
		jg$a read = jg$a.CREATOR.createFromParcel(parcel);
		assertEquals(3, read.e());
		assertEquals("name", read.a());
		assertEquals(Arrays.asList("x", "y"), read.d());
		assertEquals(7, read.b());
		assertEquals("tag", read.c());
	}
}

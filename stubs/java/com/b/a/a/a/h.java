package com.b.a.a.a;

/** Billing service stand-in: a product's details. */
public final class h {
	/** price text */
	public final String g;

	h(String price) {
		g = price;
	}
}

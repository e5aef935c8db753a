package com.b.a.a.a;

/** Billing service stand-in: the handler that the billing processor reports to. */
public interface e {

	/** billing error */
	void A_();

	/** billing ready */
	void c();

	/** product bought */
	void z_();
}

package com.google.android.gms.ads;

/** Ad service stand-in: a banner height in dp. */
public final class d {
	/** banner */
	public static final d a = new d(50);
	/** large banner */
	public static final d g = new d(100);

	public final int height;

	private d(int height) {
		this.height = height;
	}
}

package com.google.android.gms.ads;

/** Ad service stand-in: a banner size in dp. */
public final class d {
	/** banner */
	public static final d a = new d(320, 50);
	/** large banner */
	public static final d g = new d(320, 100);

	public final int width;
	public final int height;

	private d(int width, int height) {
		this.width = width;
		this.height = height;
	}
}

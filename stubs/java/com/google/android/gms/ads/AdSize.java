package com.google.android.gms.ads;

/** Ad service stand-in: a banner height in dp. */
public final class AdSize {
	public static final AdSize BANNER = new AdSize(50);
	/**
	 * Fixed at 50 here; the real smart banner's height varies with screen height.
	 */
	public static final AdSize SMART_BANNER = new AdSize(50);

	public final int height;

	private AdSize(int height) {
		this.height = height;
	}
}

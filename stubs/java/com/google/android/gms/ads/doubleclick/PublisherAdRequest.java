package com.google.android.gms.ads.doubleclick;

/** Ad service stand-in: an ad request. */
public final class PublisherAdRequest {

	public static final class Builder {

		public final PublisherAdRequest build() {
			return new PublisherAdRequest();
		}
	}
}

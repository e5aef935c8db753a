/*
 * Each instance holds the one banner view it must reveal, so onAdLoaded needs no lookup; a failed
 * load goes to the inherited AdListener method and leaves the view's visibility as it was.
 */
package com.nordezo.frontpageslib;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/** Shows the main screen's banner once an ad has loaded; a failed load keeps it hidden. */
final class BannerAdListener extends AdListener {

	final HorizontalPagerActivity activity;
	final Context context;
	final PublisherAdView adView;

	BannerAdListener(HorizontalPagerActivity activity, Context context, PublisherAdView adView) {
		this.activity = activity;
		this.context = context;
		this.adView = adView;
	}

	@Override
	public final void onAdLoaded() {
		adView.setVisibility(View.VISIBLE);
	}
}

/*
 * Uses GONE rather than INVISIBLE on failure, so a failed banner gives up its layout space; each
 * instance holds the one banner view it controls, and FrontpageViewerTest checks both outcomes.
 */
package com.nordezo.frontpageslib;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.doubleclick.PublisherAdView;

/** Shows the viewer's banner when an ad has loaded and hides it when a load failed. */
final class PagerAdListener extends AdListener {

	final PagerActivity activity;
	final Context context;
	final PublisherAdView adView;

	PagerAdListener(PagerActivity activity, Context context, PublisherAdView adView) {
		this.activity = activity;
		this.context = context;
		this.adView = adView;
	}

	@Override
	public final void onAdLoaded() {
		adView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void onAdFailedToLoad(int errorCode) {
		adView.setVisibility(View.GONE);
	}
}

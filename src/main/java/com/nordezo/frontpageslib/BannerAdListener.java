package com.nordezo.frontpageslib;

import android.content.Context;
import android.view.View;

import com.google.android.gms.ads.doubleclick.PublisherAdView;

/** Shows the main screen's banner once an ad has loaded; a failed load keeps it hidden. */
final class BannerAdListener extends com.google.android.gms.ads.a {

	final HorizontalPagerActivity activity;
	final Context context;
	final PublisherAdView adView;

	BannerAdListener(HorizontalPagerActivity activity, Context context, PublisherAdView adView) {
		this.activity = activity;
		this.context = context;
		this.adView = adView;
	}

	@Override
	public final void a() {
		adView.setVisibility(View.VISIBLE);
	}
}

package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdSize;

/**
 * Ad service stand-in: a solid strip with the word "Ad". A load with an ad unit reports loaded to
 * its listener on the main thread, one without reports a failure; no ad is fetched.
 */
public class PublisherAdView extends TextView {
	private String adUnitId;
	private AdListener listener;

	public PublisherAdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(0xff, 0xc1, 0x07));
	}

	public final void setAdSizes(AdSize size) {
		setHeight((int) (size.height * getResources().getDisplayMetrics().density));
	}

	public final void setAdUnitId(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	public final void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public final void loadAd(PublisherAdRequest request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) return;
				// Only the ad unit is checked, and a missing one gives a failure callback; the
				// real view throws IllegalStateException from loadAd when the ad size or ad unit
				// is unset.
				if (adUnitId == null || adUnitId.isEmpty()) listener.onAdFailedToLoad(1);
				else listener.onAdLoaded();
			}
		});
	}

	public final void destroy() {
		listener = null;
	}

	public final void pause() {
	}

	public final void resume() {
	}
}

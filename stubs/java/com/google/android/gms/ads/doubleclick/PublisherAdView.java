package com.google.android.gms.ads.doubleclick;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.google.android.gms.ads.d;

/**
 * Ad service stand-in: a solid strip with the word "Ad". A load with an ad unit reports loaded to
 * its listener on the main thread, one without reports a failure; no ad is fetched.
 */
public class PublisherAdView extends TextView {
	private String adUnitId;
	private com.google.android.gms.ads.a listener;

	public PublisherAdView(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.rgb(0xff, 0xc1, 0x07));
	}

	/** setAdSizes */
	public final void a(d size) {
		setHeight((int) (size.height * getResources().getDisplayMetrics().density));
	}

	/** setAdUnitId */
	public final void a(String adUnitId) {
		this.adUnitId = adUnitId;
	}

	/** setAdListener */
	public final void a(com.google.android.gms.ads.a listener) {
		this.listener = listener;
	}

	/** loadAd */
	public final void a(b request) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (listener == null) return;
				if (adUnitId == null || adUnitId.isEmpty()) listener.a(1);
				else listener.a();
			}
		});
	}

	/** destroy */
	public final void a() {
		listener = null;
	}

	/** pause */
	public final void b() {
	}

	/** resume */
	public final void c() {
	}
}

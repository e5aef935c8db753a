package com.b.a.a.a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Billing service stand-in. It answers unpaid: nothing is owned, listed or paid unless a test's
 * own call put it in owned, prices or paid.
 */
public final class c {
	/** products that a test set owned */
	public static final Set<String> owned = new HashSet<String>();
	/** products that a test listed, with their price text */
	public static final Map<String, String> prices = new HashMap<String, String>();
	/** products whose purchase a test lets go through */
	public static final Set<String> paid = new HashSet<String>();

	private final e handler;

	public c(Context context, String licenseKey, final e handler) {
		this.handler = handler;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				handler.c();
			}
		});
	}

	/** purchase */
	public final void a(Activity activity, String productId) {
		if (paid.contains(productId)) {
			owned.add(productId);
			handler.z_();
		} else {
			handler.A_();
		}
	}

	/** isPurchased */
	public final boolean b(String productId) {
		return owned.contains(productId);
	}

	/** getPurchaseListingDetails */
	public final h c(String productId) {
		return prices.containsKey(productId) ? new h(prices.get(productId)) : null;
	}

	/** release */
	public final void c() {
	}

	/** handleActivityResult */
	public final boolean a(int requestCode, int resultCode, Intent data) {
		return false;
	}
}

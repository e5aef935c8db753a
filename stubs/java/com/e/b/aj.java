package com.e.b;

import android.content.Context;

import com.squareup.picasso.Picasso;

/** Shrunk name of Picasso: hands on to com.squareup.picasso.Picasso. */
public class aj {
	private final Picasso picasso;

	aj(Picasso picasso) {
		this.picasso = picasso;
	}

	/** with */
	public static aj a(Context context) {
		return new aj(Picasso.with(context));
	}

	/** load */
	public final ba a(String url) {
		return new ba(picasso.load(url));
	}
}

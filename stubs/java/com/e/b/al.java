package com.e.b;

import android.content.Context;

import com.squareup.picasso.Downloader;
import com.squareup.picasso.Picasso;

/** Shrunk name of Picasso's builder: hands on to com.squareup.picasso.Picasso.Builder. */
public class al {
	private final Picasso.Builder builder;

	public al(Context context) {
		builder = new Picasso.Builder(context);
	}

	/** downloader */
	public final al a(Downloader downloader) {
		builder.downloader(downloader);
		return this;
	}

	/** build */
	public final aj a() {
		return new aj(builder.build());
	}
}

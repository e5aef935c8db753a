package com.e.b;

import com.squareup.okhttp.OkHttpClient;
import com.squareup.picasso.OkHttpDownloader;

/** Shrunk name of Picasso's OkHttp downloader: hands on to com.squareup.picasso.OkHttpDownloader. */
public class ai extends OkHttpDownloader {

	public ai(OkHttpClient client) {
		super(client);
	}
}

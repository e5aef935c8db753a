package com.e.a;

import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.OkHttpClient;

import java.util.List;

/** Shrunk name of the OkHttp 2 client: hands on to com.squareup.okhttp.OkHttpClient. */
public class ae extends OkHttpClient {

	/** interceptors */
	public final List<Interceptor> u() {
		return interceptors();
	}
}

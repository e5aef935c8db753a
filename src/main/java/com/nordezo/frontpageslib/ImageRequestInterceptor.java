/*
 * As an OkHttp interceptor it passes on a copy of each request with a Basic Authorization header
 * built from AppConfig's credentials, read on every call, so changed credentials apply to the next
 * request.
 */
package com.nordezo.frontpageslib;

import android.content.Context;

import com.squareup.okhttp.Credentials;
import com.squareup.okhttp.Interceptor;
import com.squareup.okhttp.Response;

import java.io.IOException;

/** Sends the feed's Basic credentials with each of the widget's image requests. */
final class ImageRequestInterceptor implements Interceptor {

    final Context context;

    ImageRequestInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public final Response intercept(Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder()
                .header("Authorization", Credentials.basic(AppConfig.username, AppConfig.password)).build());
    }
}

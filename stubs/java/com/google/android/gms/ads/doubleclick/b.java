package com.google.android.gms.ads.doubleclick;

/** Ad service stand-in: an ad request. */
public final class b {
}

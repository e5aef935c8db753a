package com.google.android.gms.common.internal.safeparcel;

import android.os.Parcelable;

/** Stand-in for the play-services marker of a Parcelable that writes itself safely. */
public interface SafeParcelable extends Parcelable {
}

package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Stand-in for the play-services parcel creator of jg$a: writes and reads its five fields. */
public final class qb implements Parcelable.Creator<jg$a> {

	static void a(jg$a value, Parcel parcel) {
		parcel.writeInt(value.e());
		parcel.writeString(value.a());
		parcel.writeStringList(value.d());
		parcel.writeInt(value.b());
		parcel.writeString(value.c());
	}

	@Override
	public jg$a createFromParcel(Parcel parcel) {
		return new jg$a(parcel.readInt(), parcel.readString(), parcel.createStringArrayList(), parcel.readInt(),
				parcel.readString());
	}

	@Override
	public jg$a[] newArray(int size) {
		return new jg$a[size];
	}
}

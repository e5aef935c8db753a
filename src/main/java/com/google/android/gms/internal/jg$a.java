/*
 * Holds a read-only parcelable record of two ints, two strings and a string list, and hands Parcel
 * writing to a static method on the CREATOR's class.
 */
package com.google.android.gms.internal;

import android.os.Parcel;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

import java.util.ArrayList;
import java.util.List;

public final class jg$a implements SafeParcelable {
    public static final qb CREATOR;
    private final int a;
    private final String b;
    private final List<String> c;
    private final int d;
    private final String e;
    
    jg$a(final int version, final String name, final List<String> list, final int count, final String tag) {
        // Copies the caller's list so its later edits cannot change this record; a null list
        // throws a NullPointerException at addAll.
        this.c = new ArrayList<String>();
        this.a = version;
        this.b = name;
        this.c.addAll(list);
        this.d = count;
        this.e = tag;
    }
    
    public final String a() {
        return this.b;
    }
    
    public final int b() {
        return this.d;
    }
    
    public final String c() {
        return this.e;
    }
    
    public final List<String> d() {
        // Returns a fresh copy, so callers cannot change the stored list.
        return new ArrayList<String>(this.c);
    }
    
    @Override
    public final int describeContents() {
        // Zero means the record has no file descriptors to report.
        return 0;
    }
    
    public final int e() {
        return this.a;
    }
    
    @Override
    public final void writeToParcel(final Parcel parcel, final int flags) {
        qb.a(this, parcel);
    }
    
    static {
        // Android's Parcelable contract needs this static CREATOR field; it is set once when the
        // class loads.
        CREATOR = new qb();
    }
}

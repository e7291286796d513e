/*
 * Stand-in for Play services' base of its parcelable records: a Parcelable with no special
 * contents.
 */
package com.google.android.gms.common.internal.a;

import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}

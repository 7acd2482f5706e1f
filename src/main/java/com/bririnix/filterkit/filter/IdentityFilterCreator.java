/*
 * Parcelable creator that rebuilds an `IdentityFilter` from a parcel and allocates
 * `IdentityFilter` arrays.
 */
package com.bririnix.filterkit.filter;

import android.os.Parcel;
import android.os.Parcelable;

final class IdentityFilterCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new IdentityFilter[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new IdentityFilter(in);
    }
}

/*
 * Parcelable creator that rebuilds an `IgFilterGroup` from a parcel and allocates `IgFilterGroup`
 * arrays.
 */
package com.bririnix.filterkit.filter;

import android.os.Parcel;
import android.os.Parcelable;

final class IgFilterGroupCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new IgFilterGroup[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new IgFilterGroup(in);
    }
}

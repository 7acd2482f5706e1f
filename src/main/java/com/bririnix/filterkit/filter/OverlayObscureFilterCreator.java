/*
 * Parcelable creator that rebuilds an `OverlayObscureFilter` from a parcel and allocates
 * `OverlayObscureFilter` arrays.
 */
package com.bririnix.filterkit.filter;

import android.os.Parcel;
import android.os.Parcelable;

final class OverlayObscureFilterCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(int size) {
        return new OverlayObscureFilter[size];
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        return new OverlayObscureFilter(in);
    }
}

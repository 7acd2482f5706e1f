/*
 * Parcelable.Creator registered for RegionTrackingFilter; newArray allocates a typed
 * RegionTrackingFilter array of the requested length.
 */
package com.bririnix.filterkit.filter;

import android.os.Parcel;
import android.os.Parcelable;

final class RegionTrackingFilterCreator implements Parcelable.Creator {
    RegionTrackingFilterCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return null;
    }

    @Override
    public final Object[] newArray(int size) {
        return new RegionTrackingFilter[size];
    }
}

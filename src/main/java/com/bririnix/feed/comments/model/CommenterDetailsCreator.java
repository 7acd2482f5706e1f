/*
 * Recreates ParcelableCommenterDetails objects from a Parcel and builds typed arrays of them, as
 * Android's Parcelable.Creator contract requires.
 */
package com.bririnix.feed.comments.model;

import android.os.Parcel;
import android.os.Parcelable;

final class CommenterDetailsCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new ParcelableCommenterDetails(parcel);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ParcelableCommenterDetails[i];
    }
}

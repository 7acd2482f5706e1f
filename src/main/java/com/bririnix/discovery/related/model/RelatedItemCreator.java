/*
 * Rebuilds RelatedItem objects from a Parcel for RelatedItem.CREATOR and makes RelatedItem arrays
 * of the requested size for the Parcelable framework.
 */
package com.bririnix.discovery.related.model;

import android.os.Parcel;
import android.os.Parcelable;

final class RelatedItemCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new RelatedItem(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new RelatedItem[size];
    }
}

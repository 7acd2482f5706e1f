/*
 * Parcelable.Creator that rebuilds a TextureAsset through its Parcel constructor and allocates
 * typed TextureAsset arrays of the requested length.
 */
package com.bririnix.filterkit.filter;

import android.os.Parcel;
import android.os.Parcelable;

final class TextureAssetCreator implements Parcelable.Creator {
    TextureAssetCreator() {
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new TextureAsset(parcel);
    }

    @Override
    public final Object[] newArray(int size) {
        return new TextureAsset[size];
    }
}

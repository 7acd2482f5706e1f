package com.bririnix.filterkit.filter;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A texture a filter's shader samples besides its input: its kind (the sampler it feeds) and the
 * path of its image.
 */
public class TextureAsset implements Parcelable {
    public static final Parcelable.Creator<TextureAsset> CREATOR = new TextureAssetCreator();

    public final String type;
    public final String path;

    public TextureAsset(String type, String path) {
        this.type = type;
        this.path = path;
    }

    public TextureAsset(Parcel parcel) {
        this.type = parcel.readString();
        this.path = parcel.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(type);
        dest.writeString(path);
    }
}

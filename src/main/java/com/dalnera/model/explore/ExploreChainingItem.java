/*
 * Carries the post an Explore chaining feed starts from between Android components as a
 * Parcelable. writeToParcel writes the four fields in declaration order, and CREATOR reads them
 * back in that same order through the constructor. Adding or moving a field means changing both
 * sides together.
 */
package com.dalnera.model.explore;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The post that an Explore chaining feed continues from: its id, media type value, author and
 * the Explore source it was found in.
 */
public class ExploreChainingItem implements Parcelable {
    public final String mediaId;
    public final int mediaType;
    public final String authorId;
    public final String exploreSource;

    public ExploreChainingItem(String mediaId, int mediaType, String authorId, String exploreSource) {
        this.mediaId = mediaId;
        this.mediaType = mediaType;
        this.authorId = authorId;
        this.exploreSource = exploreSource;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.mediaId);
        out.writeInt(this.mediaType);
        out.writeString(this.authorId);
        out.writeString(this.exploreSource);
    }

    public static final Parcelable.Creator<ExploreChainingItem> CREATOR = new Parcelable.Creator<ExploreChainingItem>() {
        @Override
        public ExploreChainingItem createFromParcel(Parcel in) {
            // Java evaluates these arguments left to right, so the reads follow the order of
            // writeToParcel; swapping two of them would put one string's value into the other
            // field.
            return new ExploreChainingItem(in.readString(), in.readInt(), in.readString(), in.readString());
        }

        @Override
        public ExploreChainingItem[] newArray(int size) {
            return new ExploreChainingItem[size];
        }
    };
}

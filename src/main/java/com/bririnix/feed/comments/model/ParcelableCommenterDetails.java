/*
 * Writes a commenter into a Parcel and reads it back. writeToParcel and the Parcel constructor
 * must keep the same field order and types, because a Parcel carries no field names. Booleans
 * travel as ints: 1 for true, and any non-zero value reads back as true.
 */
package com.bririnix.feed.comments.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A commenter as handed to the commenter picker in a Bundle: the account's numeric id, names,
 * picture and its private and verified flags.
 */
public final class ParcelableCommenterDetails implements Parcelable {
    /**
     * The platform finds this field by name to rebuild instances from a Parcel.
     */
    public static final Parcelable.Creator CREATOR = new CommenterDetailsCreator();

    public final double id;
    public final String username;
    public final String fullName;
    public final String profilePicUrl;
    public final String profilePicId;
    public final boolean isPrivate;
    public final boolean isVerified;

    public ParcelableCommenterDetails(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes.
        this.id = parcel.readDouble();
        this.username = parcel.readString();
        this.fullName = parcel.readString();
        this.profilePicUrl = parcel.readString();
        this.profilePicId = parcel.readString();
        this.isPrivate = parcel.readInt() != 0;
        this.isVerified = parcel.readInt() != 0;
    }

    @Override
    public int describeContents() {
        // No file descriptors are among the contents.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeDouble(this.id);
        parcel.writeString(this.username);
        parcel.writeString(this.fullName);
        parcel.writeString(this.profilePicUrl);
        parcel.writeString(this.profilePicId);
        parcel.writeInt(this.isPrivate ? 1 : 0);
        parcel.writeInt(this.isVerified ? 1 : 0);
    }
}

/*
 * Holds a sponsor's id, username and display name, built from a User or restored from a Parcel.
 */
package com.bririnix.pendingmedia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnera.user.account.User;

/**
 * The business partner a branded post or story is tagged with. It is parcelled to the story's
 * more options screen and back.
 */
public class BrandedContentTag implements Parcelable {
    public static final Creator<BrandedContentTag> CREATOR = new Creator<BrandedContentTag>() {
        @Override
        public BrandedContentTag createFromParcel(Parcel in) {
            // Reads the strings in the order writeToParcel writes them; changing one order without
            // the other swaps the fields.
            BrandedContentTag tag = new BrandedContentTag();
            tag.userId = in.readString();
            tag.username = in.readString();
            tag.name = in.readString();
            return tag;
        }

        @Override
        public BrandedContentTag[] newArray(int size) {
            return new BrandedContentTag[size];
        }
    };

    public String userId;
    public String username;
    public String name;

    public BrandedContentTag() {
    }

    public BrandedContentTag(User sponsor) {
        this.userId = sponsor.id;
        this.username = sponsor.username;
        // The name falls back to the username when the full name is null or empty, e.g. fullName
        // "" and username "acme" give name "acme".
        this.name = sponsor.fullName != null && !sponsor.fullName.isEmpty() ? sponsor.fullName : sponsor.username;
    }

    @Override
    public int describeContents() {
        // The parcel holds only strings and no file descriptors, so no content flags are set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.userId);
        out.writeString(this.username);
        out.writeString(this.name);
    }
}

package com.dalnera.model.hashtag;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A hashtag as the server describes it: its id and name, how many posts use it, its picture, and
 * whether the viewer may follow it and does. It travels in fragment arguments as a Parcelable.
 * isRecent marks local autocomplete matches and is not parcelled or stored.
 */
public class Hashtag implements Parcelable {
    public String id;
    public String name;
    public int mediaCount;
    public String profilePicUrl;
    public boolean allowFollowing;
    public boolean following;
    public boolean recommended;
    public boolean isRecent;

    public Hashtag() {
    }

    public Hashtag(String name) {
        this.name = name;
    }

    public Hashtag(String id, String name) {
        this.id = id;
        this.name = name;
    }

    protected Hashtag(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.mediaCount = in.readInt();
        this.profilePicUrl = in.readString();
        this.allowFollowing = in.readInt() != 0;
        this.following = in.readInt() != 0;
        this.recommended = in.readInt() != 0;
    }

    public final void setFollowState(FollowState state) {
        this.following = state == FollowState.Following;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.name);
        out.writeInt(this.mediaCount);
        out.writeString(this.profilePicUrl);
        out.writeInt(this.allowFollowing ? 1 : 0);
        out.writeInt(this.following ? 1 : 0);
        out.writeInt(this.recommended ? 1 : 0);
    }

    /** Hashtags are the same tag when their names are (a recent match and the server's). */
    @Override
    public boolean equals(Object o) {
        return o instanceof Hashtag && java.util.Objects.equals(this.name, ((Hashtag) o).name);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hashCode(this.name);
    }

    public static final Parcelable.Creator<Hashtag> CREATOR = new Parcelable.Creator<Hashtag>() {
        @Override
        public Hashtag createFromParcel(Parcel in) {
            return new Hashtag(in);
        }

        @Override
        public Hashtag[] newArray(int size) {
            return new Hashtag[size];
        }
    };
}

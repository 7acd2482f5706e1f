/*
 * Carries a post's id and a share image between Android components as a Parcelable, writing and
 * reading the two strings in the same order.
 */
package com.dalnera.model.sharelater;

import android.os.Parcel;
import android.os.Parcelable;

import com.bririnix.feed.items.FeedItem;

/**
 * A post the user chose to share to other apps later: its id and the image shown while sharing.
 */
public class ShareLaterMedia implements Parcelable {
    public final String mediaId;
    public final String imageUrl;

    /**
     * Only the feed item's id is kept, not the item itself.
     */
    public ShareLaterMedia(FeedItem feedItem, String imageUrl) {
        this.mediaId = feedItem.id;
        this.imageUrl = imageUrl;
    }

    /**
     * Reads in the order writeToParcel writes, mediaId then imageUrl; swapping either side would
     * mix up the two fields.
     */
    protected ShareLaterMedia(Parcel in) {
        this.mediaId = in.readString();
        this.imageUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.mediaId);
        out.writeString(this.imageUrl);
    }

    public static final Parcelable.Creator<ShareLaterMedia> CREATOR = new Parcelable.Creator<ShareLaterMedia>() {
        @Override
        public ShareLaterMedia createFromParcel(Parcel in) {
            return new ShareLaterMedia(in);
        }

        @Override
        public ShareLaterMedia[] newArray(int size) {
            return new ShareLaterMedia[size];
        }
    };
}

package com.bririnix.save.model;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.MediaStore;

/**
 * A collection of saved posts: its id, its name and the post whose image is its cover. Handed to
 * the collection screens as a Parcelable (the cover travels by id, through the MediaStore).
 */
public class SavedCollection implements Parcelable {
    public static final Parcelable.Creator<SavedCollection> CREATOR = new Parcelable.Creator<SavedCollection>() {
        @Override
        public SavedCollection createFromParcel(Parcel parcel) {
            SavedCollection collection = new SavedCollection(parcel.readString());
            collection.id = parcel.readString();
            String coverId = parcel.readString();
            collection.coverMedia = coverId != null ? MediaStore.getInstance().getMedia(coverId) : null;
            return collection;
        }

        @Override
        public SavedCollection[] newArray(int size) {
            return new SavedCollection[size];
        }
    };

    public String id;
    public String name;
    public FeedItem coverMedia;

    public SavedCollection() {
    }

    public SavedCollection(String name) {
        this.name = name;
    }

    /**
     * Takes the id, name and cover of another copy of the collection (the server's answer).
     */
    public void copyFrom(SavedCollection other) {
        this.id = other.id;
        this.name = other.name;
        this.coverMedia = other.coverMedia;
    }

    /** copyFrom under the name the collection feed calls when the collection changed. */
    public void update(SavedCollection other) {
        copyFrom(other);
    }

    public String getCoverImageUrl(Context context) {
        return this.coverMedia != null ? this.coverMedia.getImage(context).url : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeString(this.id);
        parcel.writeString(this.coverMedia != null ? this.coverMedia.id : null);
    }
}

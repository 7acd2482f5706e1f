package com.dalnera.model.reelpresharemediainfo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnera.model.mediatype.MediaType;

import java.util.List;

/**
 * What is known about a story before it is shared, handed to the recipient picker so that it can
 * ask the server who may want it: how it was captured, its type and caption, and the people,
 * hashtags, places and stickers on it.
 */
public class ReelPreShareMediaInfo implements Parcelable {
    public String captureMode;
    public MediaType mediaType;
    public String caption;
    public List<String> mentions;
    public List<String> hashtags;
    public List<String> locations;
    public List<String> stickers;

    public ReelPreShareMediaInfo() {
    }

    protected ReelPreShareMediaInfo(Parcel in) {
        this.captureMode = in.readString();
        String type = in.readString();
        this.mediaType = type != null ? MediaType.valueOf(type) : null;
        this.caption = in.readString();
        this.mentions = in.createStringArrayList();
        this.hashtags = in.createStringArrayList();
        this.locations = in.createStringArrayList();
        this.stickers = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.captureMode);
        out.writeString(this.mediaType != null ? this.mediaType.name() : null);
        out.writeString(this.caption);
        out.writeStringList(this.mentions);
        out.writeStringList(this.hashtags);
        out.writeStringList(this.locations);
        out.writeStringList(this.stickers);
    }

    public static final Parcelable.Creator<ReelPreShareMediaInfo> CREATOR = new Parcelable.Creator<ReelPreShareMediaInfo>() {
        @Override
        public ReelPreShareMediaInfo createFromParcel(Parcel in) {
            return new ReelPreShareMediaInfo(in);
        }

        @Override
        public ReelPreShareMediaInfo[] newArray(int size) {
            return new ReelPreShareMediaInfo[size];
        }
    };
}

package com.bririnix.video.videocall.intf;

import android.os.Parcel;
import android.os.Parcelable;

/** Where a video call was started from (a push, an in-app notification, a thread, a ring). */
public final class VideoCallSource implements Parcelable {
    public static final Parcelable.Creator CREATOR = new VideoCallSourceCreator();

    public final VideoCallEntryPoint entryPoint;

    public VideoCallSource(VideoCallEntryPoint entryPoint) {
        this.entryPoint = entryPoint;
    }

    VideoCallSource(Parcel parcel) {
        this.entryPoint = VideoCallEntryPoint.fromKey(parcel.readString());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.entryPoint.key);
    }
}

package com.dalnera.exoplayer.ipc;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video source as it travels to the player service: its kind, video id, URI, optional DASH
 * manifest and, for a file on this device, its local path.
 */
public final class ParcelableVideoSource implements Parcelable {
    public static final Creator<ParcelableVideoSource> CREATOR = new Creator<ParcelableVideoSource>() {
        @Override
        public ParcelableVideoSource createFromParcel(Parcel in) {
            SourceType type = SourceType.values()[in.readInt()];
            String videoId = in.readString();
            String uri = in.readString();
            return new ParcelableVideoSource(type, videoId, uri == null ? null : Uri.parse(uri), in.readString(),
                    in.readString());
        }

        @Override
        public ParcelableVideoSource[] newArray(int size) {
            return new ParcelableVideoSource[size];
        }
    };

    public final SourceType type;
    /** The same kind, under the names other callers read. */
    public final SourceType sourceType;
    public final SourceType a;
    public final String videoId;
    public final Uri uri;
    public final String manifest;
    public final String localPath;

    public ParcelableVideoSource(SourceType type, String videoId, Uri uri, String manifest, String localPath) {
        this.type = type;
        this.sourceType = type;
        this.a = type;
        this.videoId = videoId;
        this.uri = uri;
        this.manifest = manifest;
        this.localPath = localPath;
    }

    /**
     * The source of a URI: live when isLive, a DASH video when a manifest is given, a rendered
     * local file for a file URI, else a progressive download.
     */
    public static ParcelableVideoSource a(Uri uri, String videoId, boolean isLive, String manifest) {
        boolean local = uri != null && (uri.getScheme() == null || "file".equals(uri.getScheme()));
        SourceType type = isLive ? SourceType.Live
                : manifest != null ? SourceType.DashVod
                : local ? SourceType.LocallyRendered : SourceType.Progressive;
        return new ParcelableVideoSource(type, videoId, uri, manifest, local ? uri.getPath() : null);
    }

    /** The source's key: the video id, or the URI when there is none. */
    public String a() {
        return this.videoId != null ? this.videoId : String.valueOf(this.uri);
    }

    public Uri getUri() {
        return this.uri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(this.type.ordinal());
        out.writeString(this.videoId);
        out.writeString(this.uri == null ? null : this.uri.toString());
        out.writeString(this.manifest);
        out.writeString(this.localPath);
    }
}

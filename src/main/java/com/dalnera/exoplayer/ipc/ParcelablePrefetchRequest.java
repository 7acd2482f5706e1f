/*
 * Carries one prefetch request across the process boundary. writeToParcel and CREATOR must write
 * and read the same fields in the same order: a presence int, then the source's own fields, then
 * maxBytes.
 */
package com.dalnera.exoplayer.ipc;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request to the player service to load the start of a video ahead of playback: the source
 * and how many bytes of it to fetch.
 */
public final class ParcelablePrefetchRequest implements Parcelable {
    public static final Creator<ParcelablePrefetchRequest> CREATOR = new Creator<ParcelablePrefetchRequest>() {
        @Override
        public ParcelablePrefetchRequest createFromParcel(Parcel in) {
            // A 0 flag means no source was written, so none of the source's fields are read and
            // source stays null.
            ParcelableVideoSource source = in.readInt() != 0 ? ParcelableVideoSource.CREATOR.createFromParcel(in) : null;
            return new ParcelablePrefetchRequest(source, in.readLong());
        }

        @Override
        public ParcelablePrefetchRequest[] newArray(int size) {
            return new ParcelablePrefetchRequest[size];
        }
    };

    public final ParcelableVideoSource source;
    public final long maxBytes;

    public ParcelablePrefetchRequest(ParcelableVideoSource source, long maxBytes) {
        this.source = source;
        this.maxBytes = maxBytes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        if (this.source != null) {
            out.writeInt(1);
            this.source.writeToParcel(out, flags);
        } else {
            out.writeInt(0);
        }
        // maxBytes is written last, after the source's variable-length fields, to match the
        // readLong that createFromParcel makes once the source is read.
        out.writeLong(this.maxBytes);
    }
}

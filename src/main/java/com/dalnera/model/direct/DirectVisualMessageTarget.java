package com.dalnera.model.direct;

import android.os.Parcel;
import android.os.Parcelable;

import com.bririnix.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;
import java.util.List;

/**
 * Where a visual message (a photo or video sent from the camera) goes: a thread by its id, or,
 * without one, the thread of these recipients, which is created as a draft when missing. Pending
 * media keeps these as its story targets, and the recipient picker hands them back parcelled.
 */
public class DirectVisualMessageTarget implements Parcelable {
    public final List<PendingRecipient> recipients;
    public final String threadId;
    public final String threadTitle;
    public final boolean muted;
    public final boolean isGroup;

    public DirectVisualMessageTarget(List<PendingRecipient> recipients, String threadId, String threadTitle, boolean muted) {
        this.recipients = recipients != null ? new ArrayList<>(recipients) : new ArrayList<PendingRecipient>();
        this.threadId = threadId;
        this.threadTitle = threadTitle;
        this.muted = muted;
        this.isGroup = this.recipients.size() > 1;
    }

    /** The recipients' sorted ids, the key of a target that has no thread id. */
    public final List<String> getRecipientIds() {
        return DirectThreadKey.toRecipientIds(this.recipients);
    }

    /** The share target for the same thread or recipients, named by the thread title. */
    public final DirectShareTarget toShareTarget() {
        DirectThreadKey key = this.threadId != null ? new DirectThreadKey(this.threadId, this.recipients) : null;
        return new DirectShareTarget(this.recipients, key, this.threadTitle, !this.isGroup);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(this.recipients);
        out.writeString(this.threadId);
        out.writeString(this.threadTitle);
        out.writeInt(this.muted ? 1 : 0);
    }

    public static final Parcelable.Creator<DirectVisualMessageTarget> CREATOR = new Parcelable.Creator<DirectVisualMessageTarget>() {
        @Override
        public DirectVisualMessageTarget createFromParcel(Parcel in) {
            List<PendingRecipient> recipients = new ArrayList<>();
            in.readList(recipients, PendingRecipient.class.getClassLoader());
            return new DirectVisualMessageTarget(recipients, in.readString(), in.readString(), in.readInt() != 0);
        }

        @Override
        public DirectVisualMessageTarget[] newArray(int size) {
            return new DirectVisualMessageTarget[size];
        }
    };
}

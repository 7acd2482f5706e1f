package com.dalnera.model.direct;

import android.os.Parcel;
import android.os.Parcelable;

import com.bririnix.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * Identifies a direct thread: by its server id once it has one, and by the sorted ids of its
 * recipients, which is all a draft thread has. Two keys are equal when their thread ids are, or,
 * lacking ids, when their recipients are. Keys sort by thread id, drafts last.
 */
public final class DirectThreadKey implements Comparable<DirectThreadKey>, Parcelable {
    public final String threadId;
    /** The same as threadId, under the name some callers read. */
    public final String id;
    public final List<String> recipientIds;

    public DirectThreadKey(String threadId) {
        this.threadId = threadId;
        this.id = threadId;
        this.recipientIds = null;
    }

    public DirectThreadKey(String threadId, Collection<PendingRecipient> recipients) {
        this.threadId = threadId;
        this.id = threadId;
        this.recipientIds = recipients == null ? null : toRecipientIds(recipients);
    }

    private DirectThreadKey(String threadId, List<String> recipientIds) {
        this.threadId = threadId;
        this.id = threadId;
        this.recipientIds = recipientIds;
    }

    /** Rebuilds a key from stored parts. */
    static DirectThreadKey fromParts(String threadId, List<String> recipientIds) {
        return new DirectThreadKey(threadId, recipientIds);
    }

    /** The recipients' ids, sorted, so that the same people in any order give equal lists. */
    public static List<String> toRecipientIds(Collection<PendingRecipient> recipients) {
        List<String> ids = new ArrayList<>(recipients.size());
        for (PendingRecipient recipient : recipients) {
            ids.add(recipient.id);
        }
        Collections.sort(ids);
        return ids;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DirectThreadKey)) {
            return false;
        }
        DirectThreadKey key = (DirectThreadKey) other;
        if (this.threadId != null || key.threadId != null) {
            return this.threadId != null && this.threadId.equals(key.threadId);
        }
        return this.recipientIds != null && this.recipientIds.equals(key.recipientIds);
    }

    @Override
    public int hashCode() {
        if (this.threadId != null) {
            return this.threadId.hashCode();
        }
        return this.recipientIds != null ? this.recipientIds.hashCode() : 0;
    }

    @Override
    public int compareTo(DirectThreadKey other) {
        if (this.threadId != null && other.threadId != null) {
            return this.threadId.compareTo(other.threadId);
        }
        if (this.threadId != null) {
            return -1;
        }
        if (other.threadId != null) {
            return 1;
        }
        return String.valueOf(this.recipientIds).compareTo(String.valueOf(other.recipientIds));
    }

    @Override
    public String toString() {
        return this.threadId != null ? this.threadId : String.valueOf(this.recipientIds);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.threadId);
        out.writeStringList(this.recipientIds);
    }

    public static final Parcelable.Creator<DirectThreadKey> CREATOR = new Parcelable.Creator<DirectThreadKey>() {
        @Override
        public DirectThreadKey createFromParcel(Parcel in) {
            return fromParts(in.readString(), in.createStringArrayList());
        }

        @Override
        public DirectThreadKey[] newArray(int size) {
            return new DirectThreadKey[size];
        }
    };
}

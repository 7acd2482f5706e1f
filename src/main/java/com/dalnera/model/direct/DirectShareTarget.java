package com.dalnera.model.direct;

import android.os.Parcel;
import android.os.Parcelable;

import com.bririnix.pendingmedia.model.PendingRecipient;

import java.util.ArrayList;
import java.util.List;

/**
 * Someone a post or story can be sent to in direct: one person, or a thread of several, with the
 * name the picker shows. A target with a thread key is an existing thread; one without is reached
 * by its recipients. Targets are equal when their thread keys, or lacking those their recipients,
 * are.
 */
public class DirectShareTarget implements Parcelable {
    public final List<PendingRecipient> recipients;
    public final DirectThreadKey threadKey;
    public final String name;
    public final boolean canonical;

    public DirectShareTarget(List<PendingRecipient> recipients, DirectThreadKey threadKey, String name, boolean canonical) {
        this.recipients = recipients != null ? new ArrayList<>(recipients) : new ArrayList<PendingRecipient>();
        this.threadKey = threadKey;
        this.name = name;
        this.canonical = canonical;
    }

    protected DirectShareTarget(Parcel in) {
        List<PendingRecipient> list = new ArrayList<>();
        in.readList(list, PendingRecipient.class.getClassLoader());
        this.recipients = list;
        this.threadKey = in.readParcelable(DirectThreadKey.class.getClassLoader());
        this.name = in.readString();
        this.canonical = in.readInt() != 0;
    }

    public final boolean isGroup() {
        return this.recipients.size() > 1;
    }

    /** The thread's server id, or null for a target that has no thread yet. */
    public final String getThreadId() {
        return this.threadKey != null ? this.threadKey.threadId : null;
    }

    /** The target that a story or photo sent to it is addressed to. */
    public final DirectVisualMessageTarget getVisualMessageTarget() {
        return new DirectVisualMessageTarget(this.recipients, getThreadId(), this.name, false);
    }

    private DirectThreadKey identity() {
        return this.threadKey != null ? this.threadKey : new DirectThreadKey(null, this.recipients);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DirectShareTarget && identity().equals(((DirectShareTarget) other).identity());
    }

    @Override
    public int hashCode() {
        return identity().hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeList(this.recipients);
        out.writeParcelable(this.threadKey, flags);
        out.writeString(this.name);
        out.writeInt(this.canonical ? 1 : 0);
    }

    public static final Parcelable.Creator<DirectShareTarget> CREATOR = new Parcelable.Creator<DirectShareTarget>() {
        @Override
        public DirectShareTarget createFromParcel(Parcel in) {
            return new DirectShareTarget(in);
        }

        @Override
        public DirectShareTarget[] newArray(int size) {
            return new DirectShareTarget[size];
        }
    };
}

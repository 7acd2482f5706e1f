/*
 * Carries a direct-share recipient between screens as a Parcelable and compares recipients by id
 * alone. The parcel holds six values in a fixed order, and CREATOR and writeToParcel must both
 * follow it.
 */
package com.bririnix.pendingmedia.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.dalnera.user.account.User;

/**
 * A person that a direct share or thread goes to, kept as the few user fields the direct screens
 * show (read by PendingRecipientParser, written back by DirectShareTargetJson).
 */
public class PendingRecipient implements Parcelable {
    /**
     * Reads in exactly the order writeToParcel writes. Changing one without the other shifts every
     * later field.
     */
    public static final Parcelable.Creator<PendingRecipient> CREATOR = new Parcelable.Creator<PendingRecipient>() {
        @Override
        public PendingRecipient createFromParcel(Parcel in) {
            PendingRecipient recipient = new PendingRecipient();
            recipient.id = in.readString();
            recipient.username = in.readString();
            recipient.fullName = in.readString();
            recipient.profilePicUrl = in.readString();
            // verified was written as 1 or 0 from isVerified, so it always comes back non-null.
            recipient.verified = Boolean.valueOf(in.readInt() != 0);
            recipient.blocked = in.readInt() != 0;
            return recipient;
        }

        @Override
        public PendingRecipient[] newArray(int size) {
            return new PendingRecipient[size];
        }
    };

    public String id;
    public String username;
    public String fullName;
    public String profilePicUrl;
    /**
     * Boxed and public, so it can be set to null; isVerified reads null as false.
     */
    public Boolean verified = Boolean.FALSE;
    public boolean blocked;

    public PendingRecipient() {
    }

    /**
     * Copies the user's display fields once, so later changes to the user are not seen here.
     */
    public PendingRecipient(User user) {
        this.id = user.id;
        this.username = user.username;
        this.fullName = user.fullName;
        this.profilePicUrl = user.profilePicUrl;
        this.verified = Boolean.valueOf(user.isVerified());
        this.blocked = user.blocked;
    }

    public boolean isVerified() {
        return this.verified != null && this.verified.booleanValue();
    }

    /**
     * Two recipients with the same id are equal even if their names or pictures differ, and two
     * null ids count as equal. hashCode hashes the same id, so sets and maps dedupe by user.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingRecipient)) {
            return false;
        }
        String otherId = ((PendingRecipient) other).id;
        return this.id == null ? otherId == null : this.id.equals(otherId);
    }

    @Override
    public int hashCode() {
        return this.id == null ? 0 : this.id.hashCode();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.id);
        out.writeString(this.username);
        out.writeString(this.fullName);
        out.writeString(this.profilePicUrl);
        out.writeInt(isVerified() ? 1 : 0);
        out.writeInt(this.blocked ? 1 : 0);
    }
}

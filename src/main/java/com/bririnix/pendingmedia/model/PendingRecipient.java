package com.bririnix.pendingmedia.model;

import com.dalnera.user.account.User;

/**
 * A person that a direct share or thread goes to, kept as the few user fields the direct screens
 * show (read by PendingRecipientParser, written back by DirectShareTargetJson).
 */
public class PendingRecipient {
    public String id;
    public String username;
    public String fullName;
    public String profilePicUrl;
    public Boolean verified = Boolean.FALSE;
    public boolean blocked;

    public PendingRecipient() {
    }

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
}

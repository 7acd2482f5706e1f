/*
 * One row in the invite recipient list: a user, its position, and whether its box is ticked, which
 * the row click listener flips in place.
 */
package com.bririnix.video.live.ui.streaming;

import com.dalnera.model.live.GuestStatus;
import com.dalnera.user.account.User;

public final class RecipientItem {
    
    final int position;
    final User user;
    private final int maxGuests;
    boolean checked;

    public RecipientItem(User user, int position, int maxGuests, boolean checked) {
        this.position = position;
        this.user = user;
        this.maxGuests = maxGuests;
        this.checked = checked;
    }

    /**
     * Eligible only when the user's guest status is exactly ELIGIBLE_GUEST.
     */
    public final boolean isGuestEligible() {
        if (this.user.guestStatus == GuestStatus.ELIGIBLE_GUEST) {
            return true;
        }
        return false;
    }
}

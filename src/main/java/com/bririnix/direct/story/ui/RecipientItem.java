/*
 * Row model for SelectableUserAdapter: the recipient, its display name and subtitle, and a
 * selected flag that SelectableUserClickListener updates after an accepted toggle.
 */
package com.bririnix.direct.story.ui;

import com.bririnix.pendingmedia.model.PendingRecipient;

public final class RecipientItem {
    final PendingRecipient recipient;
    boolean selected;
    final String name;
    final String subtitle;

    public RecipientItem(PendingRecipient recipient, String name, String subtitle, boolean selected) {
        this.recipient = recipient;
        this.selected = selected;
        this.name = name;
        this.subtitle = subtitle;
    }
}

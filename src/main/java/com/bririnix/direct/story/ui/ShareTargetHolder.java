/*
 * Wraps a RecipientRowActions so RecipientRowActions.send can hand it to ViewModesNux.show.
 */
package com.bririnix.direct.story.ui;

public final class ShareTargetHolder {
    public final RecipientRowActions action;

    ShareTargetHolder(RecipientRowActions recipientRowActions) {
        this.action = recipientRowActions;
    }
}

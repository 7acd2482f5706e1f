package com.dalnera.share.facebook;

import com.dalnera.common.events.Event;

/**
 * Posted when the Facebook link of the account changes (linked or unlinked).
 */
public final class FacebookLinkEvent implements Event {
    public final boolean linked;

    public FacebookLinkEvent(boolean linked) {
        this.linked = linked;
    }
}

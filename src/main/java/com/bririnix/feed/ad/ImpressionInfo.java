/*
 * Mutable record of one viewable span: the card's position and its start time, which onResume
 * resets and which is read when the span is logged.
 */
package com.bririnix.feed.ad;

public final class ImpressionInfo {
    final SuggestedInvitesViewableListener owner;
    int position;
    long viewStartTime;

    public ImpressionInfo(SuggestedInvitesViewableListener owner, int position, long viewStartTime) {
        this.owner = owner;
        this.position = position;
        this.viewStartTime = viewStartTime;
    }
}

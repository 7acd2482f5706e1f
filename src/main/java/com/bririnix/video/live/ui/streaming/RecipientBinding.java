/*
 * Holds the invite list adapter and the live broadcast fragment; one instance is shared by every
 * recipient section of that adapter.
 */
package com.bririnix.video.live.ui.streaming;

public final class RecipientBinding {
    public final InviteListAdapter list;
    public LiveBroadcastFragment host;

    RecipientBinding(InviteListAdapter inviteListAdapter, LiveBroadcastFragment liveBroadcastFragment) {
        this.list = inviteListAdapter;
        this.host = liveBroadcastFragment;
    }
}

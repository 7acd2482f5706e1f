/*
 * Clears a fragment's session, view, adapter, button and delegate references. Afterward each of
 * those fields reads null and no longer holds its object from the fragment.
 */
package com.bririnix.video.live.ui.streaming;

public final class IgLiveWithInviteFragmentLifecycleUtil {
    public static void cleanupReferences(LiveBroadcastFragment fragment) {
        fragment.userSession = null;
        fragment.searchBar = null;
        fragment.listView = null;
        fragment.adapter = null;
        fragment.emptyView = null;
        fragment.spinner = null;
        fragment.inviteButton = null;
        fragment.delegate = null;
    }
}

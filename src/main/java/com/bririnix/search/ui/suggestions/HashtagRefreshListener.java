/*
 * Forwards each received broadcast to the host's row listener, passing the host's row states,
 * whatever the intent holds.
 */
package com.bririnix.search.ui.suggestions;

import android.content.Intent;

final class HashtagRefreshListener implements com.dalnera.common.broadcast.BroadcastCallback {
    final HashtagSuggestionsHost host;

    HashtagRefreshListener(HashtagSuggestionsHost hashtagSuggestionsHost) {
        this.host = hashtagSuggestionsHost;
    }

    @Override
    public final void onReceive(Intent intent) {
        this.host.rowListener.updateRows(this.host.rowStates);
    }
}

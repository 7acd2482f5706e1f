package com.bririnix.search.ui.suggestions;

import android.content.Intent;

final class HashtagRefreshListener implements com.dalnera.common.af.a {
    final HashtagSuggestionsHost host;

    HashtagRefreshListener(HashtagSuggestionsHost hashtagSuggestionsHost) {
        this.host = hashtagSuggestionsHost;
    }

    @Override
    public final void a(Intent intent) {
        // The intent's contents are ignored; every broadcast pushes the host's current row states.
        this.host.rowListener.updateRows(this.host.rowStates);
    }
}

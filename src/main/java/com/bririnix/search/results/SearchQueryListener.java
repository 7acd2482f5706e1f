/*
 * Reruns the owner's adapter search with the fragment's current query whenever the broadcast
 * arrives; the intent itself is not read.
 */
package com.bririnix.search.results;

import android.content.Intent;

import com.dalnera.common.broadcast.IntentCallback;

final class SearchQueryListener implements IntentCallback {
    final SearchFragment owner;

    SearchQueryListener(SearchFragment searchFragment) {
        this.owner = searchFragment;
    }

    @Override
    public final void onReceive(Intent intent) {
        this.owner.adapter.search(this.owner.query);
    }
}

/*
 * Applies one autocomplete query on the BackgroundExecutor. It picks the page source for the
 * query's prefix and detaches the source that was not picked. It then either clears the list or
 * loads the query into the picked source and observes it. Results of the load reach the list only
 * through AutocompleteAdapter.onChanged.
 */
package com.bririnix.hashtag.autocomplete;

import com.bririnix.cache.store.PageSource;

final class SearchRunnable implements Runnable {
    final CharSequence query;
    final AutocompleteFilter owner;

    SearchRunnable(AutocompleteFilter owner, CharSequence query) {
        this.owner = owner;
        this.query = query;
    }

    @Override
    public final void run() {
        PageSource pageSource;
        AutocompleteAdapter autocompleteAdapter = this.owner.owner;
        String text = this.query == null ? "" : this.query.toString();
        if (text.isEmpty()) {
            pageSource = null;
        } else {
            // The leading character picks the source: '#' for hashtags, '@' for users
            switch (text.charAt(0)) {
                case '#':
                    pageSource = autocompleteAdapter.hashtagSource;
                    break;
                case '@':
                    pageSource = autocompleteAdapter.userSource;
                    break;
                default:
                    pageSource = null;
                    break;
            }
        }
        // The source that was not picked loses its observer, so its later updates no longer
        // rebuild the list with rows for an old query.
        if (!(pageSource == autocompleteAdapter.userSource || autocompleteAdapter.userSource == null)) {
            autocompleteAdapter.userSource.setObserver(null);
        }
        if (!(pageSource == autocompleteAdapter.hashtagSource || autocompleteAdapter.hashtagSource == null)) {
            autocompleteAdapter.hashtagSource.setObserver(null);
        }
        // For example, "cat" has no prefix and an empty query picks nothing; both leave
        // currentSource null and the list empty.
        if (pageSource == null || text.isEmpty()) {
            autocompleteAdapter.currentSource = null;
            autocompleteAdapter.clearItems();
            autocompleteAdapter.updateListView();
            return;
        }
        autocompleteAdapter.currentSource = pageSource;
        // substring(1) drops the prefix: "#cat" loads "cat", and a lone "#" loads the empty
        // string.
        pageSource.load(text.substring(1));
        pageSource.setObserver(autocompleteAdapter);
    }
}

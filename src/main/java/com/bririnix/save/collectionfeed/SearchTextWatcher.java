/*
 * Text watcher for CreateCollectionFragment that asks the fragment to update its search results
 * after each edit to the watched text.
 */
package com.bririnix.save.collectionfeed;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher
{
    final CreateCollectionFragment owner;

    SearchTextWatcher(final CreateCollectionFragment owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void afterTextChanged(final Editable editable) {
        // Runs once per change, including deletions and a full clear; the before-change and
        // on-change hooks are left empty.
        CreateCollectionFragment.updateSearchResults(this.owner);
    }

    @Override
    public final void beforeTextChanged(final CharSequence charSequence, final int start, final int count, final int after) {
    }

    @Override
    public final void onTextChanged(final CharSequence charSequence, final int start, final int before, final int count) {
    }
}

/*
 * Runs a search on the comment input's text as it changes, but only while that input has focus.
 * The text is trimmed first, so "  hi " searches for "hi".
 */
package com.bririnix.video.live.ui.viewer;

import android.text.Editable;
import android.text.TextWatcher;

final class SearchTextWatcher implements TextWatcher {
    final LiveViewerOverlay owner;

    SearchTextWatcher(LiveViewerOverlay owner) {
        this.owner = owner;
    }

    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
        if (this.owner.commentInput.hasFocus()) {
            owner.searchController.search(sequence.toString().trim());
        }

    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }
}

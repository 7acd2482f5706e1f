/*
 * Forwards every change in the dialog's search field to LanguageDialogFragment's adapter filter;
 * submitting does nothing. The adapter field is read on each call, and onCreateDialog sets it
 * before the dialog is returned.
 */
package com.bririnix.settings.language;

import com.dalnera.common.util.StringUtils;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import com.dalnera.ui.widget.searchedittext.SearchEditTextListener;

final class SearchTextWatcher implements SearchEditTextListener {
    final LanguageDialogFragment owner;

    @Override
    public final void onSearchSubmitted(SearchEditText searchEditText, String text) {
    }

    public SearchTextWatcher(LanguageDialogFragment languageDialogFragment) {
        this.owner = languageDialogFragment;
    }

    @Override
    public final void onSearchTextChanged(SearchEditText searchEditText, CharSequence text, int start, int before, int count) {
        this.owner.languageAdapter.filter(StringUtils.charSequenceToString(text));
    }
}

/*
 * Forwards every change in the settings page's search field to LanguageFragment's adapter filter;
 * submitting does nothing. The adapter field is read on each change, and onCreateView sets it
 * before returning the view.
 */
package com.bririnix.settings.language;

import com.dalnera.common.util.StringUtils;
import com.dalnera.ui.widget.searchedittext.SearchEditText;
import com.dalnera.ui.widget.searchedittext.SearchEditTextListener;

final class LanguageSearchWatcher implements SearchEditTextListener {
    final LanguageFragment fragment;

    @Override
    public final void onSearchSubmitted(SearchEditText searchEditText, String text) {
    }

    public LanguageSearchWatcher(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }

    @Override
    public final void onSearchTextChanged(SearchEditText searchEditText, CharSequence text, int start, int before, int count) {
        this.fragment.languageAdapter.filter(StringUtils.charSequenceToString(text));
    }
}

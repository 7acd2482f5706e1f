package com.dalnera.user.ui.footer;

/**
 * The screen that opens all suggested users when their footer is tapped.
 */
public interface RecommendedFooterDelegate {
    void onSeeAllSuggestionsClicked();
}

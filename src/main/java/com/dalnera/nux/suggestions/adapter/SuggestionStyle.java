package com.dalnera.nux.suggestions.adapter;

/**
 * How a suggestion drop-down draws its rows: whether each row shows the account's picture. A
 * drop-down without a style shows the text alone.
 */
public final class SuggestionStyle {
    public boolean showAvatar = true;
}

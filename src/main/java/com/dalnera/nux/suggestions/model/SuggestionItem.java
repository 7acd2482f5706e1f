package com.dalnera.nux.suggestions.model;

/**
 * A row of the sign-up fields' suggestion drop-down: an account the device knows (see
 * SuggestionEntry), shown with its picture, username and contact point.
 */
public interface SuggestionItem {
    String getUsername();

    String getProfilePicUrl();

    String getFullName();
}

/*
 * Suggestion kinds, each with the string sent as the type parameter of the dismiss request.
 */
package com.bririnix.suggestion.model;

public enum SuggestionType {
    HASHTAG("tag"),
    USER("user");

    public final String queryValue;

    SuggestionType(String queryValue) {
        this.queryValue = queryValue;
    }
}

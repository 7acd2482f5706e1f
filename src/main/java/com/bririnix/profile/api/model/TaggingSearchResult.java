/*
 * Holds one tagging search hit, either a user or a hashtag. getDisplayName returns the user's pk
 * when a user is set and otherwise the hashtag name, so hashtag must be set whenever user is null.
 */
package com.bririnix.profile.api.model;

import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.user.account.User;

public final class TaggingSearchResult {
    public User user;
    public Hashtag hashtag;

    public TaggingSearchResult() {

    }

    public TaggingSearchResult(User user) {
        this.user = user;
    }

    public final String getDisplayName() {
        return this.user != null ? this.user.pk : this.hashtag.name;
    }
}

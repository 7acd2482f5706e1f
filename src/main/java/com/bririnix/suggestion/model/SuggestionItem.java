/*
 * Mutable record for one suggestion, filled by SuggestionParser; type tells whether user or
 * hashtag is the populated reference.
 */
package com.bririnix.suggestion.model;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.user.account.User;

import java.util.List;

public final class SuggestionItem {
    public User user;
    public String key;
    public String subtitle;
    public List<FeedItem> mediaInfos;
    public Hashtag hashtag;
    public String title;
    public SuggestionType type;
}

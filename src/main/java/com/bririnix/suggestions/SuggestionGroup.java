package com.bririnix.suggestions;

import com.dalnera.user.account.User;

import java.util.ArrayList;
import java.util.List;

/**
 * One group of suggested accounts shown under a feed: the feed shows its first users in a row.
 */
public final class SuggestionGroup {
    public final List<User> users = new ArrayList<>();
}

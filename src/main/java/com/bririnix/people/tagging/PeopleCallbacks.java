package com.bririnix.people.tagging;

import com.dalnera.user.account.User;

/**
 * What the people picker tells the screen that opened it: a user was picked, the tag was removed,
 * a search began, or the picker was closed without a choice.
 */
public interface PeopleCallbacks {
    void onUserSelected(User user);

    void onTagRemoved();

    void onSearchStarted();

    void onCancelled();
}

package com.bririnix.feed.comments.adapter;

import com.dalnera.user.account.User;

/**
 * The comment row callbacks (CommentActionListener) of a screen that names the tap on a
 * commenter onUserClick: the adapter's openProfile goes there.
 */
public interface ActionListener extends CommentActionListener {
    void onUserClick(User user, String source);

    @Override
    default void openProfile(User user, String source) {
        onUserClick(user, source);
    }
}

package com.dalnera.user.view.row;

import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowButtonListener;

/**
 * The screen behind a list of user rows: told when a row's follow button changes its user, when
 * a row is tapped to open the profile, when a row's user has been updated, and when the list
 * should be loaded again.
 */
public interface UserRowDelegate extends FollowButtonListener {
    void onProfileClicked(User user);

    void onUserUpdated(User user);

    void onRefresh();
}

/*
 * Contract the grid registry queries for the profile user and the selected tab.
 */
package com.bririnix.profile.grid;

import com.dalnera.user.account.User;
import com.bririnix.profile.tab.ProfileFeedType;

public interface ProfileGridHost {
    User getUser();
    boolean isPrivateLocked();
    ProfileFeedType getTab();
}

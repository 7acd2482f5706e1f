package com.bririnix.profile.header;

import com.bririnix.feed.tray.TrayStyle;
import com.bririnix.profile.tab.ProfileFeedType;
import com.dalnera.user.follow.FollowButtonState;

/**
 * Header state. The tray style starts at DEFAULT and followButtonSize starts at
 * FollowButtonState.COLLAPSED.
 */
public final class ProfileHeaderState {
    public ProfileFeedType profileModel;
    public boolean loading;
    public int trayStyle = TrayStyle.DEFAULT;
    public boolean showFollowButton;
    public boolean showEditButton;
    public boolean showCondensed;
    public boolean showPlayBadge;
    public int followButtonSize = FollowButtonState.COLLAPSED;
}

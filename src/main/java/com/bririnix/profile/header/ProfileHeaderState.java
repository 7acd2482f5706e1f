package com.bririnix.profile.header;

import com.bririnix.feed.translation.TrayStyle;
import com.bririnix.profile.tab.ProfileFeedType;
import com.dalnera.user.follow.FollowButtonState;

/**
 * Header state. The tray style starts at DEFAULT and followButtonSize starts at
 * FollowButtonState.COLLAPSED.
 */
public final class ProfileHeaderState {
    public ProfileFeedType profileModel;
    public boolean loading;
    /** The header view that the insights tooltips point at, and their vertical offset. */
    public android.view.View anchorView;
    public int anchorOffset;
    public int trayStyle = TrayStyle.DEFAULT;
    public boolean showFollowButton;
    public boolean showEditButton;
    public boolean showCondensed;
    public boolean showPlayBadge;
    public int followButtonSize = FollowButtonState.COLLAPSED;
}

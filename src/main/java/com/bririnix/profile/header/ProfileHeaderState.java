package com.bririnix.profile.header;

import com.bririnix.feed.translation.TrayStyle;
import com.bririnix.profile.tab.ProfileFeedType;
import com.dalnera.user.follow.FollowButtonState;

/**
 * Header state. The tray style starts at DEFAULT and followButtonSize starts at
 * FollowButtonState.COLLAPSED.
 */
public final class ProfileHeaderState {
    public ProfileFeedType selectedFeedType;
    public boolean loading;
    /** The view that the insights tooltips point at (the action bar's Insights button), and their offset. */
    public android.view.View anchorView;
    public int anchorOffset;
    public int trayStyle = TrayStyle.DEFAULT;
    public boolean showCloseFriendsNotification;
    public boolean canViewContent;
    public boolean highlightsCollapsed;
    public boolean showHighlights;
    /** Whether the biography is shown in full (the "more" link was tapped). */
    public boolean biographyExpanded;
    public int followButtonSize = FollowButtonState.COLLAPSED;
}

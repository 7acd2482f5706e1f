/*
 * Loads the two avatar images of a double-avatar tray cell with the reel owner and one live
 * viewer. bindAvatars puts the owner in front when they are the session's active user or followed,
 * and behind otherwise. setAvatarUrls skips a null user, which leaves that image as it was.
 */
package com.bririnix.reels.ui.tray;

import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;
import com.dalnera.user.util.ActiveUserCheck;

public final class AvatarImageBinder {
    private static void setAvatarUrls(DoubleAvatarHolder avatarHolder, User frontUser, User backUser) {
        if (frontUser != null) {
            avatarHolder.frontAvatar.setAnimatingImageUrl(frontUser.profilePicUrl);
        }
        if (backUser != null) {
            avatarHolder.backAvatar.setAnimatingImageUrl(backUser.profilePicUrl);
        }
    }

    public static void bindAvatars(UserSession session, DoubleAvatarHolder avatarHolder, TrayItemModel model) {
        User reelOwner = model.reel.owner.getOwnerUser();
        User firstViewer = null;
        // getViewerUsers returns a fresh HashSet, so which viewer comes first is not fixed; with
        // no viewers, firstViewer stays null.
        if (model.getViewerUsers().size() > 0) {
            firstViewer = model.getViewerUsers().iterator().next();
        }
        if (ActiveUserCheck.isActiveUser(session, reelOwner) || reelOwner.isFollowingValue()) {
            setAvatarUrls(avatarHolder, reelOwner, firstViewer);
        } else {
            setAvatarUrls(avatarHolder, firstViewer, reelOwner);
        }
    }
}

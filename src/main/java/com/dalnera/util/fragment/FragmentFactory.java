package com.dalnera.util.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalnera.share.facebook.FacebookInviteEntryPoint;

/**
 * Builds the friend-list, invite and comment-likes screens for code that cannot depend on the
 * modules that own them. The app installs one implementation in {@link #instance} at startup.
 */
public abstract class FragmentFactory {

    /** The installed factory; set once at startup before any screen asks for it. */
    public static FragmentFactory instance;

    /** A friend list for the given account user id, shown under title. */
    public abstract Fragment createFriendListFragment(String userId, String title, boolean showFollowAll);

    /** The Facebook invite screen, using the given access token and logging entryPoint. */
    public abstract Fragment createInviteFragment(String accessToken, FacebookInviteEntryPoint entryPoint);

    /** The likers of one comment; arguments carry "CommentLikesListFragment.COMMENT_ID". */
    public abstract Fragment newCommentLikesFragment(Bundle arguments);
}

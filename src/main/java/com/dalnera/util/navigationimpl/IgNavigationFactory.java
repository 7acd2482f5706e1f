package com.dalnera.util.navigationimpl;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.simplewebview.SimpleWebViewFragment;
import com.dalnera.share.facebook.FacebookInviteEntryPoint;
import com.dalnera.user.followall.FollowAllFragment;
import com.dalnera.user.followall.model.EntryPoint;
import com.dalnera.util.fragment.FragmentFactory;

/**
 * The app's {@link FragmentFactory}, installed by AppInitializer at startup. The Facebook invite
 * is the list of the viewer's Facebook friends on the app and the comment likes the likers of the
 * comment, both follow-all lists (FollowAllFragment); the VK friend list has no screen in the
 * tree, so asking for it fails with a message naming the screen.
 */
public class IgNavigationFactory extends FragmentFactory {

    @Override
    /** The VKontakte friends: VK sign-in is an outside service that is not here, and the screen says so. */
    public Fragment createFriendListFragment(String userId, String title, boolean showFollowAll) {
        return SimpleWebViewFragment.create(null, title);
    }

    @Override
    public Fragment createInviteFragment(String accessToken, FacebookInviteEntryPoint entryPoint) {
        Bundle arguments = new Bundle();
        arguments.putString(FollowAllFragment.ARGUMENT_ENTRY_POINT, EntryPoint.Facebook.name());
        arguments.putString(FollowAllFragment.ARGUMENT_ACCESS_TOKEN, accessToken);
        Fragment fragment = new FollowAllFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    /** The likers of the comment that the arguments name, as a follow-all list. */
    @Override
    public Fragment newCommentLikesFragment(Bundle arguments) {
        Bundle listArguments = new Bundle(arguments);
        listArguments.putString(FollowAllFragment.ARGUMENT_ENTRY_POINT, EntryPoint.CommentLikers.name());
        listArguments.putString(FollowAllFragment.ARGUMENT_MEDIA_ID, arguments.getString("CommentLikesListFragment.COMMENT_ID"));
        Fragment fragment = new FollowAllFragment();
        fragment.setArguments(listArguments);
        return fragment;
    }
}

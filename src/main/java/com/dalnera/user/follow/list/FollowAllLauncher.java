package com.dalnera.user.follow.list;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.user.followall.FollowAllFragment;
import com.dalnera.user.followall.model.EntryPoint;

/**
 * Opens the people who liked (or viewed) a post as a follow list; the caller names the back stack
 * entry and commits.
 */
public final class FollowAllLauncher {
    public static BackStackRequest create(FragmentManager fragmentManager, FeedItem item) {
        Bundle arguments = new Bundle();
        arguments.putString(FollowAllFragment.ARGUMENT_ENTRY_POINT, EntryPoint.Likers.name());
        arguments.putString(FollowAllFragment.ARGUMENT_MEDIA_ID, item.id);
        FollowAllFragment fragment = new FollowAllFragment();
        fragment.setArguments(arguments);
        BackStackRequest request = new BackStackRequest(fragmentManager);
        request.fragment = fragment;
        return request;
    }
}

/*
 * Builds a back-stack request that shows a FollowAllFragment for one user's followers or following
 * list. The list type and user id travel as string arguments of the fragment.
 */
package com.dalnera.user.detail.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.user.followall.FollowAllFragment;
import com.dalnera.user.followall.model.EntryPoint;
import com.dalnera.user.recommended.FollowListData;
import com.dalnera.user.recommended.FollowListType;

/**
 * Opens a user's followers or following list; the caller commits the request.
 */
public final class FollowListNavigator {
    public static BackStackRequest createRequest(FragmentManager fragmentManager, FollowListData data) {
        Bundle arguments = new Bundle();
        // Any type other than Followers, null included, opens the Following list. The entry point
        // is stored by its enum name, so the fragment has to read it back by that name.
        arguments.putString(FollowAllFragment.ARGUMENT_ENTRY_POINT, (data.type == FollowListType.Followers ? EntryPoint.Followers : EntryPoint.Following).name());
        arguments.putString(FollowAllFragment.ARGUMENT_LIST_USER_ID, data.userId);
        FollowAllFragment fragment = new FollowAllFragment();
        fragment.setArguments(arguments);
        // The request carries only the fragment; nothing here adds or commits it.
        BackStackRequest request = new BackStackRequest(fragmentManager);
        request.fragment = fragment;
        return request;
    }
}

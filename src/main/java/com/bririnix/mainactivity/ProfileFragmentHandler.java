/*
 * Builds the root back-stack request for a profile. It chooses lookup by name or by id from the
 * "screen" extra, which link handlers set to the link's host.
 */
package com.bririnix.mainactivity;

import android.os.Bundle;

import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.service.session.UserSession;

final class ProfileFragmentHandler implements TabRootFactory {

    final MainController navigator;

    ProfileFragmentHandler(MainController navigator) {
        this.navigator = navigator;
    }

    @Override
    public final BackStackRequest createRootFragment(UserSession session,
                                                     android.support.v4.app.FragmentManager fragmentManager,
                                                     Bundle extras) {
        // For example, a host of "user" opens the profile by name; any other host, or no "screen"
        // extra at all, opens it by id.
        BackStackRequest request = new BackStackRequest(fragmentManager);
        // The "id" extra holds the username of an ig://user link (UserDetailLinkHandler), else
        // the user's id (or null).
        request.fragment = "user".equals(extras.getString("screen"))
                ? ProfileNavigation.instance.openProfileByName(session, extras.getString("id"))
                : ProfileNavigation.instance.createProfileFragment(session, extras.getString("id"));
        return request;
    }

}

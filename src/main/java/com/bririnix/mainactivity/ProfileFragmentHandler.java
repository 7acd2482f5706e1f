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
        BackStackRequest request = new BackStackRequest(fragmentManager);
        // The "id" extra may hold a username from UserDetailLinkHandler, an id, or null; the
        // factory receives it unchanged.
        request.fragment = ProfileNavigation.instance.createProfileFragment(
                session, extras.getString("id"));
        return request;
    }

}

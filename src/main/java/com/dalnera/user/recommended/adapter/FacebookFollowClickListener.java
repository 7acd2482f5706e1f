/*
 * Handles a tap on the Facebook button of the find-people row by starting a Facebook login that
 * asks for publish-as-self permission, with FOLLOW_PEOPLE as the entry point.
 */
package com.dalnera.user.recommended.adapter;

import android.view.View;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.explore.people.FindPeopleFragment;
import com.bririnix.explore.people.PeopleTabsFragment;
import com.dalnera.share.facebook.FacebookEntryPoint;
import com.dalnera.share.facebook.permissions.FacebookPermission;

final class FacebookFollowClickListener implements View.OnClickListener {
    final FindPeopleFragment fragment;

    FacebookFollowClickListener(FindPeopleFragment findPeopleFragment) {
        this.fragment = findPeopleFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1956100906);
        FindPeopleFragment findPeopleFragment = this.fragment;
        // When the fragment sits inside a PeopleTabsFragment, the parent's share controller runs
        // the login and the list is not redrawn here. Otherwise the fragment's own controller is
        // used.
        if (findPeopleFragment.getParentFragment() != null && findPeopleFragment.getParentFragment() instanceof PeopleTabsFragment) {
            PeopleTabsFragment parentFragment = (PeopleTabsFragment) findPeopleFragment.getParentFragment();
            parentFragment.facebookShareController.login(FacebookPermission.PUBLISH_AS_SELF, FacebookEntryPoint.FOLLOW_PEOPLE);
        } else if (findPeopleFragment.facebookShareController.login(FacebookPermission.PUBLISH_AS_SELF, FacebookEntryPoint.FOLLOW_PEOPLE)) {
            BaseAdapter adapter = findPeopleFragment.adapter;
            Logger.a(com.facebook.profilo.provider.a.a.d, 18, 1983290412);
            adapter.notifyDataSetChanged();
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1977512383, traceId);
    }
}

/*
 * Click handler that makes the bound view act like the system back button, by sending a back press
 * to the activity that hosts the tabs fragment's follow-all fragment.
 */
package com.bririnix.explore.people;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class BackClickListener implements View.OnClickListener {
    final PeopleTabsFragment fragment;

    BackClickListener(PeopleTabsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 819810420);
        this.fragment.getFollowAllFragment().getActivity().onBackPressed();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1432704775, traceId);
    }
}

/*
 * Handles a tap on the contacts-sync button of the find-people row. It starts contacts sync
 * through ContactsSyncLauncher on behalf of the fragment's host, then asks the fragment's adapter
 * to redraw its rows.
 */
package com.dalnera.user.recommended.adapter;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.BaseAdapter;

import com.facebook.profilo.logger.Logger;
import com.bririnix.explore.people.FindPeopleFragment;
import com.dalnera.contacts.sync.ContactsSyncLauncher;

final class ContactsSyncClickListener implements View.OnClickListener {
    final FindPeopleFragment fragment;

    ContactsSyncClickListener(FindPeopleFragment findPeopleFragment) {
        this.fragment = findPeopleFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1540530361);
        FindPeopleFragment findPeopleFragment = this.fragment;
        Fragment hostFragment;
        // The launch is hosted by the parent fragment when there is one, and otherwise by the
        // find-people fragment itself.
        if (findPeopleFragment.getParentFragment() == null) {
            hostFragment = findPeopleFragment;
        } else {
            hostFragment = findPeopleFragment.getParentFragment();
        }

        ContactsSyncLauncher.launch(findPeopleFragment.userSession, hostFragment);
        BaseAdapter adapter = findPeopleFragment.adapter;
        Logger.a(com.facebook.profilo.provider.a.a.d, 18, 1806103093);
        // Redrawing lets rows whose content depends on the sync state be bound again once sync has
        // been launched.
        adapter.notifyDataSetChanged();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -311748952, traceId);
    }
}

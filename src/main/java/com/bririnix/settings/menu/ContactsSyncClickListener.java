/*
 * Opens contacts sync when its row is tapped. It builds the sync intent from the fragment's
 * context and session, starts it through the fragment, and then reports the opening to
 * ContactsSyncHelper.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.navigation.FragmentIntentLauncher;
import com.dalnera.contacts.sync.ContactsSyncHelper;
import com.dalnera.contacts.sync.ContactsSyncIntents;

final class ContactsSyncClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    ContactsSyncClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -931127045);
        FragmentIntentLauncher.start(this.settingsFragment,
                ContactsSyncIntents.create(this.settingsFragment.getContext(), this.settingsFragment.session));
        // This runs only after start returns without throwing, and it uses the same session and
        // fragment as the launch.
        ContactsSyncHelper.handleOpened(this.settingsFragment.session, this.settingsFragment);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -997421103, traceId);
    }
}

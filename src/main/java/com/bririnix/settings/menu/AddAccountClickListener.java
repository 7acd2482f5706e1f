/*
 * Handles a tap on the add-account row by sending an add-account local broadcast. The account flow
 * itself is left to whatever receives that broadcast, and the send sits between an opening and a
 * closing trace marker.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.util.LocalBroadcasts;

final class AddAccountClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    AddAccountClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -662134927);
        LocalBroadcasts.send("MultipleAccountHelper.BROADCAST_ADD_ACCOUNT");
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 786614680, traceId);
    }
}

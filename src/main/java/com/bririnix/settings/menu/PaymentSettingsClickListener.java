/*
 * Opens payment settings as a React Native route. A launcher built for the session is pointed at
 * the payments route, titled from resources and launched.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.react.plugin.ReactPlugin;

final class PaymentSettingsClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    PaymentSettingsClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1885275243);
        // Unlike the comment moderation row, this launches on the fragment's context rather than
        // its activity and does not call prepare.
        ReactPlugin.getInstance().newReactNativeLauncher(this.settingsFragment.session).setRoute("IgPaymentsSettingsRoute")
                .setTitle(this.settingsFragment.getResources().getString(R.string.payment_settings)).launch(this.settingsFragment.getContext());
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 777653074, traceId);
    }
}

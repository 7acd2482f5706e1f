/*
 * Starts the invite-friends share. An options_invite_tapped analytics event tied to the settings
 * fragment is built and sent to the forwarding logger, and then InviteShare opens sharing with the
 * current user id and the OPTIONS source.
 */
package com.bririnix.settings.menu;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.util.share.InviteShare;
import com.dalnera.util.share.InviteSource;

final class InviteFriendsClickListener implements View.OnClickListener {
    final SettingsFragment settingsFragment;

    InviteFriendsClickListener(SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -206284232);
        AnalyticsEvent event = AnalyticsEvent.create("options_invite_tapped", this.settingsFragment);
        // The event is logged before the share call, so the tap is recorded regardless of what
        // sharing does.
        ForwardingAnalyticsLogger.getInstance().log(event);
        InviteShare.share(this.settingsFragment.getContext(), this.settingsFragment.session.userId, InviteSource.OPTIONS);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 483614478, traceId);
    }
}

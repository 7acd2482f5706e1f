package com.bririnix.reels.fragment;

import android.widget.RadioGroup;

import com.bririnix.reels.api.ReelMessageAudience;
import com.bririnix.reels.api.ReelRequests;
import com.dalnera.prefs.user.AnalyticsPrefs;

import java.util.Locale;

/**
 * The reply choice of the story settings: the picked audience is kept in the user's prefs and
 * sent to the server. The choice's options are the audiences in order.
 */
final class MessageAudienceListener implements RadioGroup.OnCheckedChangeListener {
    final ReelSettingsFragment fragment;

    MessageAudienceListener(ReelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        int index = group.indexOfChild(group.findViewById(checkedId));
        if (index < 0 || index >= ReelMessageAudience.values().length) {
            return;
        }
        ReelMessageAudience audience = ReelMessageAudience.values()[index];
        AnalyticsPrefs.getInstance(fragment.userSession).prefs.edit().putString("reel_message_prefs", audience.toString()).apply();
        fragment.schedule(ReelRequests.setSetting(fragment.userSession, "message_prefs", audience.name().toLowerCase(Locale.US)));
    }
}

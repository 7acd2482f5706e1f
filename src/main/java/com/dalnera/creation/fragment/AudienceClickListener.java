/*
 * Opens the audience members list from the share settings screen when its row is clicked. It
 * builds an AudienceController from the fragment's activity and user session and opens it at the
 * members section.
 */
package com.dalnera.creation.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.audience.AudienceController;
import com.bririnix.audience.AudienceEntryPoint;
import com.bririnix.audience.AudienceSection;

final class AudienceClickListener implements View.OnClickListener {
    final ShareAdvancedSettingsFragment fragment;

    AudienceClickListener(ShareAdvancedSettingsFragment settingsFragment) {
        this.fragment = settingsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1751812037);
        // A new controller is created on each click, so nothing from an earlier open is reused.
        new AudienceController(this.fragment.getActivity(), this.fragment.userSession).open(AudienceEntryPoint.FEED_SHARE_SHEET, AudienceSection.MEMBERS);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1491727917, traceId);
    }
}

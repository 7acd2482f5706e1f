package com.bririnix.reels.fragment;

import android.view.View;

import com.bririnix.audience.AudienceController;
import com.bririnix.audience.AudienceEntryPoint;
import com.bririnix.audience.AudienceSection;

/**
 * The close friends row of the story settings: opens the close friends list.
 */
final class FavoritesViewersListener implements View.OnClickListener {
    final ReelSettingsFragment fragment;

    FavoritesViewersListener(ReelSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        new AudienceController(fragment.getActivity(), fragment.userSession).open(AudienceEntryPoint.SELF_PROFILE, AudienceSection.MEMBERS);
    }
}

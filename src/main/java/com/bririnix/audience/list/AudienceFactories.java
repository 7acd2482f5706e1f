/*
 * Each call builds a new AudienceFragment and gives it a Bundle filled under AudienceController's
 * argument keys. The shared instance holds no state, so any caller can use it.
 */
package com.bririnix.audience.list;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.bririnix.audience.AudienceController;
import com.bririnix.audience.AudienceEntryPoint;
import com.bririnix.audience.AudienceSection;
import com.bririnix.audience.AudienceFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * Makes the close friends list screen for a deep link: the logged-in user's list, opened on the
 * linked tab from the own profile.
 */
public final class AudienceFactories {
    public static final AudienceFactories instance = new AudienceFactories();

    private AudienceFactories() {
    }

    public final Fragment createFragment(AudienceSection section) {
        Fragment fragment = new AudienceFragment();
        Bundle arguments = new Bundle();
        UserSession session = UserSessionManager.instance.getSession();
        // Without a session the user id key is left out of the arguments rather than set to null.
        if (session != null) {
            arguments.putString(AudienceController.ARG_USER_ID, session.userId);
        }
        arguments.putSerializable(AudienceController.ARG_ENTRY_POINT, AudienceEntryPoint.SELF_PROFILE);
        // A null section falls back to the members tab, so createFragment(null) opens MEMBERS.
        arguments.putSerializable(AudienceController.ARG_SECTION, section != null ? section : AudienceSection.MEMBERS);
        fragment.setArguments(arguments);
        return fragment;
    }
}

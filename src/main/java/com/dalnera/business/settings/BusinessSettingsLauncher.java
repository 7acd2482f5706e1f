package com.dalnera.business.settings;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.business.factory.FragmentFactory;
import com.dalnera.service.session.UserSession;

/**
 * Opens the business settings of the account (from the settings menu): the business profile's
 * edit screen, on top of the screen that asked, with the entry point logged.
 */
public final class BusinessSettingsLauncher {
    static final String EDIT_PROFILE_ENTRY = "business_settings";

    private BusinessSettingsLauncher() {
    }

    public static void launch(Context context, UserSession userSession, Fragment host, String entryPoint) {
        BusinessLogger.logStep(EDIT_PROFILE_ENTRY, entryPoint);
        Fragment fragment = new FragmentFactory().createBusinessEditFragment(entryPoint, EDIT_PROFILE_ENTRY);
        fragment.getArguments().putString("AuthHelper.USER_ID", userSession.userId);
        BackStackRequest request = new BackStackRequest(host.getFragmentManager());
        request.fragment = fragment;
        request.commit(BackStackTransition.DEFAULT);
    }
}

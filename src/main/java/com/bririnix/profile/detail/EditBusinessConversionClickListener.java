/*
 * Starts the switch-to-business flow from the edit-profile screen. It starts flow tracking, logs
 * the intro step and pushes the flow's first fragment under a named back stack entry.
 */
package com.bririnix.profile.detail;

import android.view.View;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.flow.BusinessFlowTracker;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.business.navigation.factory.BusinessFragmentFactory;

/**
 * The edit-profile screen's "switch to a business account" entry: starts the conversion flow at
 * its intro, as the profile's own conversion entry does.
 */
final class EditBusinessConversionClickListener implements View.OnClickListener {
    /**
     * Used for both the step log and the created flow fragment, so both record the same source.
     */
    static final String ENTRY_POINT = "edit_profile";

    final EditProfileFragment fragment;

    EditBusinessConversionClickListener(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Called before logStep, so the intro step is logged after tracking has started.
        BusinessFlowTracker.start();
        BusinessLogger.logStep("intro", ENTRY_POINT);
        BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
        request.fragment = BusinessFragmentFactory.getInstance().create(ENTRY_POINT, null, 0);
        request.backStackName = "SwitchToBusinessAccountFragment.BACK_STACK_NAME";
        request.commit(BackStackTransition.DEFAULT);
    }
}

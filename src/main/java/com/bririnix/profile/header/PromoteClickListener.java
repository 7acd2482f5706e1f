/*
 * Opens the promote flow from the profile. It starts a FlowSession, logs a boost tap with entry
 * point profile_promote_button, and pushes the promote fragment built for that same entry point.
 */
package com.bririnix.profile.header;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.flow.FlowSession;
import com.bririnix.profile.detail.ProfilePresenter;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.loggers.AdsManagerLogger;

final class PromoteClickListener implements View.OnClickListener {

    final ProfilePresenter presenter;

    PromoteClickListener(ProfilePresenter profilePresenter) {
        this.presenter = profilePresenter;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2027132268);
        ProfilePresenter profilePresenter = this.presenter;
        FlowSession.start();
        AdsManagerLogger.logBoostTapEntryPoint("profile_promote_button", null);
        BackStackRequest backStackRequest = new BackStackRequest(profilePresenter.fragment.getFragmentManager());
        // The entry point string appears both here and in the log call above. Changing one without
        // the other makes the logged entry point differ from the one the fragment was built with.
        backStackRequest.fragment = com.dalnera.business.promote.plugin.PromotePlugin.getInstance().createPromoteFragment("profile_promote_button");
        backStackRequest.commit(BackStackTransition.PUSH);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -651705720, traceToken);
    }
}

package com.dalnera.business.insights;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.flow.BusinessFlowTracker;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.business.fragment.BusinessPagesFragment;
import com.dalnera.service.session.UserSession;

/**
 * Claims a Facebook page for the account (a deep link or a prompt asks for it once the account is
 * linked to Facebook): a business flow starts at the screen of the user's pages, with the page to
 * claim, when known, chosen.
 */
public final class PageClaimHelper {
    private PageClaimHelper() {
    }

    public static void startClaim(Context context, UserSession userSession, Fragment fragment, String pageId, String entryPoint) {
        BusinessFlowTracker.start();
        BusinessLogger.logStep("claim_page", entryPoint);
        Bundle bundle = new Bundle();
        bundle.putString("entry_point", entryPoint);
        bundle.putString("page_id", pageId);
        bundle.putString("AuthHelper.USER_ID", userSession.userId);
        Fragment pages = new BusinessPagesFragment();
        pages.setArguments(bundle);
        BackStackRequest request = new BackStackRequest(fragment.getFragmentManager());
        request.fragment = pages;
        request.commit(BackStackTransition.DEFAULT);
    }
}

package com.bririnix.feed.suggested;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.service.session.UserSession;

/**
 * The suggested-accounts unit of an explore feed: drawn as the main feed's
 * (SuggestedAccountsPresenter), its cards reporting to the explore screen's options.
 */
public final class SuggestedItemBinder extends SuggestedAccountsPresenter {
    public SuggestedItemBinder(Context context, Fragment fragment, UserSession userSession, SuggestedItemOptions options,
                               AnalyticsSession analyticsModule) {
        super(context, fragment, userSession, options, analyticsModule);
    }
}

/*
 * Shows a one-time dialog about aggregated promote engagement. showNuxIfEligible checks a flag on
 * the feed item's user and a per-session preference, and showAggregateNux records the dialog as
 * seen before showing it.
 */
package com.dalnera.business.insights;

import android.content.Context;

import com.bririnix.android.R;
import com.bririnix.feed.items.FeedItem;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.dialog.DialogBuilder;
import com.dalnera.user.account.User;

public final class PromoteNuxHelper {
    public static void showAggregateNux(Context context, UserSession userSession) {
        // The seen flag is written before the dialog shows, so it counts as seen even if the
        // dialog is closed at once.
        AnalyticsPrefs.getInstance(userSession).prefs.edit().putBoolean("seen_aggregate_promote_engagement_nux", true).apply();
        DialogBuilder builder = new DialogBuilder(context, R.layout.aggregated_engagement_nux, 0);
        // Back press or a tap outside the dialog closes it.
        builder.dialog.setCancelable(true);
        builder.dialog.setCanceledOnTouchOutside(true);
        NuxDismissListener nuxDismissListener = new NuxDismissListener();
        builder.setPositiveButton(builder.context.getString(R.string.ok), nuxDismissListener).create().show();
    }

    public static void showNuxIfEligible(FeedItem feedItem, Context context, UserSession userSession) {
        User user = feedItem.getUser();
        // A null aggregatePromoteEngagement counts as false.
        boolean hasPromoteEngagement = user.aggregatePromoteEngagement != null && user.aggregatePromoteEngagement.booleanValue();
        if (hasPromoteEngagement && !AnalyticsPrefs.getInstance(userSession).prefs.getBoolean("seen_aggregate_promote_engagement_nux", false)) {
            showAggregateNux(context, userSession);
        }
    }
}

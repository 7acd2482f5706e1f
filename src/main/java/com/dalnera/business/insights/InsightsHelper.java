/*
 * Static helpers for insights screens. They compute a thumbnail aspect ratio from the display,
 * render a count into a TextView, and check eligibility by comparing a feed item's owner with a
 * user. Some checks also read seen-flags from AnalyticsPrefs.
 */
package com.dalnera.business.insights;

import com.dalnera.prefs.user.AnalyticsPrefs;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.gb.atnfas.R;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedSource;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.user.account.User;
import com.dalnera.util.format.CompactNumberFormatter;

public final class InsightsHelper
{
    public static int[] dimenIds = { R.dimen.abc_dialog_fixed_width_minor, R.dimen.abc_dialog_fixed_height_major };

    public static float getThumbnailAspectRatio(final Context context) {
        // Returns the inverse of the display's aspect ratio, so a ratio of 2.0 gives 0.5.
        return 1.0f / DisplayUtil.getAspectRatio(DisplayUtil.getDisplaySize(context));
    }

    public static void bindCount(final TextView view, final int value) {
        // -1 marks a missing value, other negative values hide the count
        if (value == -1) {
            view.setVisibility(View.VISIBLE);
            view.setText(com.bririnix.android.R.string.not_available);
        }
        else if (value < 0) {
            view.setVisibility(View.GONE);
        }
        else {
            view.setVisibility(View.VISIBLE);
            // Visibility is set in every branch, so a reused view that was hidden by a negative
            // value shows again.
            view.setText(CompactNumberFormatter.formatShortCount(Integer.valueOf(value)));
        }
    }

    public static boolean isEligibleForPromotion(final FeedItem feedItem, final FeedSource feedSource, final User user) {
        // The result is true only when the source is not PROMOTION_PREVIEW, the user owns the item
        // and that owner is checked in or searchable, and either promotionInfo is null or
        // promotionStatus is set.
        return feedSource != FeedSource.PROMOTION_PREVIEW && (isOwnMediaBoostable(feedItem, user) || isOwnMediaEligibleForInsights(feedItem, user)) && ((feedItem.promotionInfo == null) || !(feedItem.promotionStatus == null));
    }

    public static boolean isOwnMediaBoostable(final FeedItem feedItem, final User user) {
        // equals is called on user, so user must be non-null; the owner's checked-in flag is read
        // only if the owner matches.
        return user.equals(feedItem.getOwner()) && feedItem.getOwner().isCheckedIn();
    }

    public static boolean isOwnMediaEligibleForInsights(final FeedItem feedItem, final User user) {
        return user.equals(feedItem.getOwner()) && feedItem.getOwner().isSearchable();
    }

    public static boolean shouldShowOrganicInsightsNux(final User user) {
        // The item counts as unseen while the preference key is absent, since the default is
        // false; the user must also be searchable.
        return user.isSearchable() && !AnalyticsPrefs.getInstance().prefs.getBoolean("has_seen_organic_insights_nux", false);
    }

    public static boolean shouldShowTopAccountInsightsDialog(final User user) {
        // Same pattern as the nux check, but it reads its own key, so each prompt is tracked
        // separately.
        return user.isSearchable() && !AnalyticsPrefs.getInstance().prefs.getBoolean("has_seen_top_account_insights_dialog", false);
    }
}

package com.bririnix.direct.core;

import android.text.TextUtils;

import com.bririnix.feed.items.FeedItem;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.AnalyticsLogger2;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.direct.DirectVisualMessageTarget;
import com.dalnera.user.account.PrivacyStatus;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.List;

public final class DirectAnalytics {

    private static AnalyticsEvent addMediaFields(AnalyticsEvent analyticsEvent, FeedItem feedItem, AnalyticsTracker analyticsTracker) {
        AnalyticsEvent analyticsEvent2 = analyticsEvent.addField("media_id", feedItem.mediaId).addBoolean("is_private", feedItem.getUser().privacyStatus == PrivacyStatus.PrivacyStatusPrivate);
        if (feedItem.hashtag != null) {
            analyticsEvent2.addField("hashtag_id", feedItem.hashtag.id);
            analyticsEvent2.addField("hashtag_name", feedItem.hashtag.name);
        }
        if (!TextUtils.isEmpty(feedItem.inventorySource)) {
            analyticsEvent2.addField("inventory_source", feedItem.inventorySource);
        }
        if (analyticsTracker != null) {
            analyticsEvent2.addField("session_id", analyticsTracker.getSessionId());
        }
        return analyticsEvent2;
    }

    public static void logReshareTap(AnalyticsSession session, FeedItem item, AnalyticsTracker tracker) {
        AnalyticsEvent event = addMediaFields(AnalyticsEvent.create("direct_reshare_button_tap", session), item, tracker);
        AnalyticsLogger2.getInstance().log(event);
        if (AccessExperiments.directReshareButtonTapSampledEnabled.getValue().booleanValue()) {
            event = addMediaFields(AnalyticsEvent.create("direct_reshare_button_tap_sampling_test", session), item, tracker);
            AnalyticsLogger2.getInstance().log(event);
        }
    }

    public static void logDirectShare(String mediaId, List<DirectVisualMessageTarget> targets, AnalyticsSession analyticsSession) {
        for (DirectVisualMessageTarget target : targets) {
            AnalyticsEvent event = AnalyticsEvent.create("direct_share_media", analyticsSession).addField("pk", mediaId);
            if (target.recipients.size() == 1) {
                event.addField("a_pk", target.recipients.get(0).id);
            }
            AnalyticsLogger2.getInstance().log(event);
        }
    }
}

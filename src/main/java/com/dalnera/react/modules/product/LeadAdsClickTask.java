/*
 * Handles a tap on a lead ad's web link. It first logs a webclick for the feed item with its
 * position, index and ad id, then opens url in the activity as a web ad destination for
 * campaignId.
 */
package com.dalnera.react.modules.product;

import android.support.v4.app.FragmentActivity;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.launcher.UriLauncher;
import com.bririnix.sponsored.CtaType;
import com.dalnera.model.mediatype.AdDestinationType;
import com.dalnera.util.overlay.ReactFragmentUtil;

final class LeadAdsClickTask implements Runnable {
    final IgReactLeadAdsModule module;
    final FeedItem leadAd;
    final String url;
    final String campaignId;
    final String adId;
    final FragmentActivity activity;

    /**
     * position and index are stored in the order the constructor receives them and reach logClick
     * in that same order.
     */
    final int index;
    final int position;

    LeadAdsClickTask(IgReactLeadAdsModule module, FeedItem leadAd, int position, int index, String adId, String url, FragmentActivity activity, String campaignId) {
        this.module = module;
        this.leadAd = leadAd;
        this.position = position;
        this.index = index;
        this.adId = adId;
        this.url = url;
        this.activity = activity;
        this.campaignId = campaignId;
    }

    @Override
    public final void run() {
        FeedAnalytics.logClick(this.leadAd, this.module, this.position, this.index, this.adId, "webclick", null, null, this.url);
        // The session is taken from the activity itself; the CTA type is always UNKNOWN and the
        // remaining options are 0 and null.
        UriLauncher.openUrl(this.activity, ReactFragmentUtil.getSessionFromActivity(this.activity), this.url, AdDestinationType.AD_DESTINATION_WEB, CtaType.UNKNOWN, this.campaignId, 0, null, null);
    }
}

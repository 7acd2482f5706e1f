package com.bririnix.feed.survey;

import android.app.Dialog;
import android.content.Context;
import android.support.v4.app.FragmentManager;

import com.bririnix.android.R;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.visibility.SurveyLoadState;
import com.bririnix.genericsurvey.analytics.SurveyAnalytics;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsPriority;
import com.dalnera.common.analytics.intf.AnalyticsSession;
import com.dalnera.util.navigation.MediaNavigationFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu of a brand poll's more button: "Hide" ends the poll (the row shows its tombstone), and
 * "Learn more", when the poll has a help link, opens the help center.
 */
final class SurveyDialogBuilder {
    final Context context;
    private final AnalyticsSession analyticsModule;
    private final SurveyData item;
    private final FragmentManager fragmentManager;
    private final List<Integer> itemLabels = new ArrayList<>();
    SurveyResponseListener responseListener;
    Dialog dialog;

    SurveyDialogBuilder(Context context, AnalyticsSession analyticsModule, SurveyData item, FragmentManager fragmentManager) {
        this.context = context;
        this.analyticsModule = analyticsModule;
        this.item = item;
        this.fragmentManager = fragmentManager;
    }

    CharSequence[] buildItems() {
        this.itemLabels.clear();
        this.itemLabels.add(R.string.hide_post_from_feed);
        if (this.item.hasHelpLink) {
            this.itemLabels.add(R.string.learn_more);
        }
        CharSequence[] items = new CharSequence[this.itemLabels.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = this.context.getString(this.itemLabels.get(i));
        }
        return items;
    }

    /** The menu item at that index was picked. */
    void onItemClicked(int which) {
        if (which < 0 || which >= this.itemLabels.size()) {
            return;
        }
        if (this.itemLabels.get(which) == R.string.hide_post_from_feed) {
            FeedEventBuilder event = new FeedEventBuilder(SurveyAnalytics.buildEventName("survey_hide"), (SponsoredInfo) this.analyticsModule);
            event.trackingId = this.item.trackingToken;
            event.itemType = FeedItemType.FEED_SURVEY.toString();
            FeedAnalytics.log(event.build(), AnalyticsPriority.LOW);
            if (this.responseListener != null) {
                this.responseListener.selectAnswer(SurveyLoadState.DONE);
            }
        } else {
            BackStackRequest request = new BackStackRequest(this.fragmentManager);
            request.fragment = MediaNavigationFactory.instance.getHelpCenterFragment(this.item.helpUrl, this.context.getString(R.string.help_center));
            request.commit(BackStackTransition.DEFAULT);
        }
    }
}

/*
 * Logs a survey-impression analytics event the first time each in-feed survey is seen. Rows are
 * bound at the index of the survey's ToolTipState holder. onImpression checks and records ids in a
 * set supplied by the caller, and ScrollViewabilityListener shares that set with its FeedRenderer.
 */
package com.bririnix.mainfeed.adapter;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.genericsurvey.analytics.SurveyAnalytics;
import com.bririnix.feed.ui.visibility.ToolTipState;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.dalnera.common.analytics.intf.AnalyticsPriority;
import com.dalnera.common.analytics.intf.AnalyticsSession;

import java.util.Set;

public final class SurveyImpressionBinder extends EndlessAdapter {

  private final MainFeedAdapter mainFeedAdapter;
  private final Set<String> impressedIds;
  private final AnalyticsSession analyticsSession;

  public SurveyImpressionBinder(MainFeedAdapter mainFeedAdapter, Set<String> seenSurveyPostIds, AnalyticsSession analyticsSession) {
    this.mainFeedAdapter = mainFeedAdapter;
    this.impressedIds = seenSurveyPostIds;
    this.analyticsSession = analyticsSession;
  }

  @Override
  public final void bindItem(BindableHolder holder, int i) {
    final SurveyData item = ((SurveyData) mainFeedAdapter.getItem(i));
    ToolTipState holder1 = mainFeedAdapter.getFeedSurveyHolder(item);
    holder.bind(item.id, item, holder1.index);
  }

  @Override
  public final Class<SurveyData> getItemClass() {
    return SurveyData.class;
  }

  @Override
  public final void onImpression(Object data, int i) {
    SurveyData surveyData = (SurveyData) data;
    // Ids already in the set are skipped, so a survey scrolled past several times is logged once
    // for as long as the set lives. Because the set is shared, an id recorded elsewhere also
    // suppresses the event.
    if (!impressedIds.contains(surveyData.id)) {
      impressedIds.add(surveyData.id);
      FeedEventBuilder eventBuilder = new FeedEventBuilder(SurveyAnalytics.buildEventName("in_feed_survey_impression"), (SponsoredInfo) analyticsSession);
      eventBuilder.itemId = surveyData.id;
      eventBuilder.trackingToken = surveyData.trackingToken;
      eventBuilder.itemType = FeedItemType.FEED_SURVEY.toString();
      // The position is the index passed to this callback, not the holder index used for binding.
      eventBuilder.position = i;
      FeedAnalytics.logEvent(eventBuilder.build(), AnalyticsPriority.LOW);
    }
  }
}

/*
 * Logs survey bake-off events through the feed analytics pipeline at low priority. Each log method
 * builds a FeedEventBuilder from a prefixed event name, the sponsored info and the feed item. It
 * then fills only the event fields it needs and logs the built event. buildEventName supplies the
 * shared prefix for all of them.
 */
package com.bririnix.genericsurvey.analytics;

import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEventBuilder;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.dalnera.common.analytics.intf.AnalyticsPriority;

public final class SurveyAnalytics {
  public static void logAction(FeedItem item, SponsoredInfo info, String action,
                                        String id, String extra) {
    FeedEventBuilder fieldBuilder =
        new FeedEventBuilder(buildEventName("bakeoff_action"), info).setItem(item);
    fieldBuilder.action = action;
    fieldBuilder.pageId = id;
    fieldBuilder.extraData = extra;
    FeedAnalytics.log(fieldBuilder.build(), AnalyticsPriority.LOW);
  }


  public static void logResult(FeedItem item, SponsoredInfo info,
                                        String result, int score, String id, String extra, long elapsedTime) {
    FeedEventBuilder fieldBuilder =
        new FeedEventBuilder(buildEventName("bakeoff_result"), info).setItem(item);
    // The score argument goes into the position field. ChoiceClickListener passes the choice index
    // here, so the value is 0 or 1.
    fieldBuilder.position = score;
    fieldBuilder.result = result;
    fieldBuilder.pageId = id;
    fieldBuilder.extraData = extra;
    fieldBuilder.elapsedTime = elapsedTime;
    FeedAnalytics.log(fieldBuilder.build(), AnalyticsPriority.LOW);
  }

  /**
   * Prefixes a fixed namespace string, so "bakeoff_result" becomes that prefix followed by
   * bakeoff_result.
   */
  public static String buildEventName(String string) {
    return "instagram_survey_" + string;
  }
}

/*
 * Lookup tables and helpers for insights screens. The tables hold the enum strings sent in
 * queries, with English display labels in parallel arrays at matching indices. The helpers turn a
 * query into localized filter text, analytics values or JSON. Labels act as keys: an enum is
 * matched to its index, the label at that index goes to getMetricLabel or getTimeRangeLabel, and
 * the switch there picks a string resource. Reordering one array without its partner changes which
 * label, and so which resource, is shown. Unknown values fall back to impressions and seven days.
 */
package com.dalnera.business.insights;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.bririnix.android.R;
import com.dalnera.common.analytics.intf.AnalyticsValues;
import com.dalnera.model.business.InsightsQuery;
import com.dalnera.model.business.InsightsQueryJson;

import java.io.IOException;

public final class InsightsUtil {
  /**
   * Index-aligned with POST_TYPE_LABELS and METRIC_LABEL_SETS, and read by fixed index 0 to 3 in
   * mapFilterToEnum.
   */
  public static final String[] POST_TYPES =
      new String[] {"ALL", "IMAGE", "VIDEO", "CAROUSEL_V2"};

  /**
   * Index-aligned with TIME_RANGE_LABELS; each of those labels is also a case in
   * getTimeRangeLabel.
   */
  public static final String[] TIME_RANGES =
      new String[] {
        "ONE_WEEK", "ONE_MONTH", "THREE_MONTHS", "SIX_MONTHS", "ONE_YEAR", "TWO_YEARS"
      };

  /**
   * VIDEO_METRIC_LABELS matches these seven entries one for one. MEDIA_METRIC_LABELS covers only
   * the first six, leaving out the video view count.
   */
  public static final String[] MEDIA_METRICS =
      new String[] {
        "IMPRESSION_COUNT",
        "REACH_COUNT",
        "ENGAGEMENT_COUNT",
        "LIKE_COUNT",
        "COMMENT_COUNT",
        "SAVE_COUNT",
        "VIDEO_VIEW_COUNT"
      };

  public static final String[] ACCOUNT_METRICS =
      new String[] {
        "CALL",
        "COMMENT_COUNT",
        "EMAIL",
        "ENGAGEMENT_COUNT",
        "FOLLOW",
        "GET_DIRECTIONS",
        "IMPRESSION_COUNT",
        "LIKE_COUNT",
        "PROFILE_VIEW",
        "REACH_COUNT",
        "SAVE_COUNT",
        "TEXT",
        "BIO_LINK_CLICK",
        "VIDEO_VIEW_COUNT"
      };

  public static final String[] POST_TYPE_LABELS =
      new String[] {"All", "Photos", "Videos", "Carousel Posts"};

  public static final String[] TIME_RANGE_LABELS =
      new String[] {"7 days", "30 days", "3 months", "6 months", "1 year", "2 years"};

  private static final String[] MEDIA_METRIC_LABELS =
      new String[] {"Impressions", "Reach", "Engagement", "Likes", "Comments", "Saved"};

  private static final String[] VIDEO_METRIC_LABELS =
      new String[] {"Impressions", "Reach", "Engagement", "Likes", "Comments", "Saved", "Views"};

  public static final String[] ACCOUNT_METRIC_LABELS =
      new String[] {
        "Calls",
        "Comments",
        "Emails",
        "Engagement",
        "Follows",
        "Get Directions",
        "Impressions",
        "Likes",
        "Profile Visits",
        "Reach",
        "Saved",
        "Texts",
        "Website Clicks"
      };

  /**
   * One label set per post type, by POST_TYPES index; only index 2, VIDEO, gets the set that
   * includes Views.
   */
  public static final String[][] METRIC_LABEL_SETS =
      new String[][] {
        MEDIA_METRIC_LABELS, MEDIA_METRIC_LABELS, VIDEO_METRIC_LABELS, MEDIA_METRIC_LABELS
      };

  public static final String[] FILTER_ALL = {"ALL"};

  /**
   * Index-aligned with STORY_METRIC_LABELS, all of whose entries are cases in getMetricLabel.
   */
  public static final String[] STORY_METRICS =
      new String[] {
        "IMPRESSION_COUNT",
        "REACH_COUNT",
        "TAPS_FORWARD",
        "TAPS_BACK",
        "EXITS",
        "REPLIES",
        "SWIPES_AWAY"
      };

  public static final String[] STORY_TIME_RANGES =
      new String[] {"ONE_DAY", "ONE_WEEK", "TWO_WEEKS"};

  public static final String[] STORY_METRIC_LABELS =
      new String[] {
        "Impressions", "Reach", "Taps Forward", "Taps back", "Exits", "Replies", "Swipes Away"
      };

  public static final String[] STORY_TIME_RANGE_LABELS = {"24 hours", "7 days", "14 days"};

  /**
   * Builds HTML text from the stories_filter_text resource with the metric and time range labels
   * substituted in. Each substituted value closes the surrounding font tag, opens one in a
   * highlight colour, and reopens the surrounding colour, so only the two values stand out. A null
   * query returns null. Example: timeRange TWO_WEEKS matches index 2, giving the label 14 days and
   * then R.string.timeframe_14_days.
   */
  public static Spanned formatStoriesFilterText(Context context, InsightsQuery query) {
    if (query != null) {
      // Figure out time range enum and label
      String timeRangeLabel = STORY_TIME_RANGE_LABELS[1];
      for (int i = 0; i < STORY_TIME_RANGES.length; i++) {
        if (STORY_TIME_RANGES[i].equals(query.timeRange)) {
          timeRangeLabel = STORY_TIME_RANGE_LABELS[i];
          break;
        }
      }
      timeRangeLabel = getTimeRangeLabel(timeRangeLabel, context.getResources());

      // Figure out metric enum and label
      String metricLabel = STORY_METRIC_LABELS[0];
      for (int i = 0; i < STORY_METRICS.length; i++) {
        if (STORY_METRICS[i].equals(query.metric)) {
          metricLabel = STORY_METRIC_LABELS[i];
          break;
        }
      }
      metricLabel = getMetricLabel(metricLabel, context.getResources());

      return Html.fromHtml(
          "<font color=#A5A7AA>"
              + context.getString(
                  R.string.stories_filter_text,
                  "</font>" + "<font color='#3897f0'>" + metricLabel + "</font><font color=#A5A7AA>",
                  "</font>"
                      + "<font color='#3897f0'>"
                      + timeRangeLabel
                      + "</font><font color=#A5A7AA>"));
    } else {
      return null;
    }
  }

  public static AnalyticsValues buildInsightsEvent(
      String insightsMetric, String postFilter, String timeRange) {
    // A null metric defaults to IMPRESSION_COUNT and a null time range to ONE_WEEK. The post
    // filter is stored as given, null included.
    if (insightsMetric == null) {
      insightsMetric = "IMPRESSION_COUNT";
    }
    if (timeRange == null) {
      timeRange = "ONE_WEEK";
    }
    AnalyticsValues extras = AnalyticsValues.create();
    extras.properties.put("post_type", postFilter);
    extras.properties.put("metric", insightsMetric);
    extras.properties.put("time_range", timeRange);
    return extras;
  }

  /**
   * Any IOException from writing JSON becomes an unchecked IllegalArgumentException, so callers
   * need no try block.
   */
  public static String serializeQuery(InsightsQuery query) {
    try {
      return InsightsQueryJson.toJson(query);
    } catch (IOException e) {
      throw new IllegalArgumentException("exception on serialize new api query");
    }
  }

  /**
   * Maps a POST_TYPES value to a see-all enum name, with null counted as ALL. Any other string
   * outside POST_TYPES yields UNSET_OR_UNRECOGNIZED_ENUM_VALUE. Example: VIDEO equals
   * POST_TYPES[2], giving SEE_ALL_TOP_VIDEOS.
   */
  public static String mapFilterToEnum(String filter) {
    if (null == filter || POST_TYPES[0].toString().equals(filter)) {
      return "SEE_ALL_TOP_MEDIA";
    }
    if (POST_TYPES[1].toString().equals(filter)) {
      return "SEE_ALL_TOP_PHOTOS";
    }
    if (POST_TYPES[2].toString().equals(filter)) {
      return "SEE_ALL_TOP_VIDEOS";
    }
    if (POST_TYPES[3].toString().equals(filter)) {
      return "SEE_ALL_TOP_SIDECARS";
    }
    return "UNSET_OR_UNRECOGNIZED_ENUM_VALUE";
  }

  /**
   * Inverse of serializeQuery; a parse IOException is printed, then rethrown as
   * IllegalArgumentException.
   */
  public static InsightsQuery parseQuery(String jsonInsightQuery) {
    try {
      return InsightsQueryJson.fromJson(jsonInsightQuery);
    } catch (IOException e) {
      e.printStackTrace();
      throw new IllegalArgumentException("exception on parsing insights new api query from json");
    }
  }

  /**
   * Expects an English label from the label arrays, not an enum string; an unmatched label gives
   * the impressions string. Switching on a null String throws NullPointerException.
   */
  public static String getMetricLabel(String metric, Resources resources) {
    String metricLabel;
    switch (metric) {
      case "Impressions":
        metricLabel = resources.getString(R.string.impressions);
        break;
      case "Reach":
        metricLabel = resources.getString(R.string.reach);
        break;
      case "Engagement":
        metricLabel = resources.getString(R.string.engagement);
        break;
      case "Likes":
        metricLabel = resources.getString(R.string.likes);
        break;
      case "Comments":
        metricLabel = resources.getString(R.string.comments);
        break;
      case "Views":
        metricLabel = resources.getString(R.string.metric_views);
        break;
      case "Saved":
        metricLabel = resources.getString(R.string.saved);
        break;
      case "Taps Forward":
        metricLabel = resources.getString(R.string.taps_forward);
        break;
      case "Taps back":
        metricLabel = resources.getString(R.string.taps_back);
        break;
      case "Exits":
        metricLabel = resources.getString(R.string.exits);
        break;
      case "Replies":
        metricLabel = resources.getString(R.string.replies);
        break;
      case "Swipes Away":
        metricLabel = resources.getString(R.string.swipes_away);
        break;
      case "Calls":
        metricLabel = resources.getString(R.string.calls);
        break;
      case "Texts":
        metricLabel = resources.getString(R.string.texts);
        break;
      case "Emails":
        metricLabel = resources.getString(R.string.emails);
        break;
      case "Get Directions":
        metricLabel = resources.getString(R.string.get_directions);
        break;
      case "Profile Visits":
        metricLabel = resources.getString(R.string.profile_visits);
        break;
      case "Website Clicks":
        metricLabel = resources.getString(R.string.website_clicks);
        break;
      case "Follows":
        metricLabel = resources.getString(R.string.follows);
        break;
      default:
        metricLabel = resources.getString(R.string.impressions);
        break;
    }
    return metricLabel;
  }

  /**
   * Works like getMetricLabel but for time range labels. The 24 hours and 14 days cases come from
   * the story labels and the rest from TIME_RANGE_LABELS; an unmatched label gives seven days.
   */
  public static String getTimeRangeLabel(String timeRange, Resources resources) {
    String timeRangeLabel;
    switch (timeRange) {
      case "24 hours":
        timeRangeLabel = resources.getString(R.string.timeframe_24_hours);
        break;
      case "7 days":
        timeRangeLabel = resources.getString(R.string.timeframe_7_days);
        break;
      case "30 days":
        timeRangeLabel = resources.getString(R.string.timeframe_30_days);
        break;
      case "3 months":
        timeRangeLabel = resources.getString(R.string.timeframe_3_months);
        break;
      case "6 months":
        timeRangeLabel = resources.getString(R.string.timeframe_6_months);
        break;
      case "1 year":
        timeRangeLabel = resources.getString(R.string.timeframe_1_year);
        break;
      case "2 years":
        timeRangeLabel = resources.getString(R.string.timeframe_2_years);
        break;
      case "14 days":
        timeRangeLabel = resources.getString(R.string.timeframe_14_days);
        break;
      default:
        timeRangeLabel = resources.getString(R.string.timeframe_7_days);
        break;
    }
    return timeRangeLabel;
  }

  /**
   * Moves the view one view-height below its place, then animates it back up while fading to full
   * opacity. Before layout getHeight is 0, so there is no slide. The fade is visible only if alpha
   * was below 1 beforehand.
   */
  public static void animateIn(View rootView) {
    rootView.setTranslationY(rootView.getHeight());
    rootView.animate().translationY(0).alpha(1f);
  }
}

/*
 * Robolectric tests for the static helpers of InsightsUtil, with the application context resolving
 * the header's strings. The query helper sets only metric and time range. The cases cover a mapped
 * header and the pair FOLLOWS and FOREVER, which yields the impressions-over-seven-days header.
 * They also check the null, mapped and unmapped post filters, a JSON round trip, and the refusal
 * of broken JSON.
 */
package com.dalnera.business.insights;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.dalnera.model.business.InsightsQuery;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The stories insights header names the sort metric and time range of the query (falling back to
 * impressions over 7 days), post filters map to their server enums, and queries survive JSON.
 */
@RunWith(RobolectricTestRunner.class)
public class InsightsUtilTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Fields other than metric and timeRange keep InsightsQuery's defaults.
     */
    private static InsightsQuery query(String metric, String timeRange) {
        InsightsQuery query = new InsightsQuery();
        query.metric = metric;
        query.timeRange = timeRange;
        return query;
    }

    @Test
    public void storiesHeaderNamesMetricAndRange() {
        // REPLIES with TWO_WEEKS gives "Replies" and "Last 14 days"; toString is needed because
        // the result is a CharSequence.
        assertEquals("Sorted by Replies over Last 14 days",
                InsightsUtil.formatStoriesFilterText(context, query("REPLIES", "TWO_WEEKS")).toString());
        assertEquals("Sorted by Impressions over Last 7 days",
                InsightsUtil.formatStoriesFilterText(context, query("FOLLOWS", "FOREVER")).toString());
        // A null query gives null, not an empty header.
        assertNull(InsightsUtil.formatStoriesFilterText(context, null));
    }

    @Test
    public void filtersAndQueriesConvert() {
        assertEquals("SEE_ALL_TOP_MEDIA", InsightsUtil.mapFilterToEnum(null));
        assertEquals("SEE_ALL_TOP_SIDECARS", InsightsUtil.mapFilterToEnum("CAROUSEL_V2"));
        assertEquals("UNSET_OR_UNRECOGNIZED_ENUM_VALUE", InsightsUtil.mapFilterToEnum("STORY"));
        // Serializing then parsing must keep both metric and timeRange unchanged.
        InsightsQuery back = InsightsUtil.parseQuery(InsightsUtil.serializeQuery(query("REACH_COUNT", "ONE_DAY")));
        assertEquals("REACH_COUNT", back.metric);
        assertEquals("ONE_DAY", back.timeRange);
        // With null first and last arguments, the event's time_range property still comes out as
        // ONE_WEEK.
        assertEquals("ONE_WEEK", InsightsUtil.buildInsightsEvent(null, "ALL", null).properties.get("time_range"));
    }

    @Test(expected = IllegalArgumentException.class)
    public void brokenQueryJsonIsRefused() {
        // The JSON stops after a key, and parseQuery must raise IllegalArgumentException for it.
        InsightsUtil.parseQuery("{\"metric\":");
    }
}

package com.dalnera.common.analytics.intf;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of values gathered for one analytics event (such as the items seen in one impression
 * pass). modified tells whether any row was added since the batch was made.
 */
public final class AnalyticsBatch {
    public final List<AnalyticsValues> rows = new ArrayList<>();
    public boolean modified;

    public static AnalyticsBatch create() {
        return new AnalyticsBatch();
    }
}

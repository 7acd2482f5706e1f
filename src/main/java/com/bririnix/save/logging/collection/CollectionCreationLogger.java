package com.bririnix.save.logging.collection;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

/**
 * Logs the steps of making a new collection.
 */
public final class CollectionCreationLogger {
    private CollectionCreationLogger() {
    }

    /** The user went on from naming a new collection to picking its posts. */
    public static void logStart() {
        ForwardingAnalyticsLogger.getInstance().log(AnalyticsEvent.create("collection_create_start", null));
    }
}

/*
 * Each public method builds one AnalyticsEvent and passes it to log, which hands it to the shared
 * ForwardingAnalyticsLogger instance. All of them except logCreateCollection start from
 * mediaEvent, which fills in the event name, the module, the post id under m_pk and the position,
 * and then add their own fields. The class keeps no state, so the methods can be called in any
 * order and from any screen.
 */
package com.bririnix.save.analytics;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.save.collectionfeed.SaveAnalyticsModule;
import com.bririnix.save.model.CollectionActionType;
import com.bririnix.save.model.SavedCollection;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

import java.util.List;

/**
 * The analytics events of saving: save button taps, the collections sheet, adding to or taking
 * out of a collection, making a collection, and impressions of saved posts.
 */
public final class SaveAnalytics {
    /**
     * Only static methods are used; the class is never instantiated.
     */
    private SaveAnalytics() {
    }

    public static void logSaveButtonTap(FeedItem media, int position, Object module) {
        log(mediaEvent("instagram_save_button_tap", module, media, position));
    }

    public static void logCollectionsSheetOpened(FeedItem media, int position, Object module) {
        log(mediaEvent("instagram_save_collections_sheet_open", module, media, position));
    }

    /** feedPosition is the row in the feed, position the index within it (carousel). */
    public static void logCollectionAction(FeedItem media, int position, int feedPosition, int action, List<String> collectionIds, Object module, Object activity, Object saveRoute) {
        // The action int becomes its name through CollectionActionType.name. The ids are sent as
        // the list's toString (for example "[1, 2]"), or as null when no list is given.
        AnalyticsEvent event = mediaEvent("instagram_save_collection_action", module, media, position)
                .addInt("feed_position", feedPosition)
                .addString("action", CollectionActionType.name(action))
                .addString("collection_ids", collectionIds == null ? null : collectionIds.toString());
        log(event);
    }

    public static void logCreateCollection(SavedCollection collection, List<FeedItem> media, Object module) {
        // Joins the post ids with commas and no trailing comma: ids "a" and "b" give "a,b", and an
        // empty list gives "" with media_count 0. The media list must not be null, because the
        // loop would throw.
        StringBuilder ids = new StringBuilder();
        for (FeedItem item : media) {
            if (ids.length() > 0) {
                ids.append(',');
            }
            ids.append(item.id);
        }
        // collection must not be null, since its name is read here.
        log(AnalyticsEvent.obtain("instagram_collection_create", module)
                .addString("collection_name", collection.name)
                .addString("media_ids", ids.toString())
                .addInt("media_count", media.size()));
    }

    /** position is the grid row, index the cell within it. */
    public static void logHomeImpression(String eventName, SaveAnalyticsModule module, FeedItem media, int position, int index) {
        // index is added after the fields that mediaEvent already set.
        log(mediaEvent(eventName, module, media, position).addInt("index", index));
    }

    public static void logCollectionImpression(String eventName, SavedCollection collection, SaveAnalyticsModule module, FeedItem media, int position, int index) {
        AnalyticsEvent event = mediaEvent(eventName, module, media, position).addInt("index", index);
        // collection_id is left out, rather than sent as null, when no collection is given.
        if (collection != null) {
            event.addString("collection_id", collection.id);
        }
        log(event);
    }

    private static AnalyticsEvent mediaEvent(String eventName, Object module, FeedItem media, int position) {
        // A null media gives an m_pk of null instead of throwing.
        return AnalyticsEvent.obtain(eventName, module)
                .addString("m_pk", media == null ? null : media.id)
                .addInt("position", position);
    }

    private static void log(AnalyticsEvent event) {
        ForwardingAnalyticsLogger.getInstance().log(event);
    }
}

/*
 * Builds the API requests for listing collections, paging saved items, saving media and creating
 * collections, and carries out the local side of a media save. Listing and item requests are GETs
 * read by the page parsers in this package, while save and create requests are signed POSTs.
 * saveMedia builds the save request and hands it to saveMediaWithRequest. That method updates the
 * item's save state, records a PendingSave in the SaveStore, attaches a SaveMediaCallback and logs
 * an analytics event. Only after that is the request scheduled, so the callback is already set
 * when a response can arrive.
 */
package com.bririnix.save.collection;

import android.app.Activity;
import android.content.Context;

import com.fasterxml.jackson.core.JsonGenerator;
import com.facebook.common.stringformat.StringFormatUtil;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.analytics.FeedEvent;
import com.bririnix.feed.api.FeedRequestHelper;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.save.model.CollectionResponse;
import com.bririnix.save.model.SavedCollection;
import com.bririnix.save.state.SaveState;
import com.bririnix.save.target.SaveRequestHelper;
import com.bririnix.save.target.SaveTarget;
import com.bririnix.save.target.SaveTargetType;
import com.bririnix.store.PendingSave;
import com.bririnix.store.SaveStore;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.common.json.JsonFactories;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.common.network.api.CachePolicy;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.base.Joiner;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.common.util.network.NetworkUtil;
import com.dalnera.prefs.user.AnalyticsPrefs;
import com.dalnera.service.session.UserSession;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.io.StringWriter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.io.IOException;

public final class CollectionApi {
    /**
     * Returns the request without calling build(), so listCollectionsPage can still set cache
     * fields on it before building.
     */
    public static ApiRequest listCollections(UserSession userSession, String maxId) {
        ApiRequest builder = new ApiRequest(userSession);
        builder.method = HttpMethod.GET;
        builder.path = "collections/list/";
        builder.responseHandler = new JsonResponseHandler(SavedCollectionsPageParser.class);
        FeedRequestHelper.applyMaxId(builder, maxId);
        return builder;
    }

    public static ApiRequest<SavedCollectionsPage> listCollectionsPage(String maxId, UserSession userSession, CachePolicy cachePolicy) {
        ApiRequest builder = listCollections(userSession, maxId);
        builder.cachePolicy = cachePolicy;
        // Each page gets its own cache entry by appending maxId. For example, "abc" gives
        // "collections/list/abc", and a null maxId gives "collections/list/null" by Java string
        // concatenation.
        builder.cacheKey = "collections/list/" + maxId;
        builder.cacheTtl = 3600000L;
        return builder.build();
    }

    /**
     * The path comes from the caller, so one method serves any saved-item feed. The cache key is
     * path plus maxId, so "feed/saved/" with "123" is cached under "feed/saved/123".
     */
    public static ApiRequest<SavedMediaPage> fetchCollectionItems(String path, String maxId, UserSession userSession) {
        ApiRequest builder = new ApiRequest(userSession);
        builder.method = HttpMethod.GET;
        builder.path = path;
        builder.responseHandler = new JsonResponseHandler<>(SavedMediaPageParser.class);
        builder.cacheKey = path + maxId;
        builder.cachePolicy = CachePolicy.DEFAULT;
        FeedRequestHelper.applyMaxId(builder, maxId);
        return builder.build();
    }

    /** A page of a saved feed (feed/saved/ or a collection's feed): fetchCollectionItems. */
    public static ApiRequest<SavedMediaPage> buildSavedFeedRequest(String path, String maxId, UserSession userSession) {
        return fetchCollectionItems(path, maxId, userSession);
    }

    public static ApiRequest<ActivityFeedResponse> buildSaveMediaRequest(UserSession userSession, SaveTarget saveTarget, SaveTargetType saveTargetType, SaveState saveState, String moduleName, Map<String, String> map) {
        ApiRequest builder = new ApiRequest(userSession);
        builder.method = HttpMethod.POST;
        // The target type's urlFormat is filled with the target id first and the save state's
        // string second, so each format must take its two arguments in that order.
        builder.path = StringFormatUtil.formatStrLocaleSafe(saveTargetType.urlFormat, saveTarget.getId(), saveState.toString());
        builder.params.add("module_name", moduleName);
        builder.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
        // Extra parameters are optional and are added after module_name.
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                builder.params.add(entry.getKey(), entry.getValue());
            }
        }
        builder.signed = true;
        return builder.build();
    }

    /**
     * added_media_ids is sent only when a list is given, so an empty list sends "[]" but a null
     * list sends nothing. The IOException can only come from toJsonArray.
     */
    public static ApiRequest<SavedCollection> createCollection(UserSession userSession, String name, String moduleName, List<String> list) throws IOException {
        ApiRequest builder = new ApiRequest(userSession);
        builder.method = HttpMethod.POST;
        builder.path = "collections/create/";
        builder.params.add("name", name);
        builder.params.add("module_name", moduleName);
        builder.responseHandler = new JsonResponseHandler(CollectionResponse.class);
        if (list != null) {
            builder.params.add("added_media_ids", toJsonArray(list));
        }
        builder.signed = true;
        return builder.build();
    }

    /**
     * Writes the list as a JSON array of quoted, escaped strings, so the list a, b becomes
     * ["a","b"]. An empty list gives "[]".
     */
    public static String toJsonArray(List<String> list) throws IOException {
        StringWriter stringWriter = new StringWriter();
        JsonGenerator generator = JsonFactories.FACTORY.createGenerator(stringWriter);
        generator.writeStartArray();
        for (String item : list) {
            generator.writeString(item);
        }
        generator.writeEndArray();
        // Closing the generator flushes its buffered output into the writer, and it must happen
        // before toString reads the writer.
        generator.close();
        return stringWriter.toString();
    }

    /**
     * sponsoredInfo must be non-null here because its module name is read. The params map built
     * here goes on the request, and saveMediaWithRequest builds a second, separate map for the
     * PendingSave.
     */
    public static void saveMedia(FeedItem feedItem, int position, int itemIndex, SaveState saveState, SponsoredInfo sponsoredInfo, Activity activity, UserSession userSession, AnalyticsTracker analyticsTracker, Context context) {
        Map<String, String> buildSaveParams = buildSaveParams(SaveTargetType.MEDIA, context, null, null);
        ApiRequest<ActivityFeedResponse> buildSaveMediaRequest = buildSaveMediaRequest(userSession, feedItem, SaveTargetType.MEDIA, saveState, sponsoredInfo.getModuleName(), buildSaveParams);
        saveMediaWithRequest(feedItem, position, itemIndex, saveState, sponsoredInfo, activity, userSession, analyticsTracker, context, buildSaveMediaRequest);
        AnalyticsPoster.schedule(buildSaveMediaRequest, BackgroundExecutors.get());
    }

    public static void saveMediaWithRequest(FeedItem feedItem, int position, int itemIndex, SaveState saveState, SponsoredInfo sponsoredInfo, Activity activity, UserSession userSession, AnalyticsTracker analyticsTracker, Context context, ApiRequest<ActivityFeedResponse> apiRequest) {
        SaveTargetType saveTargetType = SaveTargetType.MEDIA;
        // Moves the item from the store's current save state to the new one before any response.
        // SaveMediaCallback restores the persisted state if the request fails.
        SaveRequestHelper.updateSaveState(feedItem, SaveStore.get(userSession).getCurrentSaveState(feedItem), saveState);
        Map<String, String> buildSaveParams = buildSaveParams(saveTargetType, context, null, null);
        feedItem.getId();
        // The pending save is keyed by item id and holds the state string, target type and params.
        // SaveMediaCallback removes the same object on success, or on a failure that carries a
        // server response.
        PendingSave pendingSave = new PendingSave(feedItem.getId(), saveState.toString(), saveTargetType, buildSaveParams);
        SaveStore.get(userSession).putPendingSave(feedItem.getId(), pendingSave);
        apiRequest.callback = new SaveMediaCallback(pendingSave, userSession, feedItem);
        // apply() writes the preference asynchronously, so a read made right after this call is
        // not ordered against the write.
        AnalyticsPrefs.getInstance(userSession).prefs.edit().putBoolean("has_saved_media", true).apply();
        FeedEvent event = FeedAnalytics.eventBuilder(saveState.toString(), feedItem, sponsoredInfo).build(feedItem);
        event.position = position;
        // The activity and tracking token are attached only for non-sponsored items, and the token
        // only when a tracker was passed.
        if (!FeedAnalytics.isSponsored(feedItem, sponsoredInfo)) {
            event.attachActivity(activity);
            if (analyticsTracker != null) {
                event.trackingToken = analyticsTracker.getTrackingToken();
            }
        }
        FeedAnalytics.logEvent(event, feedItem, sponsoredInfo, itemIndex);
    }

    /**
     * radio_type is added only for MEDIA targets. Collection id lists that are null or empty are
     * left out of the map entirely.
     */
    public static Map<String, String> buildSaveParams(SaveTargetType saveTargetType, Context context, List<String> list, List<String> list2) {
        Map<String, String> hashMap = new HashMap<>();
        switch (saveTargetType) {
            case MEDIA:
                hashMap.put("radio_type", NetworkUtil.getRadioType(context));
                break;
            default:
                break;
        }
        if (!(list == null || list.isEmpty())) {
            // Ids are joined with commas inside brackets, without quotes. For example, ids 1 and 2
            // become "[1,2]", unlike toJsonArray, which would write ["1","2"].
            hashMap.put("added_collection_ids", "[" + new Joiner(",").join(list) + "]");
        }
        if (!(list2 == null || list2.isEmpty())) {
            hashMap.put("removed_collection_ids", "[" + new Joiner(",").join(list2) + "]");
        }
        return hashMap;
    }
}

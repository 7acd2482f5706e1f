/*
 * Background task that turns the cache entries evicted for one request into a JSON array of id,
 * prefetch result, age and grid row and column. It then attaches the array to that request's
 * pending perf log entry, ends and logs the entry, and removes it from the pending map.
 */
package com.bririnix.explore.feed;

import com.bririnix.explore.logging.GridLogEntry;
import com.bririnix.explore.logging.GridLogger;
import com.bririnix.feed.cache.CacheItem;
import com.dalnera.common.analytics.perf.PerfLogger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class GridLogTask implements Runnable {

    final ExploreGridController controller;
    final int requestId;
    final List entries;

    GridLogTask(ExploreGridController exploreGridController, int i, List list) {
        controller = exploreGridController;
        requestId = i;
        entries = list;
    }

    @Override
  public final void run() {
        final GridLogger gridAnalytics = controller.host;
         final int i = requestId;
         final ExploreGridController exploreGridController = controller;
         final List list = entries;
        String gridMedia;
        try {
            JSONArray array = new JSONArray();
            // Row and column come from mediaPositions, which holds only items that recordPosition
            // has recorded.
            for (CacheItem cacheItem : (List<CacheItem>) list) {
              GridPosition gridPosition = exploreGridController.mediaPositions.get(cacheItem.id);
                JSONObject object = new JSONObject();
              object.put("id", cacheItem.id);
              object.put("success", cacheItem.wasPrefetched);
              object.put("t_ms", cacheItem.timeSinceCreated);
              object.put("row", gridPosition.row);
              object.put("col", gridPosition.col);
              array.put(object);
            }
            gridMedia = array.toString();
        } catch (JSONException e) {
            // A JSON failure still logs the entry, with "exception" as the grid_media value.
            gridMedia = "exception";
        }
        // A request id of -1 has no pending entry to close, so the JSON is built but nothing is
        // logged.
        if (i != -1) {
            // The pending map stays locked across lookup, logging and removal, so another thread
            // locking it cannot handle the same entry at the same time.
            synchronized (gridAnalytics.pending) {
                final GridLogEntry logEntry = gridAnalytics.pending.get(i);
                if (logEntry != null) {
                    PerfLogger.instance.logger.end(logEntry.id, (short) 435);
                    PerfLogger.instance.logger.annotate(logEntry.id, "grid_media", gridMedia);
                    logEntry.log();
                    gridAnalytics.pending.remove(Integer.valueOf(logEntry.id));
                }
            }
        }
    }
}

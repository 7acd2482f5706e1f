/*
 * Keeps the broadcast identity and the bookkeeping that decides which comment and like pages still
 * need fetching. Loaded and pending ranges map a start offset to an exclusive end offset, and the
 * request callbacks fill them. loadPageIfNeeded consults both maps and requests a page only when
 * the offset is uncovered or lies close to the end of a loaded range.
 */
package com.bririnix.video.live.ui.comments;

import android.content.Context;
import android.support.v4.app.LoaderManager;

import com.dalnera.service.session.UserSession;

import java.util.Map;
import java.util.TreeMap;

public final class LiveCommentsFetcher {
    public String broadcastId;
    public final TreeMap<Integer, Integer> commentRanges = new TreeMap<>();
    final LiveCommentsViewController controller;
    final Context context;
    public String encodingTag;
    public boolean isActive;
    public final TreeMap<Integer, Integer> likeRanges = new TreeMap<>();
    final LoaderManager loaderManager;
    public final TreeMap<Integer, Integer> pendingCommentRequests = new TreeMap<>();
    public final TreeMap<Integer, Integer> pendingLikeRequests = new TreeMap<>();
    /**
     * Both start at 10 and are replaced by each reply that arrives while the fetcher is active.
     */
    public int nextCommentOffset = 10;
    public int nextLikeOffset = 10;
    final UserSession userSession;

    public LiveCommentsFetcher(Context context, LoaderManager loaderManager, UserSession userSession, LiveCommentsViewController controller) {
        this.context = context;
        this.loaderManager = loaderManager;
        this.controller = controller;
        this.userSession = userSession;
    }

    public static void loadPageIfNeeded(TreeMap loadedRanges, TreeMap pendingRanges, int offset, int lookahead, PageLoader pageLoader) {
        if (isOffsetCovered(pendingRanges, offset)) {
            offset = -1;
        } else if (isOffsetCovered(loadedRanges, offset)) {
            // Continue from the end of the loaded range if it is close enough and not yet requested
            int intValue = (Integer) loadedRanges.floorEntry(offset).getValue();
            // Example with loaded {0→15} and lookahead 10: offset 10 finds end 15, and 15 − 10 = 5
            // ≤ 10 with 15 uncovered, so loading starts at 15. Offset 2 gives 13 > 10, so nothing
            // loads.
            if (intValue - offset > lookahead || isOffsetCovered(loadedRanges, intValue) || isOffsetCovered(pendingRanges, intValue)) {
                offset = -1;
            } else {
                offset = intValue;
            }
        }
        if (offset != -1) {
            pageLoader.loadPage(offset);
        }
    }

    /**
     * True when the range starting at or before i ends after i. Ends are exclusive, so 15 lies
     * outside 0→15.
     */
    private static boolean isOffsetCovered(TreeMap treeMap, int i) {
        Map.Entry floorEntry = treeMap.floorEntry(i);
        return floorEntry != null && i < ((Integer) floorEntry.getValue()).intValue();
    }
}

/*
 * Paged response for archive buckets. The parser fills buckets, maxId and moreAvailable, and the
 * paging methods expose maxId and the more flag. mapBucketsToReels turns the buckets into reels
 * fetched from the session's ReelCache.
 */
package com.bririnix.archive.data;

import com.bririnix.feed.response.PagedResponse;
import com.bririnix.reels.model.ReelCache;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.UserReelSource;
import com.dalnera.api.response.ActivityFeedResponse;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ArchiveBucketsResponse extends ActivityFeedResponse implements PagedResponse {
    List<ArchiveBucket> buckets;
    String maxId;
    Boolean moreAvailable;

    @Override
    public final boolean hasMore() {
        // A missing more_available field leaves this null, which counts as no further page.
        if (this.moreAvailable != null) {
            return this.moreAvailable.booleanValue();
        }
        return false;
    }

    @Override
    public final String getNextMaxId() {
        return this.maxId;
    }

    public static void mapBucketsToReels(ArchiveBucketsResponse response, UserSession userSession, Map<String, android.support.v4.util.Pair<ArchiveBucket, CachedReel>> reelsById) {
        List<ArchiveBucket> buckets;
        if (response.buckets != null) {
            buckets = response.buckets;
        } else {
            buckets = Collections.emptyList();
        }
        // Sorts the response's own list in place, oldest timestamp first, so when two buckets map
        // to the same reel id the newer one is put last and wins.
        Collections.sort(buckets, new TimestampComparator());
        User user = userSession.user;
        Iterator<ArchiveBucket> iterator = buckets.iterator();
        while (iterator.hasNext()) {
            ArchiveBucket bucket = iterator.next();
            int mediaCount = bucket.mediaCount;
            CachedReel reelItem = ReelCache.get(userSession).getReelById(bucket.bucketId, new UserReelSource(user), true);
            // Writes the same pair mediaCount times, so a count of 0 or less adds no entry and any
            // positive count adds exactly one.
            for (int j = 0; j < mediaCount; j++) {
                reelsById.put(reelItem.id, new android.support.v4.util.Pair<>(bucket, reelItem));
            }
        }
    }
}

/*
 * Orders cached reels by the ranking score the top-live response gives each reel's owner, highest
 * first. The key is the post-live user's pk for post-live reels and the broadcaster's id for live
 * ones.
 */
package com.bririnix.ak.livestatus;

import com.bririnix.reels.model.CachedReel;
import com.bririnix.toplive.api.TopLiveFeedResponse;

import java.util.Comparator;
import java.util.Objects;

final class LiveScoreComparator
implements Comparator {

    final FeedResponseCallback owner;
    final TopLiveFeedResponse response;

    LiveScoreComparator(FeedResponseCallback feedResponseCallback, TopLiveFeedResponse topLiveFeedResponse) {
        this.owner = feedResponseCallback;
        this.response = topLiveFeedResponse;
    }

    @Override
    public final int compare(Object first, Object second) {
        CachedReel firstReel = (CachedReel) first;
        CachedReel secondReel = (CachedReel) second;
        // requireNonNull makes the sort throw a NullPointerException when the response has no
        // score map at all, while a reel whose key is absent from the map just scores zero.
        Double firstScore = Objects.requireNonNull(this.response.rankingScores).get(firstReel.postLive != null ? firstReel.postLive.user.pk : firstReel.liveBroadcast.broadcaster.id);
        Double secondScore = Objects.requireNonNull(this.response.rankingScores).get(secondReel.postLive != null ? secondReel.postLive.user.pk : secondReel.liveBroadcast.broadcaster.id);
        Double firstValue = firstScore == null ? 0.0 : firstScore.doubleValue();
        // Higher scores come first; missing scores count as zero
        return Double.valueOf(secondScore != null ? secondScore.doubleValue() : 0.0).compareTo(firstValue);
    }
}

/*
 * Handles follow and unfollow taps from the hashtag button on a hashtag suggestion card. Each
 * callback sends the change through the carousel session's hashtag source, using the
 * "netego_hashtags" source label. It then logs a follow-tap event with the header-adjusted
 * position and a result derived from the hashtag. Only a follow also runs the adapter's removal
 * callback, so after an unfollow the card stays in the list.
 */
package com.bririnix.netego.carousel;

import com.bririnix.feed.events.FeedEventLogger;
import com.bririnix.hashtag.follow.HashtagFollowResult;
import com.bririnix.hashtag.ui.HashtagFollowCallback;
import com.bririnix.suggestion.model.SuggestionItem;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.user.recommended.FeedEventType;

final class HashtagFollowListener implements HashtagFollowCallback {
    final SuggestionAdapter adapter;
    final SuggestionViewHolder holder;
    final SuggestionItem suggestion;

    HashtagFollowListener(SuggestionAdapter adapter, SuggestionViewHolder holder, SuggestionItem suggestion) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.suggestion = suggestion;
    }

    @Override
    public final void onHashtagFollowed(Hashtag hashtag) {
        int position = this.holder.getAdapterPosition();
        if(position != -1) {
            CarouselSession session = this.adapter.tracker;
            SuggestionItem item = this.suggestion;
            int adjustedPosition = SuggestionAdapter.adjustPositionForHeader(this.adapter.items, position);
            int viewStateItemType = this.adapter.feed.viewStateItemType;
            // The callback argument is replaced by the hashtag stored on the suggestion, so the
            // request and the log always use the item this listener was bound with.
            hashtag = item.hashtag;
            session.hashtagSource.follow(session.userSession, session.hashtagListener, hashtag, "netego_hashtags");
            // The result is read after the follow request has been issued.
            HashtagFollowResult result = HashtagFollowResult.fromHashtag(hashtag);
            FeedEventLogger.log(FeedEventType.FOLLOW_TAP, viewStateItemType, adjustedPosition, hashtag.id, session.analytics, session.feedSource.viewName, result.apiValue);
            this.adapter.onSuggestionRemoved.run();
        }
    }

    @Override
    public final void onHashtagUnfollowed(Hashtag hashtag) {
        int position = this.holder.getAdapterPosition();
        if(position != -1) {
            CarouselSession session = this.adapter.tracker;
            SuggestionItem item = this.suggestion;
            int adjustedPosition = SuggestionAdapter.adjustPositionForHeader(this.adapter.items, position);
            int viewStateItemType = this.adapter.feed.viewStateItemType;
            // As in the follow path, the suggestion's hashtag overrides the argument.
            hashtag = item.hashtag;
            session.hashtagSource.unfollow(session.userSession, session.hashtagListener, hashtag, "netego_hashtags");
            HashtagFollowResult result = HashtagFollowResult.fromHashtag(hashtag);
            FeedEventLogger.log(FeedEventType.FOLLOW_TAP, viewStateItemType, adjustedPosition, hashtag.id, session.analytics, session.feedSource.viewName, result.apiValue);
        }
    }
}

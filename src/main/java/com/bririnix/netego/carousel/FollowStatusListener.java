/*
 * Handles the result of a follow-button tap on a user suggestion card: it logs a follow-tap event
 * and then passes the response to the shared follow-status store. It reads the carousel session,
 * feed and item list from the adapter when the callback fires, not when the card was bound. If the
 * stored status becomes following or requested, the adapter's removal callback runs.
 */
package com.bririnix.netego.carousel;

import com.bririnix.feed.events.FeedEventLogger;
import com.bririnix.follow.status.FollowStatusName;
import com.bririnix.store.FollowStatusStore;
import com.bririnix.suggestion.model.SuggestionItem;
import com.dalnera.user.account.FollowStatus;
import com.dalnera.user.account.FollowStatusResponse;
import com.dalnera.user.account.User;
import com.dalnera.user.follow.FollowButtonListener;
import com.dalnera.user.recommended.FeedEventType;

final class FollowStatusListener implements FollowButtonListener {
    final SuggestionAdapter adapter;
    final SuggestionViewHolder holder;
    final SuggestionItem suggestion;

    FollowStatusListener(SuggestionAdapter adapter, SuggestionViewHolder holder, SuggestionItem suggestion) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.suggestion = suggestion;
    }

    @Override
    public final void onFollowStatusChanged(FollowStatusResponse response) {
        int position = this.holder.getAdapterPosition();
        // -1 means the holder is no longer bound to an adapter position, so a late callback
        // neither logs nor updates the store.
        if(position != -1) {
            CarouselSession session = this.adapter.tracker;
            SuggestionItem item = this.suggestion;
            int adjustedPosition = SuggestionAdapter.adjustPositionForHeader(this.adapter.items, position);
            int viewStateItemType = this.adapter.feed.viewStateItemType;
            User user = item.user;
            // The status name is taken from the user before the store is updated with the
            // response.
            FollowStatusName statusName = FollowStatusName.fromUser(user);
            FeedEventLogger.log(FeedEventType.FOLLOW_TAP, viewStateItemType, adjustedPosition, user.pk, session.analytics, session.feedSource.viewName, statusName.apiValue);
            FollowStatus status = FollowStatusStore.getInstance(this.adapter.session).update(response);
            // Any other resulting status, such as not following, leaves the card in place.
            if((status == FollowStatus.FollowStatusFollowing) || (status == FollowStatus.FollowStatusRequested)) {
                this.adapter.onSuggestionRemoved.run();
            }
        }
    }
}

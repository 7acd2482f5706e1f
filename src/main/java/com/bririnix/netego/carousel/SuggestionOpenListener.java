/*
 * Opens the destination behind a tapped suggestion card. While the holder is bound, it logs a
 * USER_TAP event with the header-adjusted position. It then pushes a new fragment onto the back
 * stack through the carousel session's fragment manager. User suggestions open a profile page, and
 * hashtag suggestions open a hashtag page from the Explore channel. The card stays in the list.
 */
package com.bririnix.netego.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.explore.analytics.ExploreHost;
import com.bririnix.feed.events.FeedEventLogger;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.bririnix.suggestion.model.SuggestionItem;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.user.account.User;
import com.dalnera.user.recommended.FeedEventType;

final class SuggestionOpenListener implements View.OnClickListener {
    final SuggestionAdapter adapter;
    final SuggestionViewHolder holder;
    final SuggestionItem suggestion;

    SuggestionOpenListener(SuggestionAdapter adapter, SuggestionViewHolder holder, SuggestionItem suggestion) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.suggestion = suggestion;
    }

    @Override
    public final void onClick(View view) {
        BackStackRequest request;
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -426646090);
        int position = this.holder.getAdapterPosition();
        // -1 means the holder has been detached, so a stale tap neither logs nor navigates.
        if(position != -1) {
            switch(this.suggestion.type) {
                case USER: {
                    CarouselSession session = this.adapter.tracker;
                    SuggestionItem item = this.suggestion;
                    int adjustedPosition = SuggestionAdapter.adjustPositionForHeader(this.adapter.items, position);
                    int viewStateItemType = this.adapter.feed.viewStateItemType;
                    User user = item.user;
                    FeedEventLogger.log(FeedEventType.USER_TAP, viewStateItemType, adjustedPosition, user.pk, null, session.analytics, session.feedSource.viewName, false);
                    request = new BackStackRequest(session.fragmentManager);
                    // The profile fragment is built from the user session and the user's pk alone.
                    request.fragment = ProfileNavigation.getInstance().createProfileFragment(session.userSession, user.pk);
                    request.commit(BackStackTransition.DEFAULT);
                    break;
                }
                case HASHTAG: {
                    CarouselSession session = this.adapter.tracker;
                    SuggestionItem item = this.suggestion;
                    int adjustedPosition = SuggestionAdapter.adjustPositionForHeader(this.adapter.items, position);
                    int viewStateItemType = this.adapter.feed.viewStateItemType;
                    Hashtag hashtag = item.hashtag;
                    // Hashtag taps use the same USER_TAP event type as user taps, with the hashtag
                    // id in place of the user pk.
                    FeedEventLogger.log(FeedEventType.USER_TAP, viewStateItemType, adjustedPosition, hashtag.id, null, session.analytics, session.feedSource.viewName, false);
                    request = new BackStackRequest(session.fragmentManager);
                    request.fragment = ExploreHost.instance.getChannel().openHashtag(hashtag);
                    request.commit(BackStackTransition.DEFAULT);
                    break;
                }
                // Suggestion types other than user and hashtag are ignored.
                default:
                    break;
            }
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2034709830, traceId);
    }
}

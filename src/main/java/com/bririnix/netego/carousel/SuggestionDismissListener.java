/*
 * Handles the dismiss button on a suggestion card. While the holder is still bound, it first
 * removes the card through the adapter. Then, for user and hashtag suggestions, it logs a DISMISS
 * event and schedules a request on a background executor telling the server to dismiss that
 * suggestion. Because removal comes first, the header check in adjustPositionForHeader sees the
 * shortened list.
 */
package com.bririnix.netego.carousel;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.events.FeedEventLogger;
import com.bririnix.suggestion.api.SuggestionApi;
import com.bririnix.suggestion.model.SuggestionItem;
import com.bririnix.suggestion.model.SuggestionType;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.user.account.User;
import com.dalnera.user.recommended.FeedEventType;

final class SuggestionDismissListener implements View.OnClickListener {
    final SuggestionAdapter adapter;
    final SuggestionViewHolder holder;
    final SuggestionItem suggestion;

    SuggestionDismissListener(SuggestionAdapter adapter, SuggestionViewHolder holder, SuggestionItem suggestion) {
        super();
        this.adapter = adapter;
        this.holder = holder;
        this.suggestion = suggestion;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -934285209);
        int position = this.holder.getAdapterPosition();
        if(position != -1) {
            // When this was the last suggestion, removeItemAt posts a feed-dismiss event instead
            // of a row removal; the logging and the server request below still run in that case.
            SuggestionAdapter.removeItemAt(this.adapter, position);

            // Other suggestion types are removed from the list but produce no log and no request.
            switch(this.suggestion.type) {
                case USER: {
                    CarouselSession session = this.adapter.tracker;
                    SuggestionItem item = this.suggestion;
                    int adjustedPosition = SuggestionAdapter.adjustPositionForHeader(this.adapter.items, position);
                    int viewStateItemType = this.adapter.feed.viewStateItemType;
                    User user = item.user;
                    FeedEventLogger.log(FeedEventType.DISMISS, viewStateItemType, adjustedPosition, user.pk, null, session.analytics, session.feedSource.viewName, false);
                    // The request sends the user's pk with type "user"; the hashtag branch sends
                    // the hashtag id with type "tag", taken from SuggestionType's query values.
                    AnalyticsPoster.schedule(SuggestionApi.dismissSuggestion(user.pk, SuggestionType.USER, session.userSession), BackgroundExecutors.getExecutor());
                    break;
                }
                case HASHTAG: {
                    CarouselSession session = this.adapter.tracker;
                    SuggestionItem item = this.suggestion;
                    int adjustedPosition = SuggestionAdapter.adjustPositionForHeader(this.adapter.items, position);
                    int viewStateItemType = this.adapter.feed.viewStateItemType;
                    Hashtag hashtag = item.hashtag;
                    FeedEventLogger.log(FeedEventType.DISMISS, viewStateItemType, adjustedPosition, hashtag.id, null, session.analytics, session.feedSource.viewName, false);
                    AnalyticsPoster.schedule(SuggestionApi.dismissSuggestion(hashtag.id, SuggestionType.HASHTAG, session.userSession), BackgroundExecutors.getExecutor());
                    break;
                }
                default:
                    break;
            }
        }

        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 2143148369, traceId);
    }
}

/*
 * Handles translate taps from the event bus by cycling the item's shared translation state. From
 * Original, it switches straight to Translated if the caption already has an entry in the
 * translation cache. Otherwise it builds a GET to the bulk translate endpoint with the
 * translatable comment ids and schedules it on the fragment; TranslateRequestCallback then moves
 * the state through Loading to Translated, or back to Original. From Translated it returns to
 * Original, and in Loading it does nothing. Every tap ends by redrawing the list.
 */
package com.bririnix.feed.ui.list;

import com.bririnix.feed.items.Comment;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.items.FeedItemComments;
import com.bririnix.feed.translation.BulkTranslateResponse;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TranslateEvent;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.TranslationState;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.base.Joiner;
import com.dalnera.common.events.Event;
import com.dalnera.common.events.EventReceiver;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.service.session.UserSession;

import java.util.ArrayList;
import java.util.List;

/**
 * Toggles between original and translated text, requesting translations when needed
 *
 */
final class TranslateClickListener implements EventReceiver {

  final FeedPresenter presenter;

  TranslateClickListener(FeedPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onEvent(Event event) {
    TranslateEvent translateClick = (TranslateEvent) event;

    FeedItemViewState viewModel = presenter.adapter.createViewState(translateClick.feedItem);
    switch (viewModel.translationState) {
      case Original:
        CommentRenderCache cache = presenter.translationCache;
        FeedItem feedItem = translateClick.feedItem;

        // The cache is checked by the caption's id. A hit means translations are already stored,
        // so no request is sent.
        if (cache.displayNameCache.get(feedItem.caption.id) != null) {
          viewModel.translationState = TranslationState.Translated;
        } else {
          // Not cached yet: request a bulk translation listing the translatable comment ids
          BaseListFragment activity = presenter.activity;
          UserSession userSession = presenter.userSession;
          List<String> commentIds = new ArrayList<>();
          // Comments are looked up under the caption; a caption with no thread yields an empty id
          // list.
          FeedItemComments itemComments = feedItem.commentThreads.get(feedItem.caption);
          if (itemComments != null) {
            for (Comment comment : itemComments.comments) {
              // Only comments flagged as translatable are sent. For comments 11, 12 and 13 where
              // 12 cannot be translated, the parameter is 11,13.
              if (comment.canTranslate) {
                commentIds.add(comment.id);
              }
            }
          }

          ApiRequest<BulkTranslateResponse> request = new ApiRequest<>(userSession);
          request.method = HttpMethod.GET;
          request.path = "language/bulk_translate/";
          request.responseHandler = new JsonResponseHandler<BulkTranslateResponse>(
              BulkTranslateResponse.class);
          // With no ids, the comment_ids parameter is left out entirely rather than sent empty.
          if (!commentIds.isEmpty()) {
            String ids = new Joiner(",").join(commentIds);
            request.params.add("comment_ids", ids);
          }
          ApiRequest apiRequest =
              request.build();
          // The callback holds this view state, so the response updates the same object the
          // adapter returns.
          apiRequest.callback = new TranslateRequestCallback(presenter, viewModel);
          activity.schedule(apiRequest);
        }
        break;
      case Translated:
        viewModel.translationState = TranslationState.Original;
        break;
      // Ignoring taps while Loading keeps a second request for the same item from being sent.
      case Loading:
        // Do nothing.
      default:
    }
    // Notified in every branch, so the list redraws right after each tap.
    presenter.adapter.notifyDataSetChanged();
  }
}

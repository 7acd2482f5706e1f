/*
 * Moves one item's translation state through a bulk translate request. The state becomes Loading
 * on start, and Translated after the response's translations are stored in the presenter's cache.
 * On failure it shows a short toast and goes back to Original. Each step redraws the list through
 * the presenter's adapter.
 */
package com.bririnix.feed.ui.list;

import android.widget.Toast;

import com.bririnix.android.R;
import com.bririnix.feed.translation.BulkTranslateResponse;
import com.bririnix.feed.translation.TranslationStore;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.TranslationState;
import com.dalnera.common.api.base.ApiCallback;
import com.dalnera.common.api.base.ApiError;

final class TranslateRequestCallback extends ApiCallback {

  final FeedPresenter presenter;
  /**
   * The shared view state being updated; the adapter reads it on each redraw.
   */
  FeedItemViewState item;

  public TranslateRequestCallback(FeedPresenter presenter, FeedItemViewState item) {
    this.presenter = presenter;
    this.item = item;
  }

  @Override
  public void onFail(ApiError result) {
    Toast.makeText(presenter.activity.getContext(), R.string.translation_fail, Toast.LENGTH_SHORT)
      .show();
    item.translationState = TranslationState.Original;
    presenter.adapter.notifyDataSetChanged();
  }

  @Override
  public void onStart() {
    item.translationState = TranslationState.Loading;
    presenter.adapter.notifyDataSetChanged();
  }

  @Override
  public void onSuccess(Object result) {
    BulkTranslateResponse response = (BulkTranslateResponse) result;
    // Translations are stored before the state changes, so the redraw that follows finds them.
    TranslationStore.addTranslations(presenter.translationCache, response.translations);
    item.translationState = TranslationState.Translated;
    presenter.adapter.notifyDataSetChanged();
  }
}

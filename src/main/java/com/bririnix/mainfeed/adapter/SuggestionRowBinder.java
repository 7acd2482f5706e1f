/*
 * Forwards every impression and view callback for suggestion rows to the shared
 * MediaViewPresenter, passing the item's media each time. Binding goes through bindMedia with the
 * list position. onImpression marks the media visible, and onViewStart and onViewEnd select and
 * remove it. Visibility changes report the view and percentage, and onImpressionEnd reports a
 * selection through itemCallback.
 */
package com.bririnix.mainfeed.adapter;

import android.view.View;

import com.bririnix.feed.impression.BindableHolder;
import com.bririnix.feed.impression.EndlessAdapter;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.model.SuggestionItem;
import com.bririnix.mainfeed.cards.MainFeedAdapter;

public final class SuggestionRowBinder extends EndlessAdapter {

  private final MainFeedAdapter adapter;
  private final MediaViewPresenter mediaViewPresenter;

  public SuggestionRowBinder(MainFeedAdapter adapter, MediaViewPresenter mediaViewPresenter) {
    this.adapter = adapter;
    this.mediaViewPresenter = mediaViewPresenter;
  }

  @Override
  public final void bindItem(BindableHolder holder, int i) {
    final SuggestionItem item = ((SuggestionItem) adapter.getItem(i));
    // Binding is handed entirely to the presenter instead of calling holder.bind here.
    mediaViewPresenter.bindMedia(item, item.media, holder, i);
  }

  @Override
  public final Class<SuggestionItem> getItemClass() {
    return SuggestionItem.class;
  }

  @Override
  public final void onImpressionEnd(Object data) {
    SuggestionItem item = (SuggestionItem) data;
    // The end of an impression is reported as onMediaSelected; removal is reported from onViewEnd.
    mediaViewPresenter.itemCallback.onMediaSelected(item.media);
  }

  @Override
  public final void onImpression(Object data, int i) {
    SuggestionItem item = (SuggestionItem) data;
    mediaViewPresenter.onMediaVisible(item.media, i);
  }

  @Override
  public final void onVisibilityChanged(Object data, View view, double percentVisible) {
    SuggestionItem item = (SuggestionItem) data;
    mediaViewPresenter.itemCallback.onMediaViewed(item.media, view, percentVisible);
  }

  @Override
  public final void onViewEnd(Object data) {
    SuggestionItem item = (SuggestionItem) data;
    mediaViewPresenter.itemCallback.onMediaRemoved(item.media);
  }

  @Override
  public final void onViewStart(Object data, int i) {
    SuggestionItem item = (SuggestionItem) data;
    mediaViewPresenter.itemCallback.onMediaSelectedAt(item.media, i);
  }
}

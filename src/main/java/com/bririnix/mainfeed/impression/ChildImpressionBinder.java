package com.bririnix.mainfeed.impression;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.dalnera.common.viewpoint.core.Binding;
import com.dalnera.common.viewpoint.core.BindingBuilder;
import com.dalnera.common.viewpoint.core.ChildActionProvider;
import com.dalnera.common.viewpoint.core.ViewpointAction;

import java.util.ArrayList;
import java.util.List;

/** Builds a binding for each album item and returns the one at the current position. */
public final class ChildImpressionBinder implements ChildActionProvider {
  private final List<Binding> childBinders;

  public ChildImpressionBinder(
      FeedItem media,
      FeedItemViewState feedItemViewState,
      ViewpointAction impressionAction,
      ViewpointAction subImpressionAction) {
    this.childBinders = new ArrayList<>();

    // One binding per album position, so a list index equals an album position. An empty album
    // leaves the list empty.
    for (int position = 0; position < media.getAlbumSize(); position++) {
      FeedItem child = media.getAlbumItem(position);

      // Each binding is keyed by the child's id but built on the album parent.
      BindingBuilder builder = Binding.builder(media, feedItemViewState);
      builder.key = child.id;
      childBinders.add(
          builder
              .withAction(impressionAction)
              .withAction(subImpressionAction)
              .build());
    }
  }

  /**
   * bindingInfo must be a FeedItemViewState, and its cachedPosition must be a valid album index.
   * Otherwise the cast or the list lookup throws.
   */
  @Override
  public Binding[] getBindersFor(Object bindingInfo) {
    FeedItemViewState childMetaInfo = (FeedItemViewState) bindingInfo;
    return new Binding[]{childBinders.get(childMetaInfo.cachedPosition)};
  }
}

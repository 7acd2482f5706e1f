/*
 * Handles a tap on an ad unit's title row by opening a media options menu for the ad's media. On
 * each click it builds an ActionSheet and a MediaOptionsMenu from the presenter's fragment,
 * activity, managers, session and formatters. It then attaches an AdHideCallback as the menu
 * action before showing the menu.
 */
package com.bririnix.mainfeed.cards;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.model.AdItem;
import com.bririnix.feed.mediaoptions.MediaOptionsMenu;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.mainfeed.feedloader.AdHideCallback;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;

final class AdActionClickListener
  implements View.OnClickListener
{
  final AdItem feedItem;
  final FeedCallbackDelegate presenter;
  final AdFeedAdapter outer;
  final FeedItemViewState uiItem;
  
  AdActionClickListener(AdFeedAdapter outer, FeedCallbackDelegate presenter, AdItem feedItem, FeedItemViewState uiItem)
  {
    this.outer = outer;
    this.presenter = presenter;
    this.feedItem = feedItem;
    this.uiItem = uiItem;
  }
  
  @Override
  public final void onClick(View view)
  {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 44698608);
    FeedCallbackDelegate delegate = presenter;
    AdItem item = feedItem;
    FeedItemViewState viewState = uiItem;
    // The row index given to the menu and the hide callback is read from the view state at click
    // time, not at construction.
    int position = uiItem.selectedIndex;
    ActionSheet actionSheet = new ActionSheet(item, viewState);
    MediaOptionsMenu menu = new MediaOptionsMenu(delegate.fragment, delegate.fragment.getActivity(), delegate.fragmentManager, delegate.fragment.getLoaderManager(), delegate.sponsoredManager, item.media, viewState, delegate.userSession, viewState.source, position, viewState.cachedPosition, delegate.sessionTracker, delegate.captionFormatter, delegate.actionHandler);
    // Assigned before show() so the menu already holds the callback when it appears.
    menu.menuAction = new AdHideCallback(delegate, item, position, viewState, actionSheet);
    menu.show();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 376327501, traceId);
  }
}

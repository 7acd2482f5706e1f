/*
 * Reports a tap on the ad body, then navigates to a fragment built for the ad owner's source name.
 * It derives that source name from the media owner's id and submits a sponsored request tagged
 * "ad4ad_media_click" with the session id and row index. It then builds a fragment for the same
 * source, marked "ad4ad", and pushes it onto the presenter's fragment manager back stack.
 */
package com.bririnix.mainfeed.cards;

import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.feed.model.AdItem;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.mainfeed.feedloader.FeedCallbackDelegate;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.business.analytics.loggers.SponsoredPostHelper;
import com.dalnera.util.navigation.MediaNavigationFactory;

public final class AdClickListener
  implements View.OnClickListener
{
  final AdViewContext adContext;
  final AdItem feedItem;
  final FeedItemViewState viewModel;
  
  public AdClickListener(AdViewContext adContext, AdItem feedItem, FeedItemViewState viewModel)
  {
    this.adContext = adContext;
    this.feedItem = feedItem;
    this.viewModel = viewModel;
  }
  
  @Override
  public final void onClick(View view)
  {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -35973048);
    FeedCallbackDelegate presenter = adContext.presenter;
    AdItem item = feedItem;
    int position = viewModel.selectedIndex;
    String sourceName = SponsoredPostHelper.getSourceName(item.media.owner.id);
    // The report and the navigation builder both take the same source name, so they refer to the
    // same owner.
    SponsoredPostHelper.submitSponsoredRequest(presenter.sponsoredManager, presenter.sessionTracker.getSessionId(), position, sourceName, item.media, item.id, item.trackingToken, "ad4ad_media_click");
    Fragment fragment = MediaNavigationFactory.instance.createBuilder(sourceName).setSource("ad4ad").build();
    BackStackRequest request = new BackStackRequest(presenter.fragmentManager);
    // The fragment has to be set on the request before commit, because commit is the step that
    // pushes it with the default transition.
    request.fragment = fragment;
    request.commit(BackStackTransition.DEFAULT);
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1628791231, traceId);
  }
}

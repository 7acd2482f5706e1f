/*
 * Implements the feed rows' callback interface for the main feed and passes most events straight
 * to a FeedItemHost that the constructor builds from the same collaborators. It adds its own steps
 * in a few places. Before some like paths it records a "like" through the ScrollTrackingListener
 * when the item isn't liked yet. On dismissal it registers a per-type callback in FeedState and
 * commits, and on undoing a hide it picks the server request through ActionSwitchMap. It also
 * opens the business intro screen. It keeps one map of its own, pendingBitmaps, keyed by item and
 * emptied as some image-loaded callbacks arrive.
 */
package com.bririnix.mainfeed.feedloader;

import android.graphics.Bitmap;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.audience.AudienceController;
import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.actions.FeedState;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.actions.FeedItemHost;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.peek.ZoomController;
import com.bririnix.feed.requests.MediaPermalinkBuilder;
import com.bririnix.feed.carousel.CarouselItemHolder;
import com.bririnix.feed.carousel.CarouselViewHolder;
import com.bririnix.feed.carousel.CollectionRowViewHolder;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.carousel.MediaViewHolder;
import com.bririnix.feed.carousel.UfiViewHolder;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.feed.ui.binders.FooterBinder;
import com.bririnix.feed.ui.binders.HeaderBinder;
import com.bririnix.feed.ui.scroll.ScrollStateTracker;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.ui.visibility.HideReason;
import com.bririnix.feed.ui.visibility.HideReasonListener;
import com.bririnix.feed.model.ActionItem;
import com.bririnix.feed.model.AdItem;
import com.bririnix.feed.units.FeedUnitStore;
import com.bririnix.feed.units.ShareItem;
import com.bririnix.feed.units.SuggestionUnit;
import com.bririnix.feed.model.SurveyData;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.units.model.FeedUnit;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.mainfeed.cards.MainFeedAdapter;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.prefetch.ReelLoadTrigger;
import com.bririnix.save.collections2.CollectionSaveController;
import com.bririnix.save.prefs.SaveLauncher;
import com.bririnix.save.ui.listener.UfiBaseListener;
import com.bririnix.save.popout.SavePopoutBinder;
import com.bririnix.store.LikeStore;
import com.bririnix.watchandmore.fragment.WatchAndMoreController;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.api.request.JsonResponseParser;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.base.scroll.RefreshOverscrollHelper;
import com.dalnera.business.analytics.flow.BusinessFlowTracker;
import com.dalnera.business.analytics.loggers.BusinessLogger;
import com.dalnera.business.navigation.factory.BusinessFragmentFactory;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.network.http.HttpMethod;
import com.dalnera.common.network.http.JsonResponseHandler;
import com.dalnera.common.task.AnalyticsPoster;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.common.util.concurrent.BackgroundExecutors;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.touch.ZoomGestureDetector;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.user.follow.FollowManager;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.HashMap;
import java.util.Map;

public final class FeedCallbackDelegate
  implements FeedRowListener
{
  /**
   * Items mapped to their observer; clearPendingBitmap drops an item's entry when the carousel,
   * carousel-item or caption image callback fires.
   */
  final Map<FeedItem, ImageLoadObserver> pendingBitmaps = new HashMap();
  
  /**
   * Supplies the list view and action bar controller for the action sheet, and the snapshot
   * listener for getSponsoredIndex.
   */
  public final MainFeedFragment fragment;
  /**
   * Back stack used by openBusinessIntro.
   */
  public final FragmentManager fragmentManager;
  /**
   * Receives the per-item callbacks registered on dismissal, then commits them.
   */
  private final FeedState feedState;
  /**
   * Scopes the LikeStore lookups, the follow manager and the undo requests.
   */
  public final UserSession userSession;
  /**
   * Used for the re-follow call and for the session id in the unhide-recommendations event.
   */
  public final AnalyticsTracker sessionTracker;
  /**
   * Also passed to the save controller and to the host.
   */
  public final SponsoredInfo sponsoredManager;
  final MainFeedAdapter feedStore;
  /**
   * Built in the constructor and never replaced; most callbacks end here.
   */
  private final FeedItemHost feedAdapter;
  /**
   * Holds the stories-section tracker; the feed-section tracker passed to the constructor goes
   * only into the FeedItemHost.
   */
  public final ScrollStateTracker scrollTracker;
  /**
   * Holds the TextLayoutCache argument, which is also handed to the FeedItemHost.
   */
  public final TextLayoutCache captionFormatter;
  /**
   * Holds the CommentRenderCache argument, which is also shared with the FeedItemHost.
   */
  public final CommentRenderCache actionHandler;
  /**
   * Holds the ScrollTrackingListener; it receives a "like" track call from the like button and
   * some double-tap paths.
   */
  private final ScrollTrackingListener loginPrompter;
  
  /**
   * Stores its collaborators and builds the two objects it owns: the save controller, and the
   * FeedItemHost that receives it.
   */
  public FeedCallbackDelegate(MainFeedFragment mainFeedFragment, FragmentManager manager, SponsoredInfo sponsoredController, MainFeedAdapter mainFeedAdapter, VideoAutoplayController videoAutoplayController, HeaderBinder overlayController, FooterBinder overlayBinder, MediaViewPresenter mediaViewPresenter, FeedState state, UserSession session, ZoomController zoomController, WatchAndMoreController watchAndMoreLauncher, ScrollStateTracker feedSectionTracker, ScrollStateTracker storiesSectionTracker, AnalyticsSession analyticsSession, SavePopoutBinder savePopoutBinder, AnalyticsTracker analyticsTracker, ReelLoadTrigger reelLoadTrigger, AudienceController audienceController, TextLayoutCache textLayoutCache, CommentRenderCache commentRenderCache, ScrollTrackingListener scrollTrackingListener)
  {
    // getActivity() is read once here, and it returns null if the fragment isn't attached yet.
    CollectionSaveController collectionSaveController = new CollectionSaveController(mainFeedFragment.getActivity(), analyticsTracker, sponsoredController, session, savePopoutBinder);
    fragment = mainFeedFragment;
    fragmentManager = manager;
    sponsoredManager = sponsoredController;
    feedStore = mainFeedAdapter;
    feedState = state;
    userSession = session;
    sessionTracker = analyticsTracker;
    captionFormatter = textLayoutCache;
    actionHandler = commentRenderCache;
    loginPrompter = scrollTrackingListener;
    
    // Shares the fragment, session, trackers and caches with this object; the feed-section tracker
    // and the save controller above go only here.
    feedAdapter = new FeedItemHost(mainFeedFragment, manager, sponsoredController, mainFeedAdapter, videoAutoplayController, overlayController, overlayBinder, mediaViewPresenter, state, zoomController, session, analyticsTracker, analyticsSession, watchAndMoreLauncher, feedSectionTracker, collectionSaveController, reelLoadTrigger, audienceController, textLayoutCache, commentRenderCache, false, null);
    scrollTracker = storiesSectionTracker;
  }
  
  @Override
  public final void onZoomStarted(float scale)
  {
    // Zoom start, change and end each go to the host unchanged.
    feedAdapter.onZoomStarted(scale);
  }
  
  public final void logNetEgo(int position)
  {
    // The card tap shares this path; "net_ego" becomes the entry point for both the logged step
    // and the created fragment.
    openBusinessIntro(this, "net_ego", position);
  }

  /** The business unit's slide cards' name for {@link #logNetEgo}: a card was tapped. */
  public final void onCardClicked(int position)
  {
    logNetEgo(position);
  }
  
  @Override
  public final void onImageLoaded(Bitmap bitmap, FeedItem feedItem)
  {
    // This overload only forwards, and any pendingBitmaps entry for the item stays.
    feedAdapter.onImageLoaded(bitmap, feedItem);
  }
  
  @Override
  public final void onImageLoaded(Bitmap bitmap, FeedItem feedItem, FeedItemViewState feedItemViewState, CarouselViewHolder carouselViewHolder)
  {
    // Marks the row displayed and drops the pending entry without telling the host.
    feedItemViewState.markDisplayed();
    clearPendingBitmap(bitmap, feedItem);
  }
  
  @Override
  public final void onImageLoaded(Bitmap bitmap, FeedItem feedItem, FeedItemViewState feedItemViewState, CollectionRowViewHolder collectionRowViewHolder)
  {
    // Only marks the row displayed; pendingBitmaps and the host are left alone.
    feedItemViewState.markDisplayed();
  }
  
  @Override
  public final void onImageLoaded(Bitmap bitmap, FeedItem feedItem, FeedItemViewState feedItemViewState, CarouselItemHolder carouselItemHolder)
  {
    // The host is told first and the pending entry is removed after; the caption overload below
    // does the same.
    feedAdapter.onImageLoaded(bitmap, feedItem, feedItemViewState, carouselItemHolder);
    clearPendingBitmap(bitmap, feedItem);
  }
  
  @Override
  public final void onImageLoaded(Bitmap bitmap, FeedItem feedItem, FeedItemViewState feedItemViewState, CaptionTextLayout captionTextLayout)
  {
    feedAdapter.onImageLoaded(bitmap, feedItem, feedItemViewState, captionTextLayout);
    clearPendingBitmap(bitmap, feedItem);
  }
  
  /** The viewer chose to see a covered (sensitive) media. */
  @Override
  public final void onRevealRequested(FeedItem feedItem)
  {
    feedAdapter.onRevealRequested(feedItem);
  }
  
  @Override
  public final void onItemShown(FeedItem feedItem)
  {
    feedAdapter.onItemShown(feedItem);
  }
  
  @Override
  public final void onItemsVisible(FeedItem previous, FeedItem current, FeedItem next, int firstPosition, int position, int count)
  {
    // The neighbouring items and the position values pass through unchanged.
    feedAdapter.onItemsVisible(previous, current, next, firstPosition, position, count);
  }
  
  @Override
  public final void onSponsoredLabelClicked(FeedItem feedItem, FeedItemViewState feedItemViewState)
  {
    // Logged here rather than forwarded, using the host's analytics module and the position cached
    // in the view state.
    FeedAnalytics.logTap("sponsored_label", feedItem, feedAdapter.analyticsModule, feedItemViewState.cachedPosition);
  }
  
  @Override
  public final void onProfilePictureClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int position)
  {
    // "icon" tells openProfile the tap came from the picture; the username tap passes "name".
    feedAdapter.openProfile(feedItem, feedItemViewState, "icon");
  }
  
  @Override
  public final void onMediaDoubleTapped(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, MediaViewHolder mediaViewHolder)
  {
    // Checked before the like is applied, so it sees the state from before the tap; an
    // already-liked item records nothing.
    if (!LikeStore.getInstance(userSession).isLiked(feedItem)) {
      loginPrompter.track("like");
    }
    // This holder type goes to likeMedia, whereas the other double-tap overloads call the host's
    // matching onMediaDoubleTapped.
    feedAdapter.likeMedia(feedItem, feedItemViewState, position);
  }
  
  @Override
  public final void onMediaTouched(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, MediaViewHolder mediaViewHolder, MotionEvent motionEvent)
  {
    feedAdapter.onMediaTouched(feedItem, feedItemViewState, position, mediaViewHolder, motionEvent);
  }
  
  @Override
  public final void onMediaDoubleTapped(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CarouselViewHolder carouselViewHolder)
  {
    if (!LikeStore.getInstance(userSession).isLiked(feedItem)) {
      loginPrompter.track("like");
    }
    feedAdapter.onMediaDoubleTapped(feedItem, feedItemViewState, position, carouselViewHolder);
  }
  
  @Override
  public final void onMediaDoubleTapped(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CollectionRowViewHolder collectionRowViewHolder)
  {
    // Collection-row and UFI double-taps skip the like tracking and only forward.
    feedAdapter.onMediaDoubleTapped(feedItem, feedItemViewState, position, collectionRowViewHolder);
  }
  
  @Override
  public final void onMediaDoubleTapped(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, UfiViewHolder ufiViewHolder)
  {
    feedAdapter.onMediaDoubleTapped(feedItem, feedItemViewState, position, ufiViewHolder);
  }
  
  @Override
  public final void onMediaDoubleTapped(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CarouselItemHolder carouselItemHolder)
  {
    if (!LikeStore.getInstance(userSession).isLiked(feedItem)) {
      loginPrompter.track("like");
    }
    feedAdapter.onMediaDoubleTapped(feedItem, feedItemViewState, position, carouselItemHolder);
  }
  
  @Override
  public final void onMediaTouched(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CarouselItemHolder carouselItemHolder, MotionEvent motionEvent)
  {
    // Touch events for carousel items and captions go to the host with the raw MotionEvent.
    feedAdapter.onMediaTouched(feedItem, feedItemViewState, position, carouselItemHolder, motionEvent);
  }
  
  @Override
  public final void onMediaDoubleTapped(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CaptionTextLayout captionTextLayout)
  {
    if (!LikeStore.getInstance(userSession).isLiked(feedItem)) {
      loginPrompter.track("like");
    }
    feedAdapter.onMediaDoubleTapped(feedItem, feedItemViewState, position, captionTextLayout);
  }
  
  @Override
  public final void onMediaTouched(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CaptionTextLayout captionTextLayout, MotionEvent motionEvent)
  {
    feedAdapter.onMediaTouched(feedItem, feedItemViewState, position, captionTextLayout, motionEvent);
  }
  
  @Override
  public final void onSaveClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, UfiBaseListener ufiBaseListener)
  {
    // Save events go to the host's saveController rather than to the host itself.
    feedAdapter.saveController.onSaveClicked(feedItem, feedItemViewState, position, ufiBaseListener);
  }
  
  @Override
  public final void onMediaClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, View view)
  {
    feedAdapter.onMediaClicked(feedItem, feedItemViewState, view);
  }
  
  @Override
  public final void onLocationClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, View view, int position)
  {
    feedAdapter.onLocationClicked(feedItem, feedItemViewState, view, position);
  }
  
  @Override
  public final void onCallToActionClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, View view, String ctaText, String source, String url)
  {
    // The call-to-action text, source and URL are passed on as given.
    feedAdapter.onCallToActionClicked(feedItem, feedItemViewState, view, ctaText, source, url);
  }
  
  /** "View insights" under the own post. */
  @Override
  public final void onInsightsClicked(FeedItem feedItem)
  {
    feedAdapter.onInsightsClicked(feedItem);
  }

  /** "Promote" under the own post. */
  @Override
  public final void onSponsoredAction(FeedItem feedItem, FeedItemViewState feedItemViewState, View view, String entryPoint, String partnerName, String sponsorName)
  {
    feedAdapter.onSponsoredAction(feedItem, feedItemViewState, view, entryPoint, partnerName, sponsorName);
  }

  @Override
  public final void onMediaViewBound(FeedItem feedItem, IgProgressImageView igProgressImageView)
  {
    feedAdapter.onMediaViewBound(feedItem, igProgressImageView);
  }
  
  @Override
  public final void onHashtagClicked(FeedItem feedItem, Hashtag hashtag, FeedItemViewState feedItemViewState, int position)
  {
    feedAdapter.onHashtagClicked(feedItem, hashtag, feedItemViewState, position);
  }
  
  public static void refreshFeedSection(FeedCallbackDelegate feedCallbackDelegate, ActionSheet actionSheet, HideReasonListener hideReasonListener, HideReason hideReason)
  {
    // Sets the hide reason on the listener before the sheet is shown. The action bar scroll
    // controller is passed only when RefreshOverscrollHelper reports the fragment as a refresh
    // fragment, and null otherwise; this delegate goes in as the sheet's third argument.
    hideReasonListener.setHideReason(hideReason);
    actionSheet.show(feedCallbackDelegate.fragment.getListView(), RefreshOverscrollHelper.isRefreshFragment(feedCallbackDelegate.fragment) ? feedCallbackDelegate.fragment.actionBarScrollController : null, feedCallbackDelegate);
  }
  
  public static void openBusinessIntro(FeedCallbackDelegate feedCallbackDelegate, String entryPoint, int position)
  {
    // Starts the business flow tracking and logs the "intro" step with the entry point. It then
    // builds the fragment for that entry point and position and pushes it onto the back stack
    // through this delegate's fragment manager.
    BusinessFlowTracker.start();
    BusinessLogger.logStep("intro", entryPoint);
    Fragment fragment = BusinessFragmentFactory.getInstance().createFragment(entryPoint, null, position);
    BackStackRequest backStackRequest = new BackStackRequest(feedCallbackDelegate.fragmentManager);
    backStackRequest.fragment = fragment;
    backStackRequest.backStackName = "SwitchToBusinessAccountFragment.BACK_STACK_NAME";
    backStackRequest.commit(BackStackTransition.PUSH);
  }
  
  @Override
  public final void onReelRingClicked(CachedReel reelItem, GradientSpinner gradientSpinner, CircularImageView circularImageView)
  {
    feedAdapter.onReelRingClicked(reelItem, gradientSpinner, circularImageView);
  }
  
  @Override
  public final void onMediaGesture(ZoomGestureDetector gestureState, FeedItem feedItem, FeedItemViewState feedItemViewState, int position, MediaViewHolder mediaViewHolder)
  {
    // Gesture events for each holder type go to the host's matching overload.
    feedAdapter.onMediaGesture(gestureState, feedItem, feedItemViewState, position, mediaViewHolder);
  }
  
  @Override
  public final void onMediaGesture(ZoomGestureDetector gestureState, FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CarouselViewHolder carouselViewHolder)
  {
    feedAdapter.onMediaGesture(gestureState, feedItem, feedItemViewState, position, carouselViewHolder);
  }
  
  @Override
  public final void onMediaGesture(ZoomGestureDetector gestureState, FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CollectionRowViewHolder collectionRowViewHolder)
  {
    feedAdapter.onMediaGesture(gestureState, feedItem, feedItemViewState, position, collectionRowViewHolder);
  }
  
  @Override
  public final void onMediaGesture(ZoomGestureDetector gestureState, FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CarouselItemHolder carouselItemHolder)
  {
    feedAdapter.onMediaGesture(gestureState, feedItem, feedItemViewState, position, carouselItemHolder);
  }
  
  @Override
  public final void onMediaGesture(ZoomGestureDetector gestureState, FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CaptionTextLayout captionTextLayout)
  {
    feedAdapter.onMediaGesture(gestureState, feedItem, feedItemViewState, position, captionTextLayout);
  }
  
  @Override
  public final void onItemDismissed(Object item)
  {
    // Every dismissal marks the state dirty before any branch runs. The checks run in order and
    // the first match wins, so an object matching several types gets only the first branch's
    // callback; each callback is stored under the dismissed object itself.
    feedState.dirty = true;
    if ((item instanceof FeedItem))
    {
      // The flag is read at each dismissal, so a change takes effect on the next one.
      if (AccessExperiments.hidePostInFeedEnabled.getValue().booleanValue()) {
        feedState.callbacks.put(item, new NewItemCallback(this));
      } else {
        feedState.callbacks.put(item, new SaveItemCallback(this));
      }
    }
    else if (((item instanceof AdItem)) || ((item instanceof SurveyData)) || ((item instanceof ActionItem))) {
      feedState.callbacks.put(item, new MediaActionCallback(this));
    } else if ((item instanceof SuggestionUnit)) {
      // A SuggestionUnit is hidden at once in the FeedUnitStore by its key, and no callback is
      // registered for it.
      FeedUnitStore.getInstance().hide(((FeedUnit)item).getKey());
    } else if ((item instanceof ShareItem)) {
      feedState.callbacks.put(item, new ShareActionCallback(this));
    }
    // Runs for every dismissal, even when no callback was added, as for a SuggestionUnit or an
    // unmatched type.
    feedState.commit();
  }
  
  @Override
  public final void onLinkClicked(String url)
  {
    // Link taps carry only the URL, with no item.
    feedAdapter.onLinkClicked(url);
  }
  
  @Override
  public final void onUnitActionClicked(String action, String unitId, int position, String module, FeedItemType feedItemType)
  {
    // Unit actions arrive with ids and a type instead of a FeedItem.
    feedAdapter.onUnitActionClicked(action, unitId, position, module, feedItemType);
  }
  
  @Override
  public final void onFeedRefreshRequested()
  {
    // This and onPullToRefresh call the same refresh controller.
    feedAdapter.refreshController.refresh();
  }
  
  @Override
  public final void onSavedCollectionClicked()
  {
    // The saved-collections screen is launched from the host's hostFragment field.
    SaveLauncher.launch(feedAdapter.hostFragment);
  }
  
  @Override
  public final void onZoomChanged(float scale)
  {
    feedAdapter.onZoomChanged(scale);
  }
  
  private void clearPendingBitmap(Bitmap bitmap, FeedItem feedItem)
  {
    // A null bitmap still removes the entry, so the entry goes whether or not loading produced an
    // image; an item with no entry is ignored.
    if (pendingBitmaps.containsKey(feedItem))
    {
      ImageLoadObserver imageLoadObserver = pendingBitmaps.get(feedItem);
      Boolean.valueOf(bitmap != null);
      pendingBitmaps.remove(feedItem);
    }
  }
  
  @Override
  public final void onItemHidden(FeedItem feedItem)
  {
    feedAdapter.onItemHidden(feedItem);
  }
  
  @Override
  public final void onCaptionClicked(FeedItem feedItem, FeedItemViewState feedItemViewState)
  {
    feedAdapter.onCaptionClicked(feedItem, feedItemViewState);
  }
  
  @Override
  public final void onUsernameClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int position)
  {
    feedAdapter.openProfile(feedItem, feedItemViewState, "name");
  }
  
  @Override
  public final void onMediaSingleTapped(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CarouselViewHolder carouselViewHolder)
  {
    // Single taps go straight to the host; unlike double taps, no like tracking runs.
    feedAdapter.onMediaSingleTapped(feedItem, feedItemViewState, position, carouselViewHolder);
  }
  
  @Override
  public final void onMediaSingleTapped(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CollectionRowViewHolder collectionRowViewHolder)
  {
    feedAdapter.onMediaSingleTapped(feedItem, feedItemViewState, position, collectionRowViewHolder);
  }
  
  @Override
  public final void onHeaderClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, View view)
  {
    feedAdapter.onHeaderClicked(feedItem, feedItemViewState, view);
  }
  
  @Override
  public final void onPullToRefresh()
  {
    feedAdapter.refreshController.refresh();
  }
  
  @Override
  public final void onZoomEnded(float scale)
  {
    feedAdapter.onZoomEnded(scale);
  }
  
  @Override
  public final void onItemSelected(FeedItem feedItem)
  {
    feedAdapter.onItemSelected(feedItem);
  }
  
  @Override
  public final void onSaveLongPressed(FeedItem feedItem, FeedItemViewState feedItemViewState)
  {
    // This overload takes the index from the view state's selectedIndex; the three-argument one
    // below uses the caller's position.
    feedAdapter.saveController.onSaveLongPressed(feedItem, feedItemViewState, feedItemViewState.selectedIndex);
  }
  
  @Override
  public final void onCommentButtonClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int position)
  {
    feedAdapter.onCommentButtonClicked(feedItem, feedItemViewState, position);
  }
  
  @Override
  public final void onCarouselPageSelected(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CollectionRowViewHolder collectionRowViewHolder)
  {
    // Page selection and page settling on a collection row both reach the host with the row
    // holder.
    feedAdapter.onCarouselPageSelected(feedItem, feedItemViewState, position, collectionRowViewHolder);
  }
  
  @Override
  public final void onOptionsClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, View view)
  {
    feedAdapter.onOptionsClicked(feedItem, feedItemViewState, view);
  }
  
  @Override
  public final void onPauseRequested()
  {
    // Pause goes to the host's playbackController, while resume goes to its autoplayController.
    feedAdapter.playbackController.pause();
  }
  
  @Override
  public final void onItemDeselected(FeedItem feedItem)
  {
    feedAdapter.onItemDeselected(feedItem);
  }
  
  @Override
  public final void onHideClicked(FeedItem feedItem, FeedItemViewState feedItemViewState)
  {
    // Hide and not-interested both end in hideItem with the same arguments.
    feedAdapter.hideItem(feedItem, feedItemViewState);
  }
  
  @Override
  public final void onShareButtonClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int position)
  {
    // Share and send taps go to separate host methods.
    feedAdapter.onShareButtonClicked(feedItem, feedItemViewState, position);
  }
  
  @Override
  public final void onCarouselPageSettled(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, CollectionRowViewHolder collectionRowViewHolder)
  {
    feedAdapter.onCarouselPageSettled(feedItem, feedItemViewState, position, collectionRowViewHolder);
  }
  
  @Override
  public final void onResumeRequested()
  {
    feedAdapter.autoplayController.resume();
  }
  
  /** The location (venue) text of a row's header. */
  @Override
  public final void onItemEvent(FeedItem feedItem)
  {
    feedAdapter.onItemEvent(feedItem);
  }
  
  @Override
  public final void onItemExpanded(FeedItem feedItem)
  {
    feedAdapter.onItemExpanded(feedItem);
  }
  
  @Override
  public final void onUndoHideClicked(FeedItem feedItem, FeedItemViewState feedItemViewState)
  {
    // Looks up viewMode minus one in the ActionSwitchMap table, so viewMode must lie between 1 and
    // the table length, or the read throws ArrayIndexOutOfBoundsException before the host is told.
    // For example, a viewMode equal to UNFOLLOW_AUTHOR reads slot UNFOLLOW_AUTHOR - 1, which holds
    // 2, and runs case 2. A viewMode whose slot was never filled reads 0 and falls to default,
    // where no request is sent and only the final forward runs.
    switch (ActionSwitchMap.actionOrdinals[(feedItemViewState.viewMode - 1)])
    {
    default: 
      break;
    case 1: 
      // Sends the undo-hide request for the item on the default background executor.
      AnalyticsPoster.schedule(MediaPermalinkBuilder.createUndoHideRequest(feedItem, userSession), BackgroundExecutors.getDefault());
      break;
    case 2: 
      AnalyticsPoster.schedule(MediaPermalinkBuilder.createUndoHideRequest(feedItem, userSession), BackgroundExecutors.getDefault());
      // Also follows the author again, passing the item's tracking token and this delegate's
      // tracker.
      FollowManager.getInstance(userSession).followUser(feedItem.getUser(), null, feedItem.trackingToken, sessionTracker, null);
      break;
    case 3: 
      // Posts the author's id as "a_pk" to the unhide-recommendations endpoint, with the reply
      // parsed as JSON; as the last case, it needs no break.
      String userId = feedItem.getUser().id;
      UserSession session = userSession;
      AnalyticsTracker tracker = sessionTracker;
      // The event below is logged right after the request is scheduled, whatever the request's
      // outcome.
      ApiRequest apiRequest = new ApiRequest(session);
      apiRequest.method = HttpMethod.POST;
      apiRequest.path = "feed/unhide_post_recs_from_author/";
      apiRequest.params.put("a_pk", userId);
      apiRequest.responseHandler = new JsonResponseHandler(JsonResponseParser.class);
      AnalyticsPoster.schedule(apiRequest.build(), BackgroundExecutors.getDefault());
      // The event carries the session id, the viewer's user id as "pk", and the author id.
      AnalyticsEvent analyticsEvent = AnalyticsEvent.obtain("ig_main_feed_unhide_post_recs_from_author", "feed_timeline").addExtra("session_id", tracker.getSessionId()).addExtra("pk", session.userId).addExtra("author_id", feedItem.getUser().id);
      ForwardingAnalyticsLogger.getInstance().log(analyticsEvent);
    }
    // Runs after every case, default included, so the host handles the row whatever request was
    // sent.
    feedAdapter.onUndoHideClicked(feedItem, feedItemViewState);
  }
  
  @Override
  public final void onLikeCountClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int position)
  {
    // Like-count and view-count taps both forward with the row's position.
    feedAdapter.onLikeCountClicked(feedItem, feedItemViewState, position);
  }
  
  @Override
  public final void onItemCollapsed(FeedItem feedItem)
  {
    feedAdapter.onItemCollapsed(feedItem);
  }
  
  @Override
  public final void onNotInterestedClicked(FeedItem feedItem, FeedItemViewState feedItemViewState)
  {
    feedAdapter.hideItem(feedItem, feedItemViewState);
  }
  
  @Override
  public final void onViewCountClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int position)
  {
    feedAdapter.onViewCountClicked(feedItem, feedItemViewState, position);
  }
  
  @Override
  public final boolean isSaveEnabled()
  {
    // Reports the save controller's answer unchanged.
    return feedAdapter.saveController.isSaveEnabled();
  }
  
  /**
   * Recycled rows need no work here, and the host is not told.
   */
  @Override
  public final void onItemRecycled(FeedItem feedItem) {}
  
  @Override
  public final void onLikeShortcut(FeedItem feedItem, FeedItemViewState feedItemViewState, int position)
  {
    // Unlike the double-tap and button paths, the shortcut likes without the "like" tracking
    // check.
    feedAdapter.likeMedia(feedItem, feedItemViewState, position);
  }
  
  public final int getSponsoredIndex()
  {
    // Falls back to 0 when the fragment has no snapshot listener, which a caller can't tell apart
    // from a real index of 0.
    return fragment.feedSnapshotListener != null ? fragment.feedSnapshotListener.index : 0;
  }
  
  @Override
  public final void onItemFocused(FeedItem feedItem)
  {
    feedAdapter.onItemFocused(feedItem);
  }
  
  @Override
  public final void onSaveLongPressed(FeedItem feedItem, FeedItemViewState feedItemViewState, int position)
  {
    // Passes the caller's position, unlike the two-argument overload above.
    feedAdapter.saveController.onSaveLongPressed(feedItem, feedItemViewState, position);
  }
  
  @Override
  public final void onItemUnfocused(FeedItem feedItem)
  {
    // Focus and unfocus reach the host as separate calls.
    feedAdapter.onItemUnfocused(feedItem);
  }
  
  @Override
  public final void onLikeButtonClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int position)
  {
    if (!LikeStore.getInstance(userSession).isLiked(feedItem)) {
      // Same pre-like check as the double-tap paths, made before the host applies the like.
      loginPrompter.track("like");
    }
    feedAdapter.onLikeButtonClicked(feedItem, feedItemViewState, position);
  }
  
  @Override
  public final void onItemUpdated(FeedItem feedItem)
  {
    feedAdapter.onItemUpdated(feedItem);
  }
  
  @Override
  public final void onSendButtonClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int position)
  {
    feedAdapter.onSendButtonClicked(feedItem, feedItemViewState, position);
  }
  
  @Override
  public final void onViewDestroyed()
  {
    // Teardown is left entirely to the host.
    feedAdapter.onViewDestroyed();
  }
  
  @Override
  public final void onSaveNuxShown()
  {
    // Save hint shown and dismissed events both go to the save controller.
    feedAdapter.saveController.onSaveNuxShown();
  }
  
  @Override
  public final void onSaveNuxDismissed()
  {
    feedAdapter.saveController.onSaveNuxDismissed();
  }
}

/*
 * Row listener for feed items shown inside a survey list. It passes almost every row callback to a
 * FeedItemHost, which the constructor builds from the same collaborators. A few callbacks act
 * locally: carousel image loads only mark the view state, the sponsored label only logs an event,
 * and a call-to-action click first saves the scroll position in the adapter's shared state. Some
 * pairs of callbacks end in the same host call, such as the two comment entry points, and three
 * callbacks do nothing.
 */
package com.bririnix.genericsurvey.feedadapter;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.audience.AudienceController;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.feed.carousel.CarouselViewHolder;
import com.bririnix.feed.carousel.CollectionRowViewHolder;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.carousel.MediaViewHolder;
import com.bririnix.feed.carousel.UfiViewHolder;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.actions.FeedItemHost;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.peek.ZoomController;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.actions.FeedState;
import com.bririnix.feed.ui.binders.FooterBinder;
import com.bririnix.feed.ui.binders.HeaderBinder;
import com.bririnix.feed.carousel.CarouselItemHolder;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.tooltip.TooltipController;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.prefetch.ReelLoadTrigger;
import com.bririnix.save.collections2.CollectionSaveController;
import com.bririnix.save.popout.SavePopoutBinder;
import com.bririnix.save.prefs.SaveLauncher;
import com.bririnix.save.ui.listener.UfiBaseListener;
import com.bririnix.watchandmore.fragment.WatchAndMoreController;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.touch.ZoomGestureDetector;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.util.tracking.AnalyticsTracker;

/**
 * {@link FeedRowListener} for feed items shown in a survey
 */
public final class SponsoredFeedDelegate implements FeedRowListener {

    /**
     * Used only to reach the shared SurveyPager state when a call-to-action is clicked.
     */
    private final FeedSurveyAdapter adapter;
    /**
     * Performs the feed item actions; most overrides forward to it or to one of its save,
     * playback, zoom or audio handlers.
     */
    private final FeedItemHost delegate;

    /**
     * Builds a CollectionSaveController from the fragment's activity, then hands it to the
     * FeedItemHost together with the adapter and every other collaborator.
     */
    public SponsoredFeedDelegate(BaseListFragment fragment, FragmentManager fragmentManager,
                                 SponsoredInfo sponsoredInfo,
                                 FeedSurveyAdapter adapter,
                                 VideoAutoplayController autoplayController,
                                 HeaderBinder headerController,
                                 FooterBinder footerController,
                                 MediaViewPresenter mediaPresenter,
                                 FeedState feedState,
                                 ZoomController zoomController,
                                 WatchAndMoreController watchAndMoreController,
                                 SavePopoutBinder popoutBinder,
                                 UserSession userSession,
                                 AnalyticsTracker analyticsTracker,
                                 AnalyticsSession analyticsSession,
                                 TooltipController viewer,
                                 ReelLoadTrigger reelLoadTrigger,
                                 AudienceController audienceController,
                                 TextLayoutCache textLayoutCache,
                                 CommentRenderCache renderCache) {

        this.adapter = adapter;
        CollectionSaveController collectionSaveController = new CollectionSaveController(
                fragment.getActivity(), analyticsTracker, sponsoredInfo, userSession, popoutBinder);
        // The last two host arguments are fixed to false and null here.
        delegate = new FeedItemHost(fragment, fragmentManager, sponsoredInfo, adapter, autoplayController,
                headerController, footerController, mediaPresenter, feedState, zoomController,
                userSession, analyticsTracker, analyticsSession, watchAndMoreController, viewer,
                collectionSaveController, reelLoadTrigger, audienceController, textLayoutCache,
                renderCache, false, null);
    }

    @Override
    public void onEnterProgress(float pctEntered) {
        // Enter progress goes to the host unchanged; onExitProgress further down is the matching
        // forward.
        delegate.onEnterProgress(pctEntered);
    }

    @Override
    public void onImageLoaded(Bitmap preloadedBitmap, FeedItem feedItem) {
        // Single-image loads reach the host, unlike the two carousel loads below, which only
        // update the view state.
        delegate.onImageLoaded(preloadedBitmap, feedItem);
    }

    @Override
    public void onCarouselPageImageLoaded(Bitmap preloadedBitmap, FeedItem feedItem, FeedItemViewState viewModel, CollectionRowViewHolder holder) {
        // Only marks the view state as loaded; the bitmap, item and holder are ignored and the
        // host is not told.
        viewModel.markImageLoaded();
    }

    @Override
    public void onCarouselImageLoaded(Bitmap preloadedBitmap, FeedItem feedItem, FeedItemViewState viewModel, CarouselViewHolder holder) {
        // Handled like a carousel page load: the view state is marked and nothing else happens.
        viewModel.markImageLoaded();
    }

    @Override
    public void onCaptionImageLoaded(Bitmap preloadedBitmap, FeedItem feedItem, FeedItemViewState viewModel, CaptionTextLayout textLayout) {
        // Caption and carousel item image loads, unlike the two above, are still forwarded with
        // their view state and view.
        delegate.onCaptionImageLoaded(preloadedBitmap, feedItem, viewModel, textLayout);
    }

    @Override
    public void onCarouselItemImageLoaded(Bitmap preloadedBitmap, FeedItem feedItem, FeedItemViewState viewModel, CarouselItemHolder holder) {
        delegate.onCarouselItemImageLoaded(preloadedBitmap, feedItem, viewModel, holder);
    }

    @Override
    public void onItemBound(FeedItem feedItem) {
        // Binding goes to the host; onItemUnbound is the matching forward.
        delegate.onItemBound(feedItem);
    }

    @Override
    public void onItemsPositioned(FeedItem feedItem, FeedItem feedItem1, FeedItem feedItem2, int feedPosition, int i3, int combinedSize) {
        // All six positioning values pass through in the same order.
        delegate.onItemsPositioned(feedItem, feedItem1, feedItem2, feedPosition, i3, combinedSize);
    }

    @Override
    public void onSponsoredLabelClick(FeedItem feedItem, FeedItemViewState viewModel) {
        // Logs a sponsored_label event with the host's analytics module and the view state's
        // cached position; nothing is opened.
        FeedAnalytics.logEvent("sponsored_label", feedItem, delegate.analyticsModule, viewModel.cachedPosition);
    }

    @Override
    public void onAvatarClick(FeedItem feedItem, FeedItemViewState viewModel, int position) {
        // Opens the owner's profile with source icon and ignores the position; onUsernameClick
        // makes the same call with source name.
        delegate.openProfile(feedItem, viewModel, "icon");
    }

    @Override
    public void onMediaDoubleTapped(FeedItem feedItem, FeedItemViewState viewModel, int position, MediaViewHolder holder) {
        // Drops the holder; onMediaDoubleTap below reaches the same host method with no holder at
        // all.
        delegate.handleMediaDoubleTap(feedItem, viewModel, position);
    }

    @Override
    public void onMediaTouched(FeedItem feedItem, FeedItemViewState viewModel, int position, MediaViewHolder holder, MotionEvent motionEvent) {
        // Touch callbacks for media, captions and carousel items pass their holder or layout and
        // the raw MotionEvent on to the host.
        delegate.onMediaTouched(feedItem, viewModel, position, holder, motionEvent);
    }

    @Override
    public void onCarouselPageTapped(FeedItem feedItem, FeedItemViewState viewModel, int position, CollectionRowViewHolder holder) {
        delegate.onCarouselPageTapped(feedItem, viewModel, position, holder);
    }

    @Override
    public void onCarouselTapped(FeedItem feedItem, FeedItemViewState viewModel, int position, CarouselViewHolder holder) {
        // Tap callbacks for carousels, pages, captions and carousel items forward item, view
        // state, position and view holder as received.
        delegate.onCarouselTapped(feedItem, viewModel, position, holder);
    }

    @Override
    public void onUfiTapped(FeedItem feedItem, FeedItemViewState viewModel, int position, UfiViewHolder holder) {
        delegate.onUfiTapped(feedItem, viewModel, position, holder);
    }

    @Override
    public void onCaptionTapped(FeedItem feedItem, FeedItemViewState viewModel, int position, CaptionTextLayout textLayout) {
        delegate.onCaptionTapped(feedItem, viewModel, position, textLayout);
    }

    @Override
    public void onCaptionTouched(FeedItem feedItem, FeedItemViewState viewModel, int position, CaptionTextLayout textLayout, MotionEvent motionEvent) {
        delegate.onCaptionTouched(feedItem, viewModel, position, textLayout, motionEvent);
    }

    @Override
    public void onCarouselItemTapped(FeedItem feedItem, FeedItemViewState viewModel, int position, CarouselItemHolder holder) {
        delegate.onCarouselItemTapped(feedItem, viewModel, position, holder);
    }

    @Override
    public void onCarouselItemTouched(FeedItem feedItem, FeedItemViewState viewModel, int position, CarouselItemHolder holder, MotionEvent motionEvent) {
        delegate.onCarouselItemTouched(feedItem, viewModel, position, holder, motionEvent);
    }

    @Override
    public void onSaveClick(FeedItem feedItem, FeedItemViewState feedItemViewState, int position, UfiBaseListener ufiBaseListener) {
        // Save taps go to the host's save handler rather than the host itself, as do both save
        // long-press paths and popout show and hide.
        delegate.saveHandler.onSaveClick(feedItem, feedItemViewState, position, ufiBaseListener);
    }

    @Override
    public void onViewClicked(FeedItem feedItem, FeedItemViewState viewModel, View itemView) {
        // Plain view clicks carry no position; onViewClickedAt adds one and goes to a separate
        // host method.
        delegate.onViewClicked(feedItem, viewModel, itemView);
    }

    @Override
    public void onViewClickedAt(FeedItem feedItem, FeedItemViewState viewModel, View itemView, int position) {
        delegate.onViewClickedAt(feedItem, viewModel, itemView, position);
    }

    @Override
    public void onLinkClick(FeedItem feedItem, FeedItemViewState viewModel, View itemView, String profileType, String username, String zero) {
        // All link arguments, including the final string, are passed on unchanged.
        delegate.onLinkClick(feedItem, viewModel, itemView, profileType, username, zero);
    }

    @Override
    public void onImageViewBound(FeedItem feedItem, IgProgressImageView imageView) {
        delegate.onImageViewBound(feedItem, imageView);
    }

    @Override
    public void onHashtagClick(FeedItem feedItem, Hashtag hashtag, FeedItemViewState viewModel, int position) {
        // Hashtag taps forward the tag together with the item, view state and position.
        delegate.onHashtagClick(feedItem, hashtag, viewModel, position);
    }

    @Override
    public void onReelRingClick(CachedReel reel, GradientSpinner avatarRingView, CircularImageView avatarView) {
    }

    @Override
    public void onMediaGesture(ZoomGestureDetector event, FeedItem feedItem, FeedItemViewState viewModel, int position, MediaViewHolder holder) {
        // The five gesture callbacks all pass the ZoomGestureDetector first and the rest unchanged
        // to matching host methods.
        delegate.onMediaGesture(event, feedItem, viewModel, position, holder);
    }

    @Override
    public void onCarouselPageGesture(ZoomGestureDetector event, FeedItem feedItem, FeedItemViewState viewModel, int position, CollectionRowViewHolder holder) {
        delegate.onCarouselPageGesture(event, feedItem, viewModel, position, holder);
    }

    @Override
    public void onCarouselGesture(ZoomGestureDetector tapEvent, FeedItem feedItem, FeedItemViewState viewModel, int position, CarouselViewHolder holder) {
        delegate.onCarouselGesture(tapEvent, feedItem, viewModel, position, holder);
    }

    @Override
    public void onCaptionGesture(ZoomGestureDetector tapEvent, FeedItem feedItem, FeedItemViewState viewModel, int position, CaptionTextLayout textLayout) {
        delegate.onCaptionGesture(tapEvent, feedItem, viewModel, position, textLayout);
    }

    @Override
    public void onCarouselItemGesture(ZoomGestureDetector event, FeedItem feedItem, FeedItemViewState viewModel, int position, CarouselItemHolder holder) {
        delegate.onCarouselItemGesture(event, feedItem, viewModel, position, holder);
    }

    @Override
    public void onEvent(Object event) {
        delegate.onEvent(event);
    }

    @Override
    public void onMentionClick(String username) {
        // Mention taps carry only the username, with no feed item.
        delegate.onMentionClick(username);
    }

    @Override
    public void onLinkOpened(String url, String feedItemId, int viewType, String sourceModule, FeedItemType type) {
        // Link-open events forward the url, item id, view type, source module and item type as
        // received.
        delegate.onLinkOpened(url, feedItemId, viewType, sourceModule, type);
    }

    @Override
    public void onPlaybackStop() {
        // Stops playback through the host's playback handler; onScrollStarted does the same, so
        // any scroll start halts playback.
        delegate.playbackHandler.stopPlayback();
    }

    @Override
    public void onSavedCollectionsOpen() {
        // Saved collections are opened from the host's fragment, the one passed to the
        // constructor.
        SaveLauncher.launch(this.delegate.hostFragment);
    }

    @Override
    public void onExitProgress(float pctEntered) {
        delegate.onExitProgress(pctEntered);
    }

    @Override
    public void onItemUnbound(FeedItem feedItem) {
        delegate.onItemUnbound(feedItem);
    }

    @Override
    public void onMoreOptionsClick(FeedItem feedItem, FeedItemViewState viewModel) {
        // More-options taps forward item and view state with no position.
        delegate.onMoreOptionsClick(feedItem, viewModel);
    }

    @Override
    public void onUsernameClick(FeedItem feedItem, FeedItemViewState viewModel, int position) {
        // Same profile call as onAvatarClick, but with source name.
        delegate.openProfile(feedItem, viewModel, "name");
    }

    @Override
    public void onCarouselPageDoubleTapped(FeedItem feedItem, FeedItemViewState viewModel, int position, CollectionRowViewHolder holder) {
        delegate.onCarouselPageDoubleTapped(feedItem, viewModel, position, holder);
    }

    @Override
    public void onCarouselDoubleTapped(FeedItem feedItem, FeedItemViewState viewModel, int position, CollectionRowViewHolder holder) {
        // Receives a CollectionRowViewHolder, like the page variant above, and forwards it to the
        // host's carousel double-tap method.
        delegate.onCarouselDoubleTapped(feedItem, viewModel, position, holder);
    }

    @Override
    public void onViewLongClicked(FeedItem feedItem, FeedItemViewState viewModel, View itemView) {
        // Long clicks forward the item view itself, as the plain click callbacks do.
        delegate.onViewLongClicked(feedItem, viewModel, itemView);
    }

    @Override
    public void onScrollStarted() {
        // Scroll start stops playback exactly as onPlaybackStop does.
        delegate.playbackHandler.stopPlayback();
    }

    @Override
    public void onLayoutProgress(float sourceToLayoutElapsedTime) {
        // Layout timing progress is forwarded unchanged.
        delegate.onLayoutProgress(sourceToLayoutElapsedTime);
    }

    @Override
    public void onItemVisible(FeedItem feedItem) {
        // Visibility changes go to the host; onItemInvisible is the paired forward.
        delegate.onItemVisible(feedItem);
    }

    @Override
    public void onBookmarkLongClick(FeedItem feedItem, FeedItemViewState viewModel) {
        // Passes the view state's selectedIndex as the position, which rebuild sets to the
        // answer's index in the survey list. onSaveLongPress passes the caller's position instead.
        // For example, a feed item at answer index 2 is reported as position 2 wherever its row
        // sits.
        delegate.saveHandler.onSaveLongPress(feedItem, viewModel, viewModel.selectedIndex);
    }

    @Override
    public void onLikeClick(FeedItem feedItem, FeedItemViewState viewModel, int position) {
        delegate.onLikeClick(feedItem, viewModel, position);
    }

    @Override
    public void onCarouselLongPressed(FeedItem feedItem, FeedItemViewState viewModel, int position, CarouselViewHolder viewHolder) {
        delegate.onCarouselLongPressed(feedItem, viewModel, position, viewHolder);
    }

    @Override
    public void onCallToActionClick(FeedItem feedItem, FeedItemViewState viewModel, View itemView) {
        // Copies the current scroll position into savedScrollPosition and sets restorePending on
        // the adapter's shared SurveyPager. Both happen before the host handles the click, so the
        // saved value and flag are in place when the host call runs.
        adapter.state.savedScrollPosition = adapter.state.scrollPosition;
        adapter.state.restorePending = true;
        delegate.onCallToActionClick(feedItem, viewModel, itemView);
    }

    @Override
    public void onZoomDismiss() {
        // Zoom dismissal goes to the host's zoom handler.
        delegate.zoomHandler.dismiss();
    }

    @Override
    public void onItemInvisible(FeedItem feedItem) {
        delegate.onItemInvisible(feedItem);
    }

    @Override
    public void onCommentComposerClick(FeedItem feedItem, FeedItemViewState feedItemViewState) {
        // The composer tap and onViewAllCommentsClick both open comments through the same host
        // call.
        delegate.openComments(feedItem, feedItemViewState);
    }

    @Override
    public void onCommentClick(FeedItem feedItem, FeedItemViewState viewModel, int position) {
        delegate.onCommentClick(feedItem, viewModel, position);
    }

    @Override
    public void onCarouselSwiped(FeedItem feedItem, FeedItemViewState viewModel, int position, CollectionRowViewHolder holder) {
        delegate.onCarouselSwiped(feedItem, viewModel, position, holder);
    }

    @Override
    public void onAudioPause() {
        // Audio pause goes to the host's audio handler, not the playback handler used for
        // stopping.
        delegate.audioHandler.pause();
    }

    @Override
    public void onItemFocused(FeedItem feedItem) {
        // Focus changes go to the host; onItemUnfocused is the paired forward.
        delegate.onItemFocused(feedItem);
    }

    @Override
    public void onDirectShareClick(FeedItem feedItem, FeedItemViewState feedItemViewState) {
        // Direct share takes no position, while onShareClick below passes one to a separate host
        // method.
        delegate.onDirectShareClick(feedItem, feedItemViewState);
    }

    @Override
    public void onShareClick(FeedItem feedItem, FeedItemViewState viewModel, int position) {
        delegate.onShareClick(feedItem, viewModel, position);
    }

    @Override
    public void onItemUnfocused(FeedItem feedItem) {
        delegate.onItemUnfocused(feedItem);
    }

    @Override
    public void onViewAllCommentsClick(FeedItem feedItem, FeedItemViewState feedItemViewState) {
        delegate.openComments(feedItem, feedItemViewState);
    }

    @Override
    public void onLikeCountClick(FeedItem feedItem, FeedItemViewState feedItemViewState, int position) {
        delegate.onLikeCountClick(feedItem, feedItemViewState, position);
    }

    @Override
    public boolean isSavePopoutShowing() {
        // Reports the save handler's popout state, which the last two callbacks drive through
        // showPopout and hidePopout.
        return delegate.saveHandler.isPopoutShowing();
    }

    @Override
    public void onItemRemoved(FeedItem feedItem) {
    }

    @Override
    public void onMediaDoubleTap(FeedItem feedItem, FeedItemViewState feedItemViewState, int position) {
        // Position-only double tap that reaches the same host method as onMediaDoubleTapped.
        delegate.handleMediaDoubleTap(feedItem, feedItemViewState, position);
    }

    @Override
    public void onItemSelected(FeedItem feedItem) {
        // Selection changes go to the host; onItemDeselected is the paired forward.
        delegate.onItemSelected(feedItem);
    }

    @Override
    public void onSaveLongPress(FeedItem feedItem, FeedItemViewState viewModel, int position) {
        // Uses the caller's position, unlike onBookmarkLongClick, which substitutes selectedIndex.
        delegate.saveHandler.onSaveLongPress(feedItem, viewModel, position);
    }

    @Override
    public void onItemDeselected(FeedItem feedItem) {
        delegate.onItemDeselected(feedItem);
    }

    @Override
    public void onLocationClick(FeedItem feedItem, FeedItemViewState feedItemViewState, int position) {
        delegate.onLocationClick(feedItem, feedItemViewState, position);
    }

    @Override
    public void onItemRefreshed(FeedItem feedItem) {
        // Location, refresh and view-count callbacks forward their arguments unchanged.
        delegate.onItemRefreshed(feedItem);
    }

    @Override
    public void onViewCountClick(FeedItem feedItem, FeedItemViewState feedItemViewState, int position) {
        delegate.onViewCountClick(feedItem, feedItemViewState, position);
    }

    @Override
    public void onListIdle() {
    }

    @Override
    public void onSavePopoutShown() {
        delegate.saveHandler.showPopout();
    }

    @Override
    public void onSavePopoutHidden() {
        delegate.saveHandler.hidePopout();
    }
}

/*
 * Receives the feed row callbacks for the post shown on a comments screen. Nearly all of them pass
 * their arguments to one FeedItemHost built in the constructor, or to one of its parts:
 * itemController, rowRefresher, loadingController or stateTracker. A handful differ. A comment tap
 * focuses the comment composer, and two-argument focus also shows the composer. Two carousel
 * bitmap overloads only mark the view state displayed, the sponsored label logs an analytics event
 * directly, and onItemGone does nothing.
 */
package com.bririnix.feed.comments.controller;

import android.graphics.Bitmap;
import android.support.v4.app.FragmentManager;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.actions.FeedItemHost;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.CarouselItemHolder;
import com.bririnix.feed.carousel.CarouselViewHolder;
import com.bririnix.feed.carousel.CollectionRowViewHolder;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.carousel.MediaViewHolder;
import com.bririnix.feed.carousel.UfiActionListener;
import com.bririnix.feed.carousel.UfiViewHolder;
import com.bririnix.shopping.ui.FeedDataSource;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.peek.ZoomController;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.binders.HeaderBinder;
import com.bririnix.feed.ui.binders.FooterBinder;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.tooltip.TooltipController;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.save.ui.listener.UfiBaseListener;
import com.bririnix.save.prefs.SaveLauncher;
import com.bririnix.watchandmore.fragment.WatchAndMoreController;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.touch.ZoomGestureDetector;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;

public final class CommentSponsoredController implements FeedRowListener {
    /**
     * The comment composer; only onCommentClicked and the two-argument onItemFocused use it.
     */
    private final CommentComposerController callback;
    /**
     * Created once in the constructor and never replaced; most callbacks reach the feed logic
     * through it.
     */
    private final FeedItemHost delegate;

    public CommentSponsoredController(BaseListFragment fragment,
                                      FragmentManager fragmentManager, SponsoredInfo sponsoredInfo,
                                      ManagedFeedAdapter adapter,
                                      VideoAutoplayController autoplayController,
                                      HeaderBinder scrollTracker,
                                      FooterBinder visibilityHelper,
                                      MediaViewPresenter mediaViewPresenter,
                                      FeedDataSource dataSource,
                                      ZoomController zoomController,
                                      WatchAndMoreController watchAndMoreHelper,
                                      UserSession userSession, AnalyticsSession analyticsSession,
                                      TooltipController viewStateHelper,
                                      UfiActionListener ufiActionListener,
                                      TextLayoutCache textLayoutCache,
                                      CommentRenderCache commentRenderCache,
                                      CommentComposerController callback) {
        this.callback = callback;
        // Arguments go to FeedItemHost in that class's own order, not this constructor's.
        // userSession is followed by a null and then analyticsSession, and watchAndMoreHelper
        // comes after analyticsSession. The later nulls and the false fill host slots that receive
        // no value here, so a change to either parameter list has to be checked slot by slot.
        this.delegate = new FeedItemHost(fragment,
                fragmentManager,
                sponsoredInfo,
                adapter,
                autoplayController,
                scrollTracker,
                visibilityHelper,
                mediaViewPresenter,
                dataSource,
                zoomController, userSession, null, analyticsSession,
                watchAndMoreHelper,
                viewStateHelper,
                ufiActionListener, null, null, textLayoutCache, commentRenderCache, false, null);
    }

    @Override
    public final void onZoomChanged(float zoom) {
        // The zoom value is passed to the host unchanged.
        this.delegate.onZoomChanged(zoom);
    }

    @Override
    public final void onMediaTouchEvent(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, MediaViewHolder mediaViewHolder, MotionEvent motionEvent) {
        // The host method is named onMediaTouch; the MotionEvent and holder are passed with the
        // rest.
        this.delegate.onMediaTouch(feedItem, feedItemViewState, i, mediaViewHolder, motionEvent);
    }

    @Override
    public final void onRefresh() {
        // Goes to the host's rowRefresher rather than to a method on the host itself.
        this.delegate.rowRefresher.refresh();
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, FeedItem feedItem) {
        // The loaded bitmap and its item go to the host as they are.
        this.delegate.onBitmapLoaded(bitmap, feedItem);
    }

    @Override
    public final void onIconClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        // Shares the host's label handler with onNameClicked, told apart only by the "icon" tag;
        // the int argument is dropped.
        this.delegate.onLabelClicked(feedItem, feedItemViewState, "icon");
    }

    @Override
    public final void onCarouselBitmapLoaded(Bitmap bitmap, FeedItem feedItem, FeedItemViewState feedItemViewState, CollectionRowViewHolder rowViewHolder) {
        // The bitmap and holder are ignored and the host is not called; only the view state is
        // marked displayed.
        feedItemViewState.markDisplayed();
    }

    @Override
    public final void onCarouselBitmapLoaded(Bitmap bitmap, FeedItem feedItem, FeedItemViewState feedItemViewState, CarouselViewHolder carouselViewHolder) {
        // Same handling as the CollectionRowViewHolder overload above.
        feedItemViewState.markDisplayed();
    }

    @Override
    public final void onSelectedIndexChanged(FeedItem feedItem, FeedItemViewState feedItemViewState) {
        // The slot comes from the view state's selectedIndex and reaches the same itemController
        // method that onSlotChanged calls with an explicit index.
        this.delegate.itemController.onSlotChanged(feedItem, feedItemViewState, feedItemViewState.selectedIndex);
    }

    @Override
    public final void onCommentClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, UfiViewHolder ufiViewHolder) {
        // All arguments are ignored: a tap on the comment action focuses the composer's input
        // instead of going to the host.
        this.callback.focusInput();
    }

    @Override
    public final void launchSave() {
        // Starts the save flow from the host's activity.
        SaveLauncher.launch(this.delegate.activity);
    }

    @Override
    public final void onZoomSnapshot(FeedItem feedItem, FeedItemViewState feedItemViewState) {
        this.delegate.onZoomSnapshot(feedItem, feedItemViewState);
    }

    @Override
    public final void onSponsoredLabelShown(FeedItem feedItem, FeedItemViewState feedItemViewState) {
        // Not forwarded: logs a "sponsored_label" event through the host's analytics module,
        // tagged with the position cached in the view state.
        FeedAnalytics.logEvent("sponsored_label", feedItem, this.delegate.analyticsModule, feedItemViewState.cachedPosition);
    }

    @Override
    public final void onCarouselItemVideoTouchEvent(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CarouselItemHolder carouselItemHolder, MotionEvent motionEvent) {
        // Arrives at the host as onCarouselItemTouch, with the MotionEvent passed along.
        this.delegate.onCarouselItemTouch(feedItem, feedItemViewState, i, carouselItemHolder, motionEvent);
    }

    @Override
    public final void bindAvatar(CachedReel cachedReel, GradientSpinner gradientSpinner, CircularImageView circularImageView) {
        // The reel, gradient spinner and avatar view are all bound by the host.
        this.delegate.bindAvatar(cachedReel, gradientSpinner, circularImageView);
    }

    @Override
    public final void onMediaViewTouched(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, MediaViewHolder mediaViewHolder) {
        // The holder is dropped, and the host gets the same call that onMediaReleased makes.
        this.delegate.onMediaTouched(feedItem, feedItemViewState, i);
    }

    @Override
    public final void onCarouselBitmapLoaded(Bitmap bitmap, FeedItem feedItem, FeedItemViewState feedItemViewState, CarouselItemHolder carouselItemHolder) {
        // Unlike the other two carousel bitmap overloads, this one reaches the host, with both the
        // bitmap and the holder.
        this.delegate.onCarouselBitmapLoaded(bitmap, feedItem, feedItemViewState, carouselItemHolder);
    }

    @Override
    public final void onItemBound(FeedItem feedItem) {
        // Paired with onItemUnbound, which also goes straight to the host.
        this.delegate.onItemBound(feedItem);
    }

    @Override
    public final void onItemsRangeChanged(FeedItem previous, FeedItem current, FeedItem next, int firstPosition, int position, int count) {
        // All six values reach the host in the same order, so the host defines what they mean.
        this.delegate.onItemsRangeChanged(previous, current, next, firstPosition, position, count);
    }

    @Override
    public final void onNameClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        // Uses the same label handler as onIconClicked, with the "name" tag; the int argument is
        // dropped.
        this.delegate.onLabelClicked(feedItem, feedItemViewState, "name");
    }

    @Override
    public final void onSaveLongClick(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, UfiBaseListener ufiBaseListener) {
        // Handled by the host's itemController, which receives the save listener unchanged.
        this.delegate.itemController.onSaveLongClick(feedItem, feedItemViewState, i, ufiBaseListener);
    }

    @Override
    public final void onViewClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, View view) {
        // Three-argument form; the overload that takes an extra int goes to the matching host
        // overload.
        this.delegate.onViewClicked(feedItem, feedItemViewState, view);
    }

    @Override
    public final void onCarouselLongPress(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CarouselViewHolder carouselViewHolder) {
        // A long press on a carousel goes to the host with its index and holder.
        this.delegate.onCarouselLongPress(feedItem, feedItemViewState, i, carouselViewHolder);
    }

    @Override
    public final void onSponsoredAction(FeedItem feedItem, FeedItemViewState feedItemViewState, View view, String entryPoint, String partnerName, String sponsorName) {
        // The entry point, partner and sponsor strings pass through unchanged and in the same
        // order.
        this.delegate.onSponsoredAction(feedItem, feedItemViewState, view, entryPoint, partnerName, sponsorName);
    }

    @Override
    public final void onProgressImageChanged(FeedItem feedItem, IgProgressImageView igProgressImageView) {
        // The progress image view goes to the host together with its item.
        this.delegate.onProgressImageChanged(feedItem, igProgressImageView);
    }

    @Override
    public final void onHashtagClicked(FeedItem feedItem, Hashtag hashtag, FeedItemViewState feedItemViewState, int i) {
        // The hashtag and the row's view state and index go to the host.
        this.delegate.onHashtagClicked(feedItem, hashtag, feedItemViewState, i);
    }

    @Override
    public final void onViewLongPress(FeedItem feedItem, FeedItemViewState feedItemViewState, View view) {
        this.delegate.onViewLongPress(feedItem, feedItemViewState, view);
    }

    @Override
    public final void onViewAction(FeedItem feedItem, FeedItemViewState feedItemViewState, View view) {
        this.delegate.onViewAction(feedItem, feedItemViewState, view);
    }

    @Override
    public final void onMediaGesture(ZoomGestureDetector touchGesture, FeedItem feedItem, FeedItemViewState feedItemViewState, int i, MediaViewHolder mediaViewHolder) {
        // The gesture detector is passed first, in the same place the host's signature has it.
        this.delegate.onMediaGesture(touchGesture, feedItem, feedItemViewState, i, mediaViewHolder);
    }

    @Override
    public final void onCaptionBitmapLoaded(Bitmap bitmap, FeedItem feedItem, FeedItemViewState feedItemViewState, CaptionTextLayout captionTextLayout) {
        // Caption bitmaps reach the host, unlike two of the carousel bitmap overloads.
        this.delegate.onCaptionBitmapLoaded(bitmap, feedItem, feedItemViewState, captionTextLayout);
    }

    @Override
    public final void onCarouselTouched(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CarouselViewHolder carouselViewHolder) {
        this.delegate.onCarouselTouched(feedItem, feedItemViewState, i, carouselViewHolder);
    }

    @Override
    public final void onDataChanged(Object event) {
        // The event object passes through untyped, so the host decides what it accepts.
        this.delegate.onDataChanged(event);
    }

    @Override
    public final void onTextChanged(String text) {
        this.delegate.onTextChanged(text);
    }

    @Override
    public final void onFeedEvent(String action, String unitId, int position, String module, FeedItemType type) {
        this.delegate.onFeedEvent(action, unitId, position, module, type);
    }

    @Override
    public final void onDetach() {
        // Calls hide on the host's loadingController, exactly as onHide does.
        this.delegate.loadingController.hide();
    }

    @Override
    public final void onBackgroundAlpha(float alpha) {
        this.delegate.onBackgroundAlpha(alpha);
    }

    @Override
    public final void onCarouselViewTouched(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CollectionRowViewHolder rowViewHolder) {
        // Collection-row touches, scrolls, long presses, gestures and actions each go to the host
        // method of the same name.
        this.delegate.onCarouselViewTouched(feedItem, feedItemViewState, i, rowViewHolder);
    }

    @Override
    public final void onCarouselViewScrolled(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CollectionRowViewHolder rowViewHolder) {
        this.delegate.onCarouselViewScrolled(feedItem, feedItemViewState, i, rowViewHolder);
    }

    @Override
    public final void onItemUnbound(FeedItem feedItem) {
        this.delegate.onItemUnbound(feedItem);
    }

    @Override
    public final void onCarouselViewLongPress(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CollectionRowViewHolder rowViewHolder) {
        this.delegate.onCarouselViewLongPress(feedItem, feedItemViewState, i, rowViewHolder);
    }

    @Override
    public final void onHide() {
        // Same effect as onDetach.
        this.delegate.loadingController.hide();
    }

    @Override
    public final void onCarouselViewGesture(ZoomGestureDetector touchGesture, FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CollectionRowViewHolder rowViewHolder) {
        this.delegate.onCarouselViewGesture(touchGesture, feedItem, feedItemViewState, i, rowViewHolder);
    }

    @Override
    public final void onScaleChanged(float scale) {
        // Scale changes pass through unchanged, like onZoomChanged.
        this.delegate.onScaleChanged(scale);
    }

    @Override
    public final void onItemRecycled(FeedItem feedItem) {
        this.delegate.onItemRecycled(feedItem);
    }

    @Override
    public final void onItemScrolled(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        this.delegate.onItemScrolled(feedItem, feedItemViewState, i);
    }

    @Override
    public final void onCarouselItemTouched(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CarouselItemHolder carouselItemHolder) {
        this.delegate.onCarouselItemTouched(feedItem, feedItemViewState, i, carouselItemHolder);
    }

    @Override
    public final void onCarouselViewAction(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CollectionRowViewHolder rowViewHolder) {
        this.delegate.onCarouselViewAction(feedItem, feedItemViewState, i, rowViewHolder);
    }

    @Override
    public final void onReset() {
        // Resets the host's stateTracker rather than calling a method on the host itself.
        this.delegate.stateTracker.reset();
    }

    @Override
    public final void onItemSelected(FeedItem feedItem) {
        this.delegate.onItemSelected(feedItem);
    }

    @Override
    public final void onCarouselItemGesture(ZoomGestureDetector touchGesture, FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CarouselItemHolder carouselItemHolder) {
        this.delegate.onCarouselItemGesture(touchGesture, feedItem, feedItemViewState, i, carouselItemHolder);
    }

    @Override
    public final boolean isPlaybackActive() {
        // The answer comes from the host's itemController.
        return this.delegate.itemController.isPlaybackActive();
    }

    /**
     * Empty body, so the host is not told when an item is gone.
     */
    @Override
    public final void onItemGone(FeedItem feedItem) {
    }

    @Override
    public final void onItemFinished(FeedItem feedItem) {
        // The one-argument and three-argument onItemFinished forms go to the matching host
        // overloads.
        this.delegate.onItemFinished(feedItem);
    }

    @Override
    public final void onItemFinished(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        this.delegate.onItemFinished(feedItem, feedItemViewState, i);
    }

    @Override
    public final void onMediaReleased(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        // Goes to the host's onMediaTouched, the same call onMediaViewTouched makes, so the two
        // arrive at the host alike.
        this.delegate.onMediaTouched(feedItem, feedItemViewState, i);
    }

    @Override
    public final void onItemRevealed(FeedItem feedItem) {
        this.delegate.onItemRevealed(feedItem);
    }

    @Override
    public final void onSlotChanged(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        // Explicit-index form of onSelectedIndexChanged; both reach itemController.onSlotChanged.
        this.delegate.itemController.onSlotChanged(feedItem, feedItemViewState, i);
    }

    @Override
    public final void onItemDisplayed(FeedItem feedItem) {
        // Both onItemDisplayed overloads go to the matching host overloads.
        this.delegate.onItemDisplayed(feedItem);
    }

    @Override
    public final void onItemDisplayed(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        this.delegate.onItemDisplayed(feedItem, feedItemViewState, i);
    }

    @Override
    public final void onItemFocused(FeedItem feedItem, FeedItemViewState feedItemViewState) {
        this.delegate.onItemFocused(feedItem, feedItemViewState);
        // Runs after the host has handled focus, so the composer is shown on every two-argument
        // focus; the three-argument overload does not show it.
        this.callback.setComposerVisible(true);
    }

    @Override
    public final void onItemFocused(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        this.delegate.onItemFocused(feedItem, feedItemViewState, i);
    }

    @Override
    public final void onItemLoaded(FeedItem feedItem) {
        // Both onItemLoaded overloads go to the matching host overloads.
        this.delegate.onItemLoaded(feedItem);
    }

    @Override
    public final void onItemLoaded(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        this.delegate.onItemLoaded(feedItem, feedItemViewState, i);
    }

    @Override
    public final void onItemHighlighted(FeedItem feedItem, FeedItemViewState feedItemViewState) {
        // Goes to the host's onItemStateChanged, so a highlight and a state change are handled
        // alike.
        this.delegate.onItemStateChanged(feedItem, feedItemViewState);
    }

    @Override
    public final void onItemStateChanged(FeedItem feedItem, FeedItemViewState feedItemViewState) {
        this.delegate.onItemStateChanged(feedItem, feedItemViewState);
    }

    @Override
    public final void onCaptionGesture(ZoomGestureDetector touchGesture, FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CaptionTextLayout captionTextLayout) {
        // Caption gestures reach the host with the detector first.
        this.delegate.onCaptionGesture(touchGesture, feedItem, feedItemViewState, i, captionTextLayout);
    }

    @Override
    public final void onLayoutChanged() {
        this.delegate.onLayoutChanged();
    }

    @Override
    public final void onItemAction(FeedItem feedItem, FeedItemViewState feedItemViewState, int i) {
        this.delegate.onItemAction(feedItem, feedItemViewState, i);
    }

    @Override
    public final void onResume() {
        // Resume and pause both go to the host's itemController.
        this.delegate.itemController.onResume();
    }

    @Override
    public final void onCarouselGesture(ZoomGestureDetector touchGesture, FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CarouselViewHolder carouselViewHolder) {
        this.delegate.onCarouselGesture(touchGesture, feedItem, feedItemViewState, i, carouselViewHolder);
    }

    @Override
    public final void onViewClicked(FeedItem feedItem, FeedItemViewState feedItemViewState, View view, int i) {
        this.delegate.onViewClicked(feedItem, feedItemViewState, view, i);
    }

    @Override
    public final void onCaptionTouchEvent(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CaptionTextLayout captionTextLayout, MotionEvent motionEvent) {
        // Arrives at the host as onCaptionTouch.
        this.delegate.onCaptionTouch(feedItem, feedItemViewState, i, captionTextLayout, motionEvent);
    }

    @Override
    public final void onCaptionTouched(FeedItem feedItem, FeedItemViewState feedItemViewState, int i, CaptionTextLayout captionTextLayout) {
        // Unlike onCaptionTouchEvent, no MotionEvent is passed.
        this.delegate.onCaptionTouched(feedItem, feedItemViewState, i, captionTextLayout);
    }

    @Override
    public final void onPause() {
        this.delegate.itemController.onPause();
    }

    @Override
    public final void onItemDetached(FeedItem feedItem) {
        // Detaching an item goes straight to the host, unlike onDetach, which only hides the
        // loadingController.
        this.delegate.onItemDetached(feedItem);
    }
}

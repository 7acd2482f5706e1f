/*
 * Serves as the feed row listener for the explore screen by forwarding nearly every row event to a
 * FeedItemHost built in the constructor, or to that host's save, load-more, data or empty-state
 * controllers. A few events are handled here instead: carousel bitmap binds and collection image
 * loads only mark the view state displayed, and the expanded-with-state event logs an explore
 * analytics event before forwarding. Sponsored label clicks only log a feed event, avatar binds
 * start a reel load, and an options request opens a media options menu whose action is handled by
 * ExploreLoadListener. fragment and pager have package access so that listener can reach them.
 */
package com.bririnix.explore.adapters;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.explore.analytics.ExploreAnalytics;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.autoplay.VideoAutoplayController;
import com.bririnix.feed.carousel.CarouselItemHolder;
import com.bririnix.feed.carousel.CarouselViewHolder;
import com.bririnix.feed.carousel.CollectionRowViewHolder;
import com.bririnix.feed.carousel.FeedRowListener;
import com.bririnix.feed.carousel.UfiViewHolder;
import com.bririnix.feed.carousel.MediaViewHolder;
import com.bririnix.feed.mediaoptions.MediaOptionsMenu;
import com.bririnix.feed.mediaoptions.MediaViewPresenter;
import com.bririnix.feed.actions.FeedItemHost;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.peek.ZoomController;
import com.bririnix.feed.prefetch.CompletionListener;
import com.bririnix.feed.actions.ActionSheet;
import com.bririnix.feed.card.CardStateFactory;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.feed.ui.tooltip.TooltipController;
import com.bririnix.feed.ui.binders.FooterBinder;
import com.bririnix.feed.ui.binders.HeaderBinder;
import com.bririnix.feed.ui.list.ManagedFeedAdapter;
import com.bririnix.feed.ui.text.CommentRenderCache;
import com.bririnix.feed.ui.text.TextLayoutCache;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.model.FeedSource;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.ui.ReelScrollController;
import com.bririnix.save.collections2.CollectionSaveController;
import com.bririnix.save.prefs.SaveLauncher;
import com.bririnix.save.ui.listener.UfiBaseListener;
import com.bririnix.save.popout.SavePopoutBinder;
import com.bririnix.watchandmore.fragment.WatchAndMoreController;
import com.dalnera.analytics.session.AnalyticsSession;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.touch.ZoomGestureDetector;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.dalnera.util.tracking.AnalyticsTracker;

import java.util.ArrayList;
import java.util.List;

public final class ExploreDelegate implements FeedRowListener {
    /**
     * The managed adapter passed in. It is only handed on to the host built in the constructor.
     */
    private final ManagedFeedAdapter listener;
    private final android.support.v4.app.FragmentManager fragmentManager;
    final BaseListFragment fragment;
    private final SponsoredInfo sponsoredStore;
    private final UserSession userSession;
    /**
     * Supplies the module name for explore analytics, and is passed to the save controller, the
     * host and each options menu.
     */
    private final AnalyticsTracker deviceHelper;
    private final TextLayoutCache textFormatter;
    private final CommentRenderCache textHelper;
    private final FeedItemHost delegate;
    final CompletionListener pager;
    /**
     * Created once in the constructor and reused for every avatar bind.
     */
    private final ReelScrollController reelsAvatarBinder;

    /**
     * Keeps only the collaborators that later calls need. autoplayController, scrollHelper,
     * feedHelper, mediaViewPresenter, resultsProvider, zoomController, watchAndMoreHelper,
     * saveBinder, analyticsSession and headerHelper go straight into the save controller or the
     * host and are not stored.
     */
    public ExploreDelegate(BaseListFragment fragment, android.support.v4.app.FragmentManager fragmentManager,
                    SponsoredInfo sponsoredStore, ManagedFeedAdapter listener, VideoAutoplayController autoplayController, HeaderBinder scrollHelper,
                    FooterBinder feedHelper, MediaViewPresenter mediaViewPresenter, CompletionListener pager,
                    CardStateFactory resultsProvider, ZoomController zoomController,
                    WatchAndMoreController watchAndMoreHelper, SavePopoutBinder saveBinder, UserSession userSession,
                    AnalyticsTracker deviceHelper, AnalyticsSession analyticsSession, TooltipController headerHelper, TextLayoutCache textFormatter, CommentRenderCache textHelper) {
        this.listener = listener;
        this.fragment = fragment;
        this.fragmentManager = fragmentManager;
        this.sponsoredStore = sponsoredStore;
        this.userSession = userSession;
        this.deviceHelper = deviceHelper;
        this.textFormatter = textFormatter;
        this.textHelper = textHelper;
        // Built before the host because the host takes it as an argument. It reads the fragment's
        // activity once, at construction time.
        CollectionSaveController saveController = new CollectionSaveController(fragment.getActivity(), this.deviceHelper, sponsoredStore, userSession, saveBinder);
        // The two nulls, false and trailing null fill the host's remaining parameters. Almost
        // every callback below goes through this object, so its arguments decide how most events
        // behave.
        this.delegate = new FeedItemHost(fragment, fragmentManager, sponsoredStore, this.listener, autoplayController, scrollHelper, feedHelper, mediaViewPresenter, resultsProvider, zoomController, userSession, this.deviceHelper, analyticsSession, watchAndMoreHelper, headerHelper, saveController, null, null, textFormatter, textHelper, false, null);
        this.pager = pager;
        // Reads fragment, fragmentManager and userSession from fields, so it must stay after those
        // assignments.
        this.reelsAvatarBinder = new ReelScrollController(this.fragment, this.fragmentManager, this.userSession);
    }

    @Override
    public final void setBackgroundAlpha(float value) {
        this.delegate.setBackgroundAlpha(value);
    }

    @Override
    public final void setOverlayScale(float scale) {
        this.delegate.setOverlayScale(scale);
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, FeedItem media) {
        this.delegate.onBitmapLoaded(bitmap, media);
    }

    @Override
    public final void onBitmapBound(Bitmap bitmap, FeedItem media, FeedItemViewState state, CarouselViewHolder holder) {
        // Unlike the other bitmap callbacks, the carousel case is not forwarded; the state is only
        // marked displayed and the bitmap and holder are ignored.
        state.markDisplayed();
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, FeedItem media, FeedItemViewState state, CarouselItemHolder holder) {
        // Forwards the carousel item holder variant to the host, which chooses its handling by the
        // holder type.
        this.delegate.onBitmapLoaded(bitmap, media, state, holder);
    }

    @Override
    public final void onImageLoaded(Bitmap bitmap, FeedItem media, FeedItemViewState state, CollectionRowViewHolder holder) {
        // The collection row variant, like the carousel bind above, only marks the state
        // displayed.
        state.markDisplayed();
    }

    @Override
    public final void onBitmapLoaded(Bitmap bitmap, FeedItem media, FeedItemViewState state, CaptionTextLayout holder) {
        this.delegate.onBitmapLoaded(bitmap, media, state, holder);
    }

    @Override
    public final void onSelectionChanged(FeedItem media, FeedItemViewState state, int position) {
        // Routed to the host's save controller rather than to the host itself, with the position
        // passed through as given.
        this.delegate.saveController.onSelectionChanged(media, state, position);
    }

    @Override
    public final void onTextSelected(String url) {
        this.delegate.onTextSelected(url);
    }

    @Override
    public final void onMediaDisplayed(FeedItem media) {
        this.delegate.onMediaDisplayed(media);
    }

    @Override
    public final void onFeedAction(String event, String type, int adPosition, String adId, FeedItemType feedItemType) {
        this.delegate.onFeedAction(event, type, adPosition, adId, feedItemType);
    }

    @Override
    public final void onMediaSelected(FeedItem media) {
        this.delegate.onMediaSelected(media);
    }

    @Override
    public final void onLoadMore() {
        // Load-more and refresh both issue the same request on the host's load-more controller, so
        // they behave identically here.
        this.delegate.loadMoreController.request();
    }

    @Override
    public final void onCarouselItemLongPress(FeedItem media, FeedItemViewState state, int position, CarouselViewHolder slider) {
        this.delegate.onCarouselItemLongPress(media, state, position, slider);
    }

    @Override
    public final void onCarouselItemLongPress(FeedItem media, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        this.delegate.onCarouselItemLongPress(media, state, position, holder);
    }

    @Override
    public final void onRefresh() {
        this.delegate.loadMoreController.request();
    }

    @Override
    public final void onLaunchSave() {
        // Launches the save flow with the host's save context, not with this delegate's own
        // fields.
        SaveLauncher.launch(this.delegate.saveContext);
    }

    @Override
    public final void setZoomScale(float value) {
        this.delegate.setZoomScale(value);
    }

    @Override
    public final void onMediaPositionChanged(FeedItem currentMedia, FeedItem nextMedia, FeedItem prevMedia,
                    int velocity, int nextPosition, int prevPosition) {
        this.delegate.onMediaPositionChanged(currentMedia, nextMedia, prevMedia, velocity, nextPosition, prevPosition);
    }

    @Override
    public final void onMediaRemoved(FeedItem media) {
        this.delegate.onMediaRemoved(media);
    }

    @Override
    public final void onDataChanged() {
        // Data changes go to the host's data controller.
        this.delegate.dataController.onDataChanged();
    }

    @Override
    public final void onViewLongPress(FeedItem media, FeedItemViewState state, View view) {
        this.delegate.onViewLongPress(media, state, view);
    }

    @Override
    public final void onEmpty() {
        // The empty state is handled by the host's empty-state controller.
        this.delegate.emptyStateController.onEmpty();
    }

    @Override
    public final void onSelectedIndexChanged(FeedItem media, FeedItemViewState state) {
        // Uses the state's own selectedIndex as the position, whereas onSelectionChanged takes the
        // position as an argument; both reach the same save controller method.
        this.delegate.saveController.onSelectionChanged(media, state, state.selectedIndex);
    }

    @Override
    public final void onItemStateChanged(FeedItem media, FeedItemViewState state, int position) {
        this.delegate.onItemStateChanged(media, state, position);
    }

    @Override
    public final void onOverlayMotion(FeedItem media, FeedItemViewState state, int position, MediaViewHolder mediaHolder, MotionEvent e) {
        this.delegate.onOverlayMotion(media, state, position, mediaHolder, e);
    }

    @Override
    public final void onItemStateChanged(FeedItem media, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        this.delegate.onItemStateChanged(media, state, position, holder);
    }

    @Override
    public final void onViewStateChanged(FeedItem media, FeedItemViewState state, View view) {
        this.delegate.onViewStateChanged(media, state, view);
    }

    @Override
    public final void onMediaHidden(FeedItem media) {
        this.delegate.onMediaHidden(media);
    }

    @Override
    public final void onMediaDismissed(FeedItem media) {
        this.delegate.onMediaDismissed(media);
    }

    @Override
    public final void onItemDismissed(FeedItem media, FeedItemViewState state) {
        this.delegate.onItemDismissed(media, state);
    }

    @Override
    public final void onItemDismissed(FeedItem media, FeedItemViewState state, int position) {
        this.delegate.onItemDismissed(media, state, position);
    }

    @Override
    public final void onItemDismissed(FeedItem media, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        this.delegate.onItemDismissed(media, state, position, holder);
    }

    @Override
    public final void onMediaExpanded(FeedItem media) {
        this.delegate.onMediaExpanded(media);
    }

    @Override
    public final void onMediaExpanded(FeedItem media, FeedItemViewState state) {
        // Logs the explore item event with the tracker's current module name and the state's
        // selected index, then forwards. The one-argument overload above forwards without logging.
        ExploreAnalytics.logItemEvent(this.userSession, this.sponsoredStore, ExploreAnalytics.seeLessUndoAction, media, ExploreAnalytics.headerSource, this.deviceHelper.getModuleName(), state.selectedIndex);
        this.delegate.onMediaExpanded(media, state);
    }

    @Override
    public final void onCarouselItemClicked(FeedItem media, FeedItemViewState state, int position, CarouselViewHolder slider) {
        this.delegate.onCarouselItemClicked(media, state, position, slider);
    }

    @Override
    public final void onCarouselItemClicked(FeedItem media, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        this.delegate.onCarouselItemClicked(media, state, position, holder);
    }

    @Override
    public final void onCarouselItemClicked(FeedItem media, FeedItemViewState state, int position, CarouselItemHolder holder) {
        this.delegate.onCarouselItemClicked(media, state, position, holder);
    }

    @Override
    public final void onCarouselItemMotion(FeedItem media, FeedItemViewState state, int position, CarouselItemHolder holder, MotionEvent e) {
        this.delegate.onCarouselItemMotion(media, state, position, holder, e);
    }

    @Override
    public final void onCarouselGesture(ZoomGestureDetector gestureType, FeedItem media, FeedItemViewState state, int position, MediaViewHolder holder) {
        this.delegate.onCarouselGesture(gestureType, media, state, position, holder);
    }

    @Override
    public final void onCarouselGesture(ZoomGestureDetector gestureType, FeedItem media, FeedItemViewState state, int position, CarouselViewHolder slider) {
        this.delegate.onCarouselGesture(gestureType, media, state, position, slider);
    }

    @Override
    public final void onCarouselGesture(ZoomGestureDetector gestureType, FeedItem media, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        this.delegate.onCarouselGesture(gestureType, media, state, position, holder);
    }

    @Override
    public final void onCarouselGesture(ZoomGestureDetector gestureType, FeedItem media, FeedItemViewState state, int position, CarouselItemHolder holder) {
        this.delegate.onCarouselGesture(gestureType, media, state, position, holder);
    }

    @Override
    public final void onCarouselGesture(ZoomGestureDetector gestureType, FeedItem media, FeedItemViewState state, int position, CaptionTextLayout holder) {
        this.delegate.onCarouselGesture(gestureType, media, state, position, holder);
    }

    @Override
    public final void onGroupPicClicked(FeedItem media, FeedItemViewState state, int position, UfiViewHolder holder) {
        this.delegate.onGroupPicClicked(media, state, position, holder);
    }

    @Override
    public final void onSponsoredLabelClicked(FeedItem media, FeedItemViewState state) {
        // Only logs a sponsored_label event using the host's analytics module and the state's
        // cached position; the host is not otherwise notified.
        FeedAnalytics.logEvent("sponsored_label", media, this.delegate.analyticsModule, state.cachedPosition);
    }

    @Override
    public final void onIconClicked(FeedItem media, FeedItemViewState state, int position) {
        // Opens the profile through the host, tagged with the source "icon"; the name click below
        // differs only in the tag.
        this.delegate.openProfile(media, state, "icon");
    }

    @Override
    public final void onNameClicked(FeedItem media, FeedItemViewState state, int position) {
        this.delegate.openProfile(media, state, "name");
    }

    @Override
    public final void onCaptionClicked(FeedItem media, FeedItemViewState state, int position, CaptionTextLayout holder) {
        this.delegate.onCaptionClicked(media, state, position, holder);
    }

    @Override
    public final void onCaptionMotion(FeedItem media, FeedItemViewState state, int position, CaptionTextLayout holder, MotionEvent e) {
        this.delegate.onCaptionMotion(media, state, position, holder, e);
    }

    @Override
    public final void onCommentAction(FeedItem media, FeedItemViewState state, int position, UfiBaseListener commentListener) {
        // Comment actions go to the save controller along with the comment listener.
        this.delegate.saveController.onCommentAction(media, state, position, commentListener);
    }

    @Override
    public final void onViewClicked(FeedItem media, FeedItemViewState state, View view) {
        this.delegate.onViewClicked(media, state, view);
    }

    @Override
    public final void onViewClicked(FeedItem media, FeedItemViewState state, View view, int position) {
        this.delegate.onViewClicked(media, state, view, position);
    }

    @Override
    public final boolean isCollectionsEnabled() {
        // The answer comes from the host's save controller.
        return this.delegate.saveController.isCollectionsEnabled();
    }

    @Override
    public final void onMediaPinned(FeedItem media) {
        this.delegate.onMediaPinned(media);
    }

    @Override
    public final void onMediaPinned(FeedItem media, FeedItemViewState state, int position) {
        this.delegate.onMediaPinned(media, state, position);
    }

    @Override
    public final void onSponsoredAction(FeedItem media, FeedItemViewState state, View view, String ctaText, String inventorySource, String url) {
        this.delegate.onSponsoredAction(media, state, view, ctaText, inventorySource, url);
    }

    @Override
    public final void bindAvatar(CachedReel item, GradientSpinner spinner, CircularImageView avatarView) {
        // Passes the single reel both on its own and inside a one-element list, with the source
        // tagged as the explore item header and null for the other options.
        List<CachedReel> items = new ArrayList<>();
        items.add(item);
        this.reelsAvatarBinder.startReelLoad(item, spinner, avatarView, FeedSource.EXPLORE_FEED_ITEM_HEADER, null, items, null, null);
    }

    @Override
    public final void onProgressImageBound(FeedItem media, IgProgressImageView holder) {
        this.delegate.onProgressImageBound(media, holder);
    }

    @Override
    public final void onHashtagClicked(FeedItem media, Hashtag tag, FeedItemViewState state, int adPosition) {
        this.delegate.onHashtagClicked(media, tag, state, adPosition);
    }

    @Override
    public final void onMediaRemoved(FeedItem media, FeedItemViewState state) {
        this.delegate.onMediaRemoved(media, state);
    }

    @Override
    public final void onItemEvent(Object item) {
        this.delegate.onItemEvent(item);
    }

    @Override
    public final void onOptionsRequested(FeedItem media, FeedItemViewState state, int position) {
        // Builds a fresh action sheet and options menu on every request. The ExploreLoadListener
        // set as menuAction keeps the sheet, so a chosen report option can show it over the
        // fragment's list view.
        ActionSheet actionSheet = new ActionSheet(media, state);
        MediaOptionsMenu mediaOptions = new MediaOptionsMenu(this.fragment, this.fragment.getActivity(), this.fragmentManager,
        this.fragment.getLoaderManager(), this.sponsoredStore, media, state, this.userSession,
        state.source, position, state.cachedPosition, this.deviceHelper, this.textFormatter, this.textHelper);
        mediaOptions.menuAction = new ExploreLoadListener(this, media, state, actionSheet);
        mediaOptions.show();
    }

    @Override
    public final void onMediaFocused(FeedItem media, FeedItemViewState state) {
        this.delegate.onMediaFocused(media, state);
    }

    @Override
    public final void onMediaFocused(FeedItem media) {
        this.delegate.onMediaFocused(media);
    }

    @Override
    public final void onItemFocused(FeedItem media, FeedItemViewState state, int position) {
        this.delegate.onItemFocused(media, state, position);
    }

    @Override
    public final void onOverlayAction(FeedItem media, FeedItemViewState state, int position) {
        this.delegate.onOverlayAction(media, state, position);
    }

    @Override
    public final void onOverlayAction(FeedItem media, FeedItemViewState state, int position, MediaViewHolder mediaHolder) {
        // Drops the media holder and forwards to the host's three-argument method, so both
        // overloads act the same.
        this.delegate.onOverlayAction(media, state, position);
    }

    @Override
    public final void onResume() {
        this.delegate.onResume();
    }

    @Override
    public final void onMediaReported(FeedItem media, FeedItemViewState state, int position) {
        this.delegate.onMediaReported(media, state, position);
    }

    @Override
    public final void onMediaReported(FeedItem media) {
        this.delegate.onMediaReported(media);
    }

    @Override
    public final void onVisible() {
        // Visibility changes go to the save controller, paired with onHidden below.
        this.delegate.saveController.onVisible();
    }

    @Override
    public final void onHidden() {
        this.delegate.saveController.onHidden();
    }

    @Override
    public final void onMediaReleased(FeedItem item) {
    }
}

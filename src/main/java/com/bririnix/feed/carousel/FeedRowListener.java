/*
 * Collects the row callback interfaces into one type and gives every method declared here a
 * default body. Many names are overloaded, and Java picks an overload from the static argument
 * types, so onItemEvent(FeedItem) and onItemEvent(Object), or the six onMediaDoubleTapped
 * overloads that differ by holder type, sit in separate chains. Some methods enter a chain
 * part-way down, bypassing overrides of the names above their entry. Each chain ends in an empty
 * method, except the boolean chain, which ends in false.
 */
package com.bririnix.feed.carousel;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.View;

import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.list.FeedListDelegate;
import com.bririnix.feed.model.types.FeedItemType;
import com.bririnix.feed.ui.header.CaptionTextLayout;
import com.bririnix.feed.ui.visibility.FeedItemViewState;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.save.ui.listener.UfiBaseListener;
import com.dalnera.common.ui.widget.imageview.CircularImageView;
import com.dalnera.model.hashtag.Hashtag;
import com.dalnera.ui.gestures.PinchGestureDetector;
import com.dalnera.ui.touch.ZoomGestureDetector;
import com.dalnera.ui.widget.gradientspinner.GradientSpinner;
import com.bririnix.feed.ui.header.FeedHeaderListener;
import com.bririnix.feed.ui.header.HeaderActionListener;
import com.bririnix.feed.ui.header.MediaIndicatorListener;
import com.bririnix.feed.ui.header.UpsellListener;
import com.bririnix.feed.ui.header.ZeroRatingListener;

/**
 * One callback type that a feed host implements to cover the callbacks of every row kind.
 *
 * <p>The hosts (SponsoredFeedDelegate, FeedCallbackDelegate, ExploreDelegate,
 * CommentSponsoredController, FeedItemHost) each name the same row callbacks in their own words.
 * Each callback below is one chain: the first name is the one the row binders call, and every
 * name hands the call on to the next, so that whichever name a host overrides receives it. A
 * host that overrides none of a chain's names ignores that callback.
 */
public interface FeedRowListener extends FeedListDelegate,
 CarouselCallbacks, CarouselBinder,
 CollectionCardCallbacks, RowActionListener,
 PromotionActions,
 UfiListener, FeedVideoCallbacks,
  CtaClickHandler,
  FeedHeaderListener,
  MediaIndicatorListener,
  HeaderActionListener,
  ZeroRatingListener,
  UpsellListener,
  com.bririnix.feed.ui.header.ActionListener,
  com.bririnix.feed.rows.ResultsListProvider {

    /** A unit's options sheet (a survey, an action unit) hid the unit: it is dismissed as a row is. */
    @Override
    default void markAsSelected(Object item) {
        // The Object parameter selects onItemDismissed(Object), so this runs onEvent,
        // onItemEvent(Object) and onDataChanged(Object); the onItemDismissed overloads that take a
        // FeedItem and a state never see the call.
        onItemDismissed(item);
    }

    /** The media notice above a post was tapped: its action link opens. */
    @Override
    default void onActionClicked(FeedItem feedItem) {
        // A post without a notice action produces no callback at all. Otherwise the link joins the
        // String chain at onLinkClicked, so overrides of onError or onMentionClick miss notice
        // taps, while onLinkClicked, onTextSelected and onTextChanged receive them.
        String action = feedItem.getNoticeAction();
        if (action != null) {
            onLinkClicked(action);
        }
    }

    /**
     * Runs onPlaybackStop, onFeedRefreshRequested and onLoadMore down to the empty onDetach. An
     * override anywhere in a chain replaces that default, so the names after it run only if the
     * override calls on to the next one; the same holds for every chain below.
     */
    default void onGestureStarted() {
        onPlaybackStop();
    }

    default void onPlaybackStop() {
        onFeedRefreshRequested();
    }

    default void onFeedRefreshRequested() {
        onLoadMore();
    }

    default void onLoadMore() {
        onDetach();
    }

    default void onDetach() {
    }

    /**
     * hide leads through onScrollStarted and onPullToRefresh to the empty onRefresh; a host
     * overriding any one of the four catches calls made on the names above it.
     */
    default void hide() {
        onScrollStarted();
    }

    default void onScrollStarted() {
        onPullToRefresh();
    }

    default void onPullToRefresh() {
        onRefresh();
    }

    default void onRefresh() {
    }

    /**
     * Opening saved collections passes through onSavedCollectionClicked and onLaunchSave to the
     * empty launchSave.
     */
    default void onSavedCollectionsOpen() {
        onSavedCollectionClicked();
    }

    default void onSavedCollectionClicked() {
        onLaunchSave();
    }

    default void onLaunchSave() {
        launchSave();
    }

    default void launchSave() {
    }

    /**
     * Ends at the no-argument onDataChanged, a different method from onDataChanged(Object) at the
     * end of the dismissal chain; overriding one does not catch the other.
     */
    default void onReset() {
        onZoomDismiss();
    }

    default void onZoomDismiss() {
        onPauseRequested();
    }

    default void onPauseRequested() {
        onDataChanged();
    }

    default void onDataChanged() {
    }

    /**
     * onAudioPause runs onResumeRequested and onEmpty, then the empty onHide.
     */
    default void onAudioPause() {
        onResumeRequested();
    }

    default void onResumeRequested() {
        onEmpty();
    }

    default void onEmpty() {
        onHide();
    }

    default void onHide() {
    }

    /**
     * The answer comes from the first overridden name at or below the one called, and with no
     * override all four return false. For example, a host that overrides only isSaveEnabled to
     * return true gets true from isCollectionsEnabled, isSavePopoutShowing and isSaveEnabled, and
     * false from isPlaybackActive.
     */
    default boolean isCollectionsEnabled() {
        return isSavePopoutShowing();
    }

    default boolean isSavePopoutShowing() {
        return isSaveEnabled();
    }

    default boolean isSaveEnabled() {
        return isPlaybackActive();
    }

    default boolean isPlaybackActive() {
        return false;
    }

    /**
     * onListIdle runs onViewDestroyed and onVisible down to the empty onLayoutChanged.
     */
    default void onListIdle() {
        onViewDestroyed();
    }

    default void onViewDestroyed() {
        onVisible();
    }

    default void onVisible() {
        onLayoutChanged();
    }

    default void onLayoutChanged() {
    }

    /**
     * onRetry runs onSavePopoutShown and onSaveNuxShown down to the empty onResume.
     */
    default void onRetry() {
        onSavePopoutShown();
    }

    default void onSavePopoutShown() {
        onSaveNuxShown();
    }

    default void onSaveNuxShown() {
        onResume();
    }

    default void onResume() {
    }

    /**
     * onHidden runs onSavePopoutHidden and onSaveNuxDismissed down to the empty onPause.
     */
    default void onHidden() {
        onSavePopoutHidden();
    }

    default void onSavePopoutHidden() {
        onSaveNuxDismissed();
    }

    default void onSaveNuxDismissed() {
        onPause();
    }

    default void onPause() {
    }

    /**
     * The float travels unchanged through onEnterProgress, onZoomStarted and setBackgroundAlpha to
     * the empty onBackgroundAlpha. Nothing clamps it, so its range is whatever the caller sends,
     * and 0.5 arrives as 0.5 at every step.
     */
    default void onAlphaChanged(float value) {
        onEnterProgress(value);
    }

    default void onEnterProgress(float value) {
        onZoomStarted(value);
    }

    default void onZoomStarted(float value) {
        setBackgroundAlpha(value);
    }

    default void setBackgroundAlpha(float value) {
        onBackgroundAlpha(value);
    }

    default void onBackgroundAlpha(float value) {
    }

    /**
     * onScaleXChanged passes its value unchanged through onExitProgress and onZoomChanged to the
     * empty setOverlayScale.
     */
    default void onScaleXChanged(float value) {
        onExitProgress(value);
    }

    default void onExitProgress(float value) {
        onZoomChanged(value);
    }

    default void onZoomChanged(float value) {
        setOverlayScale(value);
    }

    default void setOverlayScale(float value) {
    }

    /**
     * onScaleYChanged passes its value unchanged through onLayoutProgress, onZoomEnded and
     * setZoomScale to the empty onScaleChanged.
     */
    default void onScaleYChanged(float value) {
        onLayoutProgress(value);
    }

    default void onLayoutProgress(float value) {
        onZoomEnded(value);
    }

    default void onZoomEnded(float value) {
        setZoomScale(value);
    }

    default void setZoomScale(float value) {
        onScaleChanged(value);
    }

    default void onScaleChanged(float value) {
    }

    /**
     * Chosen only when the argument's static type is FeedItem, since onEvent passes an Object and
     * lands on onItemEvent(Object) instead. This chain ends at the one-argument onMediaExpanded,
     * which is separate from the two-argument onMediaExpanded in the onStateEvent chain.
     */
    default void onItemEvent(FeedItem item) {
        onItemBound(item);
    }

    default void onItemBound(FeedItem item) {
        onItemExpanded(item);
    }

    default void onItemExpanded(FeedItem item) {
        onMediaExpanded(item);
    }

    default void onMediaExpanded(FeedItem item) {
    }

    /**
     * onItemSecondaryEvent runs onItemUnbound and onItemCollapsed down to the one-argument
     * onMediaRemoved, which is separate from onMediaRemoved(item, state).
     */
    default void onItemSecondaryEvent(FeedItem item) {
        onItemUnbound(item);
    }

    default void onItemUnbound(FeedItem item) {
        onItemCollapsed(item);
    }

    default void onItemCollapsed(FeedItem item) {
        onMediaRemoved(item);
    }

    default void onMediaRemoved(FeedItem item) {
    }

    /**
     * onPeopleTagClicked runs onItemSelected, then the empty onMediaSelected.
     */
    default void onPeopleTagClicked(FeedItem item) {
        onItemSelected(item);
    }

    default void onItemSelected(FeedItem item) {
        onMediaSelected(item);
    }

    default void onMediaSelected(FeedItem item) {
    }

    /**
     * onAppealRequested runs onItemDeselected and onMediaDismissed down to the empty one-argument
     * onItemFinished.
     */
    default void onAppealRequested(FeedItem item) {
        onItemDeselected(item);
    }

    default void onItemDeselected(FeedItem item) {
        onMediaDismissed(item);
    }

    default void onMediaDismissed(FeedItem item) {
        onItemFinished(item);
    }

    default void onItemFinished(FeedItem item) {
    }

    /**
     * Ends at onItemDisplayed(FeedItem); the three-argument onItemDisplayed further down has its
     * own empty body and is not reached from here. onItemFocused and onMediaFocused also exist
     * with a state argument, in other chains.
     */
    default void onInsightsClicked(FeedItem item) {
        onItemFocused(item);
    }

    default void onItemFocused(FeedItem item) {
        onMediaFocused(item);
    }

    default void onMediaFocused(FeedItem item) {
        onItemDisplayed(item);
    }

    default void onItemDisplayed(FeedItem item) {
    }

    /**
     * onItemUnfocused runs onMediaReported(FeedItem), then the empty onItemDetached.
     */
    default void onItemUnfocused(FeedItem item) {
        onMediaReported(item);
    }

    default void onMediaReported(FeedItem item) {
        onItemDetached(item);
    }

    default void onItemDetached(FeedItem item) {
    }

    /**
     * onItemRemoved runs onItemRecycled, then the empty one-argument onMediaReleased.
     */
    default void onItemRemoved(FeedItem item) {
        onItemRecycled(item);
    }

    default void onItemRecycled(FeedItem item) {
        onMediaReleased(item);
    }

    default void onMediaReleased(FeedItem item) {
    }

    /**
     * Five names pass the same item: onItemVisible, onItemShown and onMediaDisplayed lead to the
     * empty onItemRevealed.
     */
    default void onRevealRequested(FeedItem item) {
        onItemVisible(item);
    }

    default void onItemVisible(FeedItem item) {
        onItemShown(item);
    }

    default void onItemShown(FeedItem item) {
        onMediaDisplayed(item);
    }

    default void onMediaDisplayed(FeedItem item) {
        onItemRevealed(item);
    }

    default void onItemRevealed(FeedItem item) {
    }

    /**
     * Five names pass the same item: onItemInvisible, onItemHidden and onMediaHidden lead to the
     * empty onItemGone.
     */
    default void onDismissRequested(FeedItem item) {
        onItemInvisible(item);
    }

    default void onItemInvisible(FeedItem item) {
        onItemHidden(item);
    }

    default void onItemHidden(FeedItem item) {
        onMediaHidden(item);
    }

    default void onMediaHidden(FeedItem item) {
        onItemGone(item);
    }

    default void onItemGone(FeedItem item) {
    }

    /**
     * Five names pass the same item: onItemRefreshed, onItemUpdated and onMediaPinned lead to the
     * empty one-argument onItemLoaded.
     */
    default void onItemToggled(FeedItem item) {
        onItemRefreshed(item);
    }

    default void onItemRefreshed(FeedItem item) {
        onItemUpdated(item);
    }

    default void onItemUpdated(FeedItem item) {
        onMediaPinned(item);
    }

    default void onMediaPinned(FeedItem item) {
        onItemLoaded(item);
    }

    default void onItemLoaded(FeedItem item) {
    }

    /**
     * Also reached from markAsSelected. The parameter is Object, so the forward to onEvent and
     * then to onItemEvent always picks the Object overloads, even when the value passed in is a
     * FeedItem.
     */
    default void onItemDismissed(Object event) {
        onEvent(event);
    }

    default void onEvent(Object event) {
        onItemEvent(event);
    }

    default void onItemEvent(Object event) {
        onDataChanged(event);
    }

    default void onDataChanged(Object event) {
    }

    /**
     * The text passes unchanged through onMentionClick, onLinkClicked and onTextSelected to the
     * empty onTextChanged; onActionClicked enters at onLinkClicked, skipping the first two names.
     */
    default void onError(String text) {
        onMentionClick(text);
    }

    default void onMentionClick(String text) {
        onLinkClicked(text);
    }

    default void onLinkClicked(String text) {
        onTextSelected(text);
    }

    default void onTextSelected(String text) {
        onTextChanged(text);
    }

    default void onTextChanged(String text) {
    }

    /**
     * A two-argument pair ending in the empty onBitmapLoaded(Bitmap, FeedItem); the overloads that
     * add a state and a holder form their own chains.
     */
    default void onImageLoaded(Bitmap bitmap, FeedItem item) {
        onBitmapLoaded(bitmap, item);
    }

    default void onBitmapLoaded(Bitmap bitmap, FeedItem item) {
    }

    /**
     * onTertiaryStateEvent runs onSponsoredLabelClick and onSponsoredLabelClicked down to the
     * empty onSponsoredLabelShown.
     */
    default void onTertiaryStateEvent(FeedItem item, FeedItemViewState state) {
        onSponsoredLabelClick(item, state);
    }

    default void onSponsoredLabelClick(FeedItem item, FeedItemViewState state) {
        onSponsoredLabelClicked(item, state);
    }

    default void onSponsoredLabelClicked(FeedItem item, FeedItemViewState state) {
        onSponsoredLabelShown(item, state);
    }

    default void onSponsoredLabelShown(FeedItem item, FeedItemViewState state) {
    }

    /**
     * onSecondaryStateEvent runs onBookmarkLongClick and onSaveLongPressed down to the empty
     * onSelectedIndexChanged; bind(item, state) also enters at onSaveLongPressed.
     */
    default void onSecondaryStateEvent(FeedItem item, FeedItemViewState state) {
        onBookmarkLongClick(item, state);
    }

    default void onBookmarkLongClick(FeedItem item, FeedItemViewState state) {
        onSaveLongPressed(item, state);
    }

    default void onSaveLongPressed(FeedItem item, FeedItemViewState state) {
        onSelectedIndexChanged(item, state);
    }

    default void onSelectedIndexChanged(FeedItem item, FeedItemViewState state) {
    }

    /** The save-to-collection row under a post just saved: the collections, as a held save button shows them. */
    default void bind(FeedItem item, FeedItemViewState state) {
        // Joins the save chain at its third name, so overrides of onSecondaryStateEvent or
        // onBookmarkLongClick miss this call, while onSaveLongPressed and onSelectedIndexChanged
        // receive it along with held save buttons.
        onSaveLongPressed(item, state);
    }

    /**
     * onCommentComposerClick runs onHideClicked and onItemDismissed(item, state) down to the empty
     * onItemHighlighted; the Object, three-argument and holder onItemDismissed overloads are
     * separate.
     */
    default void onCommentComposerClick(FeedItem item, FeedItemViewState state) {
        onHideClicked(item, state);
    }

    default void onHideClicked(FeedItem item, FeedItemViewState state) {
        onItemDismissed(item, state);
    }

    default void onItemDismissed(FeedItem item, FeedItemViewState state) {
        onItemHighlighted(item, state);
    }

    default void onItemHighlighted(FeedItem item, FeedItemViewState state) {
    }

    /**
     * onActionRequested runs onViewAllCommentsClick, onNotInterestedClicked and
     * onMediaFocused(item, state) down to the empty onItemStateChanged(item, state).
     */
    default void onActionRequested(FeedItem item, FeedItemViewState state) {
        onViewAllCommentsClick(item, state);
    }

    default void onViewAllCommentsClick(FeedItem item, FeedItemViewState state) {
        onNotInterestedClicked(item, state);
    }

    default void onNotInterestedClicked(FeedItem item, FeedItemViewState state) {
        onMediaFocused(item, state);
    }

    default void onMediaFocused(FeedItem item, FeedItemViewState state) {
        onItemStateChanged(item, state);
    }

    default void onItemStateChanged(FeedItem item, FeedItemViewState state) {
    }

    /**
     * onStateEvent runs onMoreOptionsClick, onCaptionClicked(item, state) and
     * onMediaExpanded(item, state) down to the empty onZoomSnapshot.
     */
    default void onStateEvent(FeedItem item, FeedItemViewState state) {
        onMoreOptionsClick(item, state);
    }

    default void onMoreOptionsClick(FeedItem item, FeedItemViewState state) {
        onCaptionClicked(item, state);
    }

    default void onCaptionClicked(FeedItem item, FeedItemViewState state) {
        onMediaExpanded(item, state);
    }

    default void onMediaExpanded(FeedItem item, FeedItemViewState state) {
        onZoomSnapshot(item, state);
    }

    default void onZoomSnapshot(FeedItem item, FeedItemViewState state) {
    }

    /**
     * onUndoHideClicked runs onDirectShareClick and onMediaRemoved(item, state) down to the empty
     * onItemFocused(item, state).
     */
    default void onUndoHideClicked(FeedItem item, FeedItemViewState state) {
        onDirectShareClick(item, state);
    }

    default void onDirectShareClick(FeedItem item, FeedItemViewState state) {
        onMediaRemoved(item, state);
    }

    default void onMediaRemoved(FeedItem item, FeedItemViewState state) {
        onItemFocused(item, state);
    }

    default void onItemFocused(FeedItem item, FeedItemViewState state) {
    }

    /**
     * The view passes unchanged from onCtaClick through onSponsoredAction, onCallToActionClick,
     * onHeaderClicked and onViewStateChanged to the empty onViewAction; this three-argument
     * onSponsoredAction is separate from the six-argument one.
     */
    default void onCtaClick(FeedItem item, FeedItemViewState state, View view) {
        onSponsoredAction(item, state, view);
    }

    default void onSponsoredAction(FeedItem item, FeedItemViewState state, View view) {
        onCallToActionClick(item, state, view);
    }

    default void onCallToActionClick(FeedItem item, FeedItemViewState state, View view) {
        onHeaderClicked(item, state, view);
    }

    default void onHeaderClicked(FeedItem item, FeedItemViewState state, View view) {
        onViewStateChanged(item, state, view);
    }

    default void onViewStateChanged(FeedItem item, FeedItemViewState state, View view) {
        onViewAction(item, state, view);
    }

    default void onViewAction(FeedItem item, FeedItemViewState state, View view) {
    }

    /**
     * bind with a view runs onViewClicked(item, state, view), then the empty onMediaClicked; the
     * four-argument onViewClicked ends a different chain.
     */
    default void bind(FeedItem item, FeedItemViewState state, View view) {
        onViewClicked(item, state, view);
    }

    default void onViewClicked(FeedItem item, FeedItemViewState state, View view) {
        onMediaClicked(item, state, view);
    }

    default void onMediaClicked(FeedItem item, FeedItemViewState state, View view) {
    }

    /**
     * onViewLongClicked runs onOptionsClicked, then the empty onViewLongPress. onOptionsRequested
     * also enters at onOptionsClicked with a null view, so overrides of onOptionsClicked or
     * onViewLongPress must accept a null view.
     */
    default void onViewLongClicked(FeedItem item, FeedItemViewState state, View view) {
        onOptionsClicked(item, state, view);
    }

    default void onOptionsClicked(FeedItem item, FeedItemViewState state, View view) {
        onViewLongPress(item, state, view);
    }

    default void onViewLongPress(FeedItem item, FeedItemViewState state, View view) {
    }

    /**
     * onAvatarClick runs onProfilePictureClicked, then the empty onIconClicked, passing the
     * position unchanged.
     */
    default void onAvatarClick(FeedItem item, FeedItemViewState state, int position) {
        onProfilePictureClicked(item, state, position);
    }

    default void onProfilePictureClicked(FeedItem item, FeedItemViewState state, int position) {
        onIconClicked(item, state, position);
    }

    default void onIconClicked(FeedItem item, FeedItemViewState state, int position) {
    }

    /**
     * onHeaderClick runs onUsernameClick and onUsernameClicked down to the empty onNameClicked;
     * onActionClick enters at onUsernameClicked.
     */
    default void onHeaderClick(FeedItem item, FeedItemViewState state, int position) {
        onUsernameClick(item, state, position);
    }

    default void onUsernameClick(FeedItem item, FeedItemViewState state, int position) {
        onUsernameClicked(item, state, position);
    }

    default void onUsernameClicked(FeedItem item, FeedItemViewState state, int position) {
        onNameClicked(item, state, position);
    }

    default void onNameClicked(FeedItem item, FeedItemViewState state, int position) {
    }

    /**
     * onSaveLongClick with a position runs onSaveLongPress and onSaveLongPressed(item, state,
     * position) through onSelectionChanged to the empty onSlotChanged. It shares names, but no
     * methods, with the two-argument save chain and the UfiBaseListener overload.
     */
    default void onSaveLongClick(FeedItem item, FeedItemViewState state, int position) {
        onSaveLongPress(item, state, position);
    }

    default void onSaveLongPress(FeedItem item, FeedItemViewState state, int position) {
        onSaveLongPressed(item, state, position);
    }

    default void onSaveLongPressed(FeedItem item, FeedItemViewState state, int position) {
        onSelectionChanged(item, state, position);
    }

    default void onSelectionChanged(FeedItem item, FeedItemViewState state, int position) {
        onSlotChanged(item, state, position);
    }

    default void onSlotChanged(FeedItem item, FeedItemViewState state, int position) {
    }

    /**
     * onMediaDoubleTap with a position runs onLikeShortcut, then the empty onItemFocused(item,
     * state, position); the holder-typed onMediaDoubleTap is a separate chain.
     */
    default void onMediaDoubleTap(FeedItem item, FeedItemViewState state, int position) {
        onLikeShortcut(item, state, position);
    }

    default void onLikeShortcut(FeedItem item, FeedItemViewState state, int position) {
        onItemFocused(item, state, position);
    }

    default void onItemFocused(FeedItem item, FeedItemViewState state, int position) {
    }

    /**
     * onLikeClick runs onLikeButtonClicked and onItemStateChanged(item, state, position) down to
     * the empty onItemScrolled.
     */
    default void onLikeClick(FeedItem item, FeedItemViewState state, int position) {
        onLikeButtonClicked(item, state, position);
    }

    default void onLikeButtonClicked(FeedItem item, FeedItemViewState state, int position) {
        onItemStateChanged(item, state, position);
    }

    default void onItemStateChanged(FeedItem item, FeedItemViewState state, int position) {
        onItemScrolled(item, state, position);
    }

    default void onItemScrolled(FeedItem item, FeedItemViewState state, int position) {
    }

    /** The header's name (HeaderActionClickListener): the owner's profile, as onUsernameClicked. */
    default void onActionClick(FeedItem item, FeedItemViewState state, int position) {
        // Skips onHeaderClick and onUsernameClick, so only overrides of onUsernameClicked or
        // onNameClicked see these calls.
        onUsernameClicked(item, state, position);
    }

    /**
     * onCommentClick with a position runs onCommentButtonClicked and onItemDismissed(item, state,
     * position) down to the empty onItemFinished(item, state, position).
     */
    default void onCommentClick(FeedItem item, FeedItemViewState state, int position) {
        onCommentButtonClicked(item, state, position);
    }

    default void onCommentButtonClicked(FeedItem item, FeedItemViewState state, int position) {
        onItemDismissed(item, state, position);
    }

    default void onItemDismissed(FeedItem item, FeedItemViewState state, int position) {
        onItemFinished(item, state, position);
    }

    default void onItemFinished(FeedItem item, FeedItemViewState state, int position) {
    }

    /**
     * onShareClick runs onShareButtonClicked and onMediaPinned(item, state, position) down to the
     * empty onMediaReleased(item, state, position).
     */
    default void onShareClick(FeedItem item, FeedItemViewState state, int position) {
        onShareButtonClicked(item, state, position);
    }

    default void onShareButtonClicked(FeedItem item, FeedItemViewState state, int position) {
        onMediaPinned(item, state, position);
    }

    default void onMediaPinned(FeedItem item, FeedItemViewState state, int position) {
        onMediaReleased(item, state, position);
    }

    default void onMediaReleased(FeedItem item, FeedItemViewState state, int position) {
    }

    /** The header's more-options button: the post's options menu. */
    default void onMenuClick(FeedItem item, FeedItemViewState state, int position) {
        // Runs onOptionsRequested, which crosses into the long-click chain at onOptionsClicked.
        onOptionsRequested(item, state, position);
    }

    default void onOptionsRequested(FeedItem item, FeedItemViewState state, int position) {
        // The position stops here; the cast to View selects the three-argument onOptionsClicked,
        // which receives a null view and then runs onViewLongPress.
        onOptionsClicked(item, state, (View) null);
    }

    /** The likes line of a post. */
    default void onLikeCountClick(FeedItem item, FeedItemViewState state, int position) {
        // A two-step chain: a host overriding either onLikeCountClick or onLikeCountClicked
        // handles these calls.
        onLikeCountClicked(item, state, position);
    }

    default void onLikeCountClicked(FeedItem item, FeedItemViewState state, int position) {
    }

    /**
     * No default method here forwards to this overload, so only direct calls reach it; the
     * one-argument onItemDisplayed ends the onInsightsClicked chain instead.
     */
    default void onItemDisplayed(FeedItem item, FeedItemViewState state, int position) {
    }

    /**
     * onSecondaryHeaderClick runs onLocationClick, onSendButtonClicked and onOverlayAction(item,
     * state, position) down to the empty onItemLoaded(item, state, position).
     */
    default void onSecondaryHeaderClick(FeedItem item, FeedItemViewState state, int position) {
        onLocationClick(item, state, position);
    }

    default void onLocationClick(FeedItem item, FeedItemViewState state, int position) {
        onSendButtonClicked(item, state, position);
    }

    default void onSendButtonClicked(FeedItem item, FeedItemViewState state, int position) {
        onOverlayAction(item, state, position);
    }

    default void onOverlayAction(FeedItem item, FeedItemViewState state, int position) {
        onItemLoaded(item, state, position);
    }

    default void onItemLoaded(FeedItem item, FeedItemViewState state, int position) {
    }

    /**
     * onTertiaryHeaderClick runs onViewCountClick, onViewCountClicked and onMediaReported(item,
     * state, position) down to the empty onItemAction.
     */
    default void onTertiaryHeaderClick(FeedItem item, FeedItemViewState state, int position) {
        onViewCountClick(item, state, position);
    }

    default void onViewCountClick(FeedItem item, FeedItemViewState state, int position) {
        onViewCountClicked(item, state, position);
    }

    default void onViewCountClicked(FeedItem item, FeedItemViewState state, int position) {
        onMediaReported(item, state, position);
    }

    default void onMediaReported(FeedItem item, FeedItemViewState state, int position) {
        onItemAction(item, state, position);
    }

    default void onItemAction(FeedItem item, FeedItemViewState state, int position) {
    }

    /**
     * The reel, ring and avatar pass unchanged through onReelRingClick to the empty
     * onReelRingClicked.
     */
    default void bindAvatar(CachedReel reel, GradientSpinner ring, CircularImageView avatar) {
        onReelRingClick(reel, ring, avatar);
    }

    default void onReelRingClick(CachedReel reel, GradientSpinner ring, CircularImageView avatar) {
        onReelRingClicked(reel, ring, avatar);
    }

    default void onReelRingClicked(CachedReel reel, GradientSpinner ring, CircularImageView avatar) {
    }

    /**
     * With a CaptionTextLayout, onImageLoaded and onBitmapLoaded lead to the empty
     * onCaptionBitmapLoaded. The overload that runs depends on the holder's static type, so a call
     * made with a CarouselItemHolder or CarouselViewHolder never lands here.
     */
    default void onCaptionImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CaptionTextLayout holder) {
        onImageLoaded(bitmap, item, state, holder);
    }

    default void onImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CaptionTextLayout holder) {
        onBitmapLoaded(bitmap, item, state, holder);
    }

    default void onBitmapLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CaptionTextLayout holder) {
        onCaptionBitmapLoaded(bitmap, item, state, holder);
    }

    default void onCaptionBitmapLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CaptionTextLayout holder) {
    }

    /**
     * With a CarouselItemHolder, onCarouselItemImageLoaded and onImageLoaded lead to the empty
     * onCarouselBitmapLoaded for that holder type.
     */
    default void onBitmapLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CarouselItemHolder holder) {
        onCarouselItemImageLoaded(bitmap, item, state, holder);
    }

    default void onCarouselItemImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CarouselItemHolder holder) {
        onImageLoaded(bitmap, item, state, holder);
    }

    default void onImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CarouselItemHolder holder) {
        onCarouselBitmapLoaded(bitmap, item, state, holder);
    }

    default void onCarouselBitmapLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CarouselItemHolder holder) {
    }

    /**
     * With a CarouselViewHolder, onCarouselImageLoaded and onImageLoaded lead to the empty
     * onCarouselBitmapLoaded for that holder type, separate from the CarouselItemHolder chain with
     * the same names.
     */
    default void onBitmapBound(Bitmap bitmap, FeedItem item, FeedItemViewState state, CarouselViewHolder holder) {
        onCarouselImageLoaded(bitmap, item, state, holder);
    }

    default void onCarouselImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CarouselViewHolder holder) {
        onImageLoaded(bitmap, item, state, holder);
    }

    default void onImageLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CarouselViewHolder holder) {
        onCarouselBitmapLoaded(bitmap, item, state, holder);
    }

    default void onCarouselBitmapLoaded(Bitmap bitmap, FeedItem item, FeedItemViewState state, CarouselViewHolder holder) {
    }

    /**
     * The item and image view pass unchanged through onImageViewBound and onProgressImageBound to
     * the empty onProgressImageChanged.
     */
    default void onMediaViewBound(FeedItem item, IgProgressImageView imageView) {
        onImageViewBound(item, imageView);
    }

    default void onImageViewBound(FeedItem item, IgProgressImageView imageView) {
        onProgressImageBound(item, imageView);
    }

    default void onProgressImageBound(FeedItem item, IgProgressImageView imageView) {
        onProgressImageChanged(item, imageView);
    }

    default void onProgressImageChanged(FeedItem item, IgProgressImageView imageView) {
    }

    /**
     * onPromotionAction runs onViewClickedAt and onLocationClicked down to the empty four-argument
     * onViewClicked, which is not the three-argument one in the bind chain.
     */
    default void onPromotionAction(FeedItem item, FeedItemViewState state, View view, int position) {
        onViewClickedAt(item, state, view, position);
    }

    default void onViewClickedAt(FeedItem item, FeedItemViewState state, View view, int position) {
        onLocationClicked(item, state, view, position);
    }

    default void onLocationClicked(FeedItem item, FeedItemViewState state, View view, int position) {
        onViewClicked(item, state, view, position);
    }

    default void onViewClicked(FeedItem item, FeedItemViewState state, View view, int position) {
    }

    /**
     * With a CaptionTextLayout, onCaptionTapped, onMediaDoubleTapped and onCaptionClicked lead to
     * the empty four-argument onCaptionTouched; the five-argument onCaptionTouched with a
     * MotionEvent belongs to another chain.
     */
    default void onItemTapped(FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder) {
        onCaptionTapped(item, state, position, holder);
    }

    default void onCaptionTapped(FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder) {
        onMediaDoubleTapped(item, state, position, holder);
    }

    default void onMediaDoubleTapped(FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder) {
        onCaptionClicked(item, state, position, holder);
    }

    default void onCaptionClicked(FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder) {
        onCaptionTouched(item, state, position, holder);
    }

    default void onCaptionTouched(FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder) {
    }

    /**
     * With a CarouselItemHolder, onCarouselItemTapped, onMediaDoubleTapped and
     * onCarouselItemClicked lead to the empty four-argument onCarouselItemTouched.
     */
    default void onCarouselTap(FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder) {
        onCarouselItemTapped(item, state, position, holder);
    }

    default void onCarouselItemTapped(FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder) {
        onMediaDoubleTapped(item, state, position, holder);
    }

    default void onMediaDoubleTapped(FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder) {
        onCarouselItemClicked(item, state, position, holder);
    }

    default void onCarouselItemClicked(FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder) {
        onCarouselItemTouched(item, state, position, holder);
    }

    default void onCarouselItemTouched(FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder) {
    }

    /**
     * With a MediaViewHolder, onMediaDoubleTapped and onOverlayAction lead to the empty
     * onMediaViewTouched; the three-argument onOverlayAction belongs to the onSecondaryHeaderClick
     * chain.
     */
    default void onMediaTap(FeedItem item, FeedItemViewState state, int position, MediaViewHolder holder) {
        onMediaDoubleTapped(item, state, position, holder);
    }

    default void onMediaDoubleTapped(FeedItem item, FeedItemViewState state, int position, MediaViewHolder holder) {
        onOverlayAction(item, state, position, holder);
    }

    default void onOverlayAction(FeedItem item, FeedItemViewState state, int position, MediaViewHolder holder) {
        onMediaViewTouched(item, state, position, holder);
    }

    default void onMediaViewTouched(FeedItem item, FeedItemViewState state, int position, MediaViewHolder holder) {
    }

    /**
     * onCommentAction runs onSaveClick and onSaveClicked down to the empty onSaveLongClick with a
     * UfiBaseListener, passing that listener unchanged; the three-argument onSaveLongClick is a
     * separate chain.
     */
    default void onCommentAction(FeedItem item, FeedItemViewState state, int position, UfiBaseListener saveListener) {
        onSaveClick(item, state, position, saveListener);
    }

    default void onSaveClick(FeedItem item, FeedItemViewState state, int position, UfiBaseListener saveListener) {
        onSaveClicked(item, state, position, saveListener);
    }

    default void onSaveClicked(FeedItem item, FeedItemViewState state, int position, UfiBaseListener saveListener) {
        onSaveLongClick(item, state, position, saveListener);
    }

    default void onSaveLongClick(FeedItem item, FeedItemViewState state, int position, UfiBaseListener saveListener) {
    }

    /**
     * With a UfiViewHolder, onUfiTapped, onMediaDoubleTapped and onGroupPicClicked lead to the
     * empty onCommentClicked; the three-argument onCommentClick is a separate chain.
     */
    default void onCommentClick(FeedItem item, FeedItemViewState state, int position, UfiViewHolder holder) {
        onUfiTapped(item, state, position, holder);
    }

    default void onUfiTapped(FeedItem item, FeedItemViewState state, int position, UfiViewHolder holder) {
        onMediaDoubleTapped(item, state, position, holder);
    }

    default void onMediaDoubleTapped(FeedItem item, FeedItemViewState state, int position, UfiViewHolder holder) {
        onGroupPicClicked(item, state, position, holder);
    }

    default void onGroupPicClicked(FeedItem item, FeedItemViewState state, int position, UfiViewHolder holder) {
        onCommentClicked(item, state, position, holder);
    }

    default void onCommentClicked(FeedItem item, FeedItemViewState state, int position, UfiViewHolder holder) {
    }

    /**
     * A lone callback that no default method forwards into or out of.
     */
    default void onHashtagClick(FeedItem item, Hashtag hashtag, FeedItemViewState state, int position) {
    }

    /**
     * With a CaptionTextLayout and the raw MotionEvent, onCaptionTouched, onMediaTouched and
     * onCaptionMotion lead to the empty onCaptionTouchEvent, each passing the same event object.
     */
    default void onItemTouched(FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder, MotionEvent event) {
        onCaptionTouched(item, state, position, holder, event);
    }

    default void onCaptionTouched(FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder, MotionEvent event) {
        onMediaTouched(item, state, position, holder, event);
    }

    default void onMediaTouched(FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder, MotionEvent event) {
        onCaptionMotion(item, state, position, holder, event);
    }

    default void onCaptionMotion(FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder, MotionEvent event) {
        onCaptionTouchEvent(item, state, position, holder, event);
    }

    default void onCaptionTouchEvent(FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder, MotionEvent event) {
    }

    /**
     * With a CarouselItemHolder and the MotionEvent, onCarouselItemTouched, onMediaTouched and
     * onCarouselItemMotion lead to the empty onCarouselItemVideoTouchEvent.
     */
    default void onCarouselMotion(FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder, MotionEvent event) {
        onCarouselItemTouched(item, state, position, holder, event);
    }

    default void onCarouselItemTouched(FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder, MotionEvent event) {
        onMediaTouched(item, state, position, holder, event);
    }

    default void onMediaTouched(FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder, MotionEvent event) {
        onCarouselItemMotion(item, state, position, holder, event);
    }

    default void onCarouselItemMotion(FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder, MotionEvent event) {
        onCarouselItemVideoTouchEvent(item, state, position, holder, event);
    }

    default void onCarouselItemVideoTouchEvent(FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder, MotionEvent event) {
    }

    /**
     * With a MediaViewHolder and the MotionEvent, onMediaTouched and onOverlayMotion lead to the
     * empty onMediaTouchEvent.
     */
    default void onMediaMotion(FeedItem item, FeedItemViewState state, int position, MediaViewHolder holder, MotionEvent event) {
        onMediaTouched(item, state, position, holder, event);
    }

    default void onMediaTouched(FeedItem item, FeedItemViewState state, int position, MediaViewHolder holder, MotionEvent event) {
        onOverlayMotion(item, state, position, holder, event);
    }

    default void onOverlayMotion(FeedItem item, FeedItemViewState state, int position, MediaViewHolder holder, MotionEvent event) {
        onMediaTouchEvent(item, state, position, holder, event);
    }

    default void onMediaTouchEvent(FeedItem item, FeedItemViewState state, int position, MediaViewHolder holder, MotionEvent event) {
    }

    /**
     * The three strings, the position and the type keep their order through onUnitActionClicked
     * and onFeedAction to the empty onFeedEvent.
     */
    default void onLinkOpened(String text1, String text2, int position, String text3, FeedItemType type) {
        onUnitActionClicked(text1, text2, position, text3, type);
    }

    default void onUnitActionClicked(String text1, String text2, int position, String text3, FeedItemType type) {
        onFeedAction(text1, text2, position, text3, type);
    }

    default void onFeedAction(String text1, String text2, int position, String text3, FeedItemType type) {
        onFeedEvent(text1, text2, position, text3, type);
    }

    default void onFeedEvent(String text1, String text2, int position, String text3, FeedItemType type) {
    }

    /**
     * With a CaptionTextLayout, onCaptionGesture and onMediaGesture lead to the empty
     * onCarouselGesture. Here onMediaGesture calls onCarouselGesture, the reverse of the
     * CarouselItemHolder chain below.
     */
    default void onItemGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder) {
        onCaptionGesture(detector, item, state, position, holder);
    }

    default void onCaptionGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder) {
        onMediaGesture(detector, item, state, position, holder);
    }

    default void onMediaGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder) {
        onCarouselGesture(detector, item, state, position, holder);
    }

    default void onCarouselGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CaptionTextLayout holder) {
    }

    /**
     * With a CarouselItemHolder, onCarouselGesture runs onCarouselItemGesture and ends at the
     * empty onMediaGesture for that holder.
     */
    default void onCarouselGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder) {
        onCarouselItemGesture(detector, item, state, position, holder);
    }

    default void onCarouselItemGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder) {
        onMediaGesture(detector, item, state, position, holder);
    }

    default void onMediaGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CarouselItemHolder holder) {
    }

    /** A pinch on a carousel page: the zoom gesture of the chain below. */
    default void onItemSwipe(PinchGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
        // The detector must also be a ZoomGestureDetector, or this cast throws ClassCastException;
        // the cast makes the call pick the ZoomGestureDetector overload of onItemSwipe.
        onItemSwipe((ZoomGestureDetector) detector, item, state, position, holder);
    }

    /**
     * Runs onCarouselGesture with a CarouselViewHolder, then the empty onMediaGesture for that
     * holder.
     */
    default void onItemSwipe(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
        onCarouselGesture(detector, item, state, position, holder);
    }

    default void onCarouselGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
        onMediaGesture(detector, item, state, position, holder);
    }

    default void onMediaGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
    }

    /**
     * With a CollectionRowViewHolder, onCarouselPageGesture, onMediaGesture and onCarouselGesture
     * lead to the empty onCarouselViewGesture.
     */
    default void onMediaLongPress(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselPageGesture(detector, item, state, position, holder);
    }

    default void onCarouselPageGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onMediaGesture(detector, item, state, position, holder);
    }

    default void onMediaGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselGesture(detector, item, state, position, holder);
    }

    default void onCarouselGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselViewGesture(detector, item, state, position, holder);
    }

    default void onCarouselViewGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
    }

    /**
     * With a MediaViewHolder, onMediaGesture leads straight to the empty onCarouselGesture for
     * that holder.
     */
    default void onMediaGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, MediaViewHolder holder) {
        onCarouselGesture(detector, item, state, position, holder);
    }

    default void onCarouselGesture(ZoomGestureDetector detector, FeedItem item, FeedItemViewState state, int position, MediaViewHolder holder) {
    }

    /**
     * The three items and three positions keep their order through onItemsPositioned,
     * onItemsVisible and onMediaPositionChanged to the empty onItemsRangeChanged.
     */
    default void onCarouselPageChanged(FeedItem item1, FeedItem item2, FeedItem item3, int position1, int position2, int position3) {
        onItemsPositioned(item1, item2, item3, position1, position2, position3);
    }

    default void onItemsPositioned(FeedItem item1, FeedItem item2, FeedItem item3, int position1, int position2, int position3) {
        onItemsVisible(item1, item2, item3, position1, position2, position3);
    }

    default void onItemsVisible(FeedItem item1, FeedItem item2, FeedItem item3, int position1, int position2, int position3) {
        onMediaPositionChanged(item1, item2, item3, position1, position2, position3);
    }

    default void onMediaPositionChanged(FeedItem item1, FeedItem item2, FeedItem item3, int position1, int position2, int position3) {
        onItemsRangeChanged(item1, item2, item3, position1, position2, position3);
    }

    default void onItemsRangeChanged(FeedItem item1, FeedItem item2, FeedItem item3, int position1, int position2, int position3) {
    }

    /**
     * The six-argument onSponsoredAction runs onLinkClick, then the empty onCallToActionClicked;
     * the three-argument onSponsoredAction belongs to the onCtaClick chain.
     */
    default void onSponsoredAction(FeedItem item, FeedItemViewState state, View view, String text1, String text2, String text3) {
        onLinkClick(item, state, view, text1, text2, text3);
    }

    default void onLinkClick(FeedItem item, FeedItemViewState state, View view, String text1, String text2, String text3) {
        onCallToActionClicked(item, state, view, text1, text2, text3);
    }

    /** The footer button of an ad for ads (AdFooterClickListener): the ad's call to action. */
    default void onAdFooterClick(FeedItem item, FeedItemViewState state, View view, String text1, String text2, String text3) {
        // Skips onSponsoredAction and onLinkClick, so only an override of onCallToActionClicked
        // sees footer clicks.
        onCallToActionClicked(item, state, view, text1, text2, text3);
    }

    default void onCallToActionClicked(FeedItem item, FeedItemViewState state, View view, String text1, String text2, String text3) {
    }

    /**
     * With a CarouselViewHolder, onCarouselTapped, onMediaSingleTapped and onCarouselItemClicked
     * lead to the empty onCarouselTouched.
     */
    default void onItemTap(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
        onCarouselTapped(item, state, position, holder);
    }

    default void onCarouselTapped(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
        onMediaSingleTapped(item, state, position, holder);
    }

    default void onMediaSingleTapped(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
        onCarouselItemClicked(item, state, position, holder);
    }

    default void onCarouselItemClicked(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
        onCarouselTouched(item, state, position, holder);
    }

    default void onCarouselTouched(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
    }

    /**
     * Long presses with a CarouselViewHolder pass through onCarouselLongPressed,
     * onMediaDoubleTapped and onCarouselItemLongPress to the empty onCarouselLongPress.
     */
    default void onItemLongPress(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
        onCarouselLongPressed(item, state, position, holder);
    }

    default void onCarouselLongPressed(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
        onMediaDoubleTapped(item, state, position, holder);
    }

    default void onMediaDoubleTapped(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
        onCarouselItemLongPress(item, state, position, holder);
    }

    default void onCarouselItemLongPress(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
        onCarouselLongPress(item, state, position, holder);
    }

    default void onCarouselLongPress(FeedItem item, FeedItemViewState state, int position, CarouselViewHolder holder) {
    }

    /**
     * With a CollectionRowViewHolder, onCarouselPageDoubleTapped, onMediaDoubleTapped and
     * onCarouselItemLongPress lead to the empty onCarouselViewLongPress.
     */
    default void onMediaDoubleTap(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselPageDoubleTapped(item, state, position, holder);
    }

    default void onCarouselPageDoubleTapped(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onMediaDoubleTapped(item, state, position, holder);
    }

    default void onMediaDoubleTapped(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselItemLongPress(item, state, position, holder);
    }

    default void onCarouselItemLongPress(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselViewLongPress(item, state, position, holder);
    }

    default void onCarouselViewLongPress(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
    }

    /**
     * With a CollectionRowViewHolder, onCarouselPageTapped, onMediaSingleTapped and
     * onCarouselItemClicked lead to the empty onCarouselViewTouched.
     */
    default void onMediaSingleTap(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselPageTapped(item, state, position, holder);
    }

    default void onCarouselPageTapped(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onMediaSingleTapped(item, state, position, holder);
    }

    default void onMediaSingleTapped(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselItemClicked(item, state, position, holder);
    }

    default void onCarouselItemClicked(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselViewTouched(item, state, position, holder);
    }

    default void onCarouselViewTouched(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
    }

    /**
     * With a CollectionRowViewHolder, onCarouselDoubleTapped, onCarouselPageSelected and
     * onItemStateChanged lead to the empty onCarouselViewScrolled.
     */
    default void onMediaTap(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselDoubleTapped(item, state, position, holder);
    }

    default void onCarouselDoubleTapped(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselPageSelected(item, state, position, holder);
    }

    default void onCarouselPageSelected(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onItemStateChanged(item, state, position, holder);
    }

    default void onItemStateChanged(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselViewScrolled(item, state, position, holder);
    }

    default void onCarouselViewScrolled(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
    }

    /**
     * With a CollectionRowViewHolder, onCarouselSwiped, onCarouselPageSettled and onItemDismissed
     * lead to the empty onCarouselViewAction.
     */
    default void onItemTap(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselSwiped(item, state, position, holder);
    }

    default void onCarouselSwiped(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselPageSettled(item, state, position, holder);
    }

    default void onCarouselPageSettled(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onItemDismissed(item, state, position, holder);
    }

    default void onItemDismissed(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
        onCarouselViewAction(item, state, position, holder);
    }

    default void onCarouselViewAction(FeedItem item, FeedItemViewState state, int position, CollectionRowViewHolder holder) {
    }
}

/*
 * Implements both ReelViewerCallbacks and ReelActionListener with empty bodies, and onSwipeUp,
 * onDrag and canHandleSwipe answer false. Every method except onEmpty is final, so a subclass can
 * add behaviour only through onEmpty or new methods. Callers that need a listener can take this
 * one and have every event dropped.
 */
package com.bririnix.reels.viewer;

import android.graphics.RectF;
import android.view.TextureView;

import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.reels.sticker.ReelSticker;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.ReelViewModel;
import com.dalnera.user.account.User;

public class NoOpReelViewerListener implements ReelViewerCallbacks, ReelActionListener {
    @Override
    public final void onShowOverflow() {
    }

    @Override
    public final void onHideOverflow() {
    }

    @Override
    public final void onDismiss() {
    }

    /**
     * False for every call.
     */
    @Override
    public final boolean onSwipeUp() {
        return false;
    }

    /**
     * All of the source, position, size and view arguments are ignored.
     */
    @Override
    public final void openReelAt(ReelSticker mediaSource, int position, int width, int height, TextureView textureView, IgProgressImageView progressImageView) {
    }

    public final void onCaptionMoreClick(ReelItem reelItem) {
    }

    @Override
    public final void onReelSelected(ReelViewModel reelViewModel) {
    }

    @Override
    public final void onItemSelected(ReelViewModel reelViewModel, ReelItem reelItem, int position) {
    }

    @Override
    public final void onReelTapped(ReelViewModel reelViewModel, CachedReel reelEntry, ReelItem reelItem, boolean tapped) {
    }

    @Override
    public final void onTextLinked(ReelViewModel reelViewModel, String text) {
    }

    @Override
    public final void onPollOptionSelected(ReelStickerOverlay reelStickerOverlay, ReelItem reelItem, int option) {
    }

    @Override
    public final void onItemBound(ReelItemViewHolder reelItemViewHolder, ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    /**
     * When this is the listener, a click on HideAndNotifyClickListener ends here, so only its
     * play-button and playRequested changes take effect.
     */
    @Override
    public final void onBind(ReelViewerViewHolder reelViewerViewHolder, ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    @Override
    public final void onAvatarTapped(User user, RectF rectF) {
    }

    /**
     * The flag is ignored; nothing is paused or resumed.
     */
    @Override
    public final void setPaused(boolean visible) {
    }

    /**
     * When ProfileImageLoadListener calls this, the imageLoaded flag it already wrote to the view
     * state is the only lasting effect.
     */
    @Override
    public final void onItemLoaded(boolean loaded, ReelItem reelItem, ReelViewState reelViewState) {
    }

    /**
     * False for any coordinates.
     */
    @Override
    public final boolean onDrag(float x, float y) {
        return false;
    }

    @Override
    public final void onLongPress(float x, float y) {
    }

    @Override
    public final void onReelAction(ReelItem reelItem) {
    }

    @Override
    public final void onReplyRequested(ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    /**
     * Option clicks from ReelOptionAClickListener and ReelOptionBClickListener arrive here and
     * have no effect.
     */
    @Override
    public final void onSegmentChanged(ReelViewModel reelViewModel, ReelItem reelItem, int segment) {
    }

    /**
     * ReelViewerViewHolder forwards state code 2 here; the finished flag is dropped.
     */
    @Override
    public final void onSharedToggled(ReelViewModel reelViewModel, ReelItem reelItem, boolean shared) {
    }

    @Override
    public final void onItemUnbound(ReelItemViewHolder reelItemViewHolder, ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    @Override
    public final void onPlaybackPaused(boolean paused) {
    }

    @Override
    public final void onSideTap(float delta) {
    }

    @Override
    public final void onMusicTapped(ReelItem reelItem) {
    }

    /**
     * Taps reported by ProfileTapClickListener end here with no effect.
     */
    @Override
    public final void onProfileTapped(ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    @Override
    public final void onTouchDown(float velocity) {
    }

    @Override
    public final void onMediaPicked(PendingMedia pendingMedia) {
    }

    @Override
    public final void onStoryMoreTapped(ReelItem reelItem) {
    }

    @Override
    public final void onSlideEnded(ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    @Override
    public final void onStoryViewed(ReelItem reelItem) {
    }

    @Override
    public final void onNextReel(ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    /**
     * False whatever the delta.
     */
    @Override
    public final boolean canHandleSwipe(float delta) {
        return false;
    }

    @Override
    public final void onHeaderTapped(ReelItem reelItem) {
    }

    @Override
    public final void onCommentsTapped(ReelItem reelItem) {
    }

    @Override
    public final void onLikeTapped(ReelItem reelItem) {
    }

    @Override
    public final void onShareTapped(ReelItem reelItem) {
    }

    /**
     * A tap on ClickableUserSpan arrives here and does nothing.
     */
    @Override
    public final void onDismissed(ReelItem reelItem) {
    }

    /**
     * The only method left open to subclasses; here its body is empty.
     */
    public void onEmpty() {
    }

    @Override
    public final void onExpand() {
    }

    @Override
    public final void onCollapse() {
    }

    @Override
    public final void onScrolled() {
    }

    @Override
    public final void onMentionSelected(ReelItem reelItem) {
    }

    @Override
    public final void onAttributionClicked(ReelItem reelItem) {
    }

    @Override
    public final void onQuickActionClicked(ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    @Override
    public final void onBoostClicked(ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    @Override
    public final void onMentionClicked(ReelViewModel reelViewModel, ReelItem reelItem, int source) {
    }

    @Override
    public final void onSponsorClicked(ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    @Override
    public final void onImageLoaded(ReelItemViewHolder holder, ReelViewModel reelViewModel, ReelItem reelItem) {
    }

    @Override
    public final void onPlayButtonClicked(ReelItemViewHolder holder, ReelViewModel reelViewModel, ReelItem reelItem) {
    }
}

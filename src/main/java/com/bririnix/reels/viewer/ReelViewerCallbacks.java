package com.bririnix.reels.viewer;

import android.graphics.RectF;

import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.user.account.User;
import com.bririnix.pendingmedia.model.PendingMedia;
import com.bririnix.promote.boost.BoostButtonDelegate;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.model.ReelViewModel;

/**
 * Host-side events from the reel viewer. It extends the boost, action and gesture callbacks so one
 * object serves them all. ReelItemBinder sends onItemBound after a full non-preview bind. On a
 * same-item rebind under the reload experiment it sends onItemLoaded with true, and it sends
 * onStoryViewed on each non-preloaded bind.
 */
public interface ReelViewerCallbacks extends BoostButtonDelegate, ReelActionCallback, ReelGestureCallbacks {
    
    void onDismiss();

    void onReelSelected(ReelViewModel reelModel);

    void onItemSelected(ReelViewModel reelModel, ReelItem reelItem, int source);

    void onReelTapped(ReelViewModel reelModel, CachedReel itemType, ReelItem reelItem, boolean fromSticker);

    void onTextLinked(ReelViewModel reelModel, String url);

    void onPollOptionSelected(ReelStickerOverlay reelStickerOverlay, ReelItem reelItem, int option);

    void onAvatarTapped(User user, RectF imageBounds);

    void onProfileTapped(ReelViewModel reelModel, ReelItem reelItem);

    void onMediaPicked(PendingMedia pendingMedia);

    void onSharedToggled(ReelViewModel reelModel, ReelItem reelItem, boolean shared);

    void onSegmentChanged(ReelViewModel reelModel, ReelItem reelItem, int option);

    void onPlaybackPaused(boolean paused);

    void onSlideEnded(ReelViewModel reelModel, ReelItem reelItem);

    void onItemLoaded(boolean loaded, ReelItem reelItem, ReelViewState viewState);

    void onItemBound(ReelItemViewHolder reelItemViewHolder, ReelViewModel reelModel, ReelItem reelItem);

    void onItemUnbound(ReelItemViewHolder reelItemViewHolder, ReelViewModel reelModel, ReelItem reelItem);

    void onNextReel(ReelViewModel reelModel, ReelItem reelItem);

    void onShowOverflow();

    void onHideOverflow();

    void onStoryViewed(ReelItem reelItem);

    void onReplyRequested(ReelViewModel reelModel, ReelItem reelItem);

    void onShareTapped(ReelItem reelItem);

    void onStoryMoreTapped(ReelItem reelItem);

    void onLikeTapped(ReelItem reelItem);

    void onCommentsTapped(ReelItem reelItem);

    void onMusicTapped(ReelItem reelItem);

    void onHeaderTapped(ReelItem reelItem);

    /** The app name under a story item ("from ..."): opens the app's link. */
    void onAttributionClicked(ReelItem reelItem);

    /** The quick action button of an item (reply with a reaction). */
    void onQuickActionClicked(ReelViewModel reelModel, ReelItem reelItem);

    /** The promote (boost) button of one's own item. */
    void onBoostClicked(ReelViewModel reelModel, ReelItem reelItem);

    /** The name of an item's other author, tapped in the caption; source is a ClickSource. */
    void onMentionClicked(ReelViewModel reelModel, ReelItem reelItem, int source);

    /** The sponsor label of a paid partnership item. */
    void onSponsorClicked(ReelViewModel reelModel, ReelItem reelItem);

    /** A page's image finished loading. */
    void onImageLoaded(ReelItemViewHolder holder, ReelViewModel reelModel, ReelItem reelItem);

    /** The play button over an item's overlay: the item plays past it. */
    void onPlayButtonClicked(ReelItemViewHolder holder, ReelViewModel reelModel, ReelItem reelItem);

    /** The name the image load listener reports a load under (failed when loaded is false). */
    default void onMediaLoaded(boolean loaded, ReelItem reelItem, ReelViewState viewState) {
        onItemLoaded(loaded, reelItem, viewState);
    }

    /** The owner's avatar (ClickSource.SECONDARY) or name (PRIMARY) was tapped. */
    default void onProfileClicked(ReelViewModel reelModel, ReelItem reelItem, int source) {
        onProfileTapped(reelModel, reelItem);
    }

    /** The dismiss button of a card over the viewer. */
    default void onDismissClicked() {
        onDismiss();
    }

    /** Logs that an ad reel was kept out of the viewer, and why. */
    default void logRejected(ReelViewModel adReel, String reason) {
        ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtainForModuleName("reel_ad_rejected", "reel_viewer")
                .putString("ad_reel_id", adReel.reel.id)
                .putString("reason", reason));
    }

    /** Logs that an ad reel was placed in the viewer's list. */
    default void logInserted(ReelViewModel adReel) {
        ForwardingAnalyticsLogger.getInstance().logEvent(AnalyticsEvent.obtainForModuleName("reel_ad_inserted", "reel_viewer")
                .putString("ad_reel_id", adReel.reel.id));
    }
}

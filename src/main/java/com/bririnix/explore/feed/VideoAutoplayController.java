/*
 * Decides on each scroll of an explore list whether video should pause, keep playing or start. If
 * a video is playing, it finds that item among the visible rows and pauses when the item has left
 * them or too little of it remains visible. If the player is idle near the top of the list, it
 * starts the first suitable visible video. The only state kept between scrolls is lastPlayedIndex,
 * the last measured visible height of the playing item.
 */
package com.bririnix.explore.feed;

import android.view.View;
import android.widget.AbsListView;

import com.bririnix.discovery.item.model.SectionItem;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.discovery.multimedia.view.GridItemHolder;
import com.bririnix.explore.adapters.CarouselViewHolder;
import com.bririnix.explore.adapters.ClamshellTransitionHandler;
import com.bririnix.explore.adapters.PagerHolder;
import com.bririnix.explore.viewer.ItemSource;
import com.bririnix.explore.viewer.VideoCoordinator;
import com.bririnix.explore.preload.FeedVideoPreloader;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.PlaybackPhase;
import com.dalnera.base.fragment.BaseListFragment;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.listview.ScrollingViewProxy;
import com.dalnera.ui.listview.StickyHeaderListView;

public final class VideoAutoplayController {

    /**
     * Starts at -1, so on the first measured scroll any nonzero visible height passes the check
     * for keeping playback going.
     */
    private int lastPlayedIndex = -1;

    /**
     * A row's tag may hold the overlay holder itself, a grid item holder whose item view carries
     * it, or a pager holder whose carousel page at itemSource.count() supplies it; any other tag,
     * or a missing page, gives null.
     */
    private static ChannelOverlayHolder resolveEntry(View view, ItemSource itemSource) {
        if (view.getTag() instanceof ChannelOverlayHolder) {
            return (ChannelOverlayHolder) view.getTag();
        }
        if (view.getTag() instanceof GridItemHolder) {
            return (ChannelOverlayHolder) ((GridItemHolder) view.getTag()).itemView.getTag();
        }
        if (view.getTag() instanceof PagerHolder) {
            CarouselViewHolder vh = (CarouselViewHolder) ((PagerHolder) view.getTag()).pager.findViewHolderForAdapterPosition(itemSource.count());
            return vh != null ? vh.item : null;
        }
        return null;
    }

    public final void onScroll(
        BaseListFragment fragment,
        AbsListView absListView,
        ItemSource itemSource,
        ClamshellTransitionHandler clamshellTransitionHandler,
        VideoCoordinator videoCoordinator,
        StickyHeaderListView stickyHeaderListView,
        ScrollingViewProxy scrollingViewProxy,
        SponsoredInfo sponsoredInfo,
        UserSession userSession,
        int mfirstVisibleItem,
        int mvisibleItemCount,
        boolean advertising,
        boolean playbackEnabled,
        int autoPlayItemThreshold) {
        int maxVisibleHeight;
        FeedItem playingFeedItem;
        boolean visibleEnough;
        // Nothing happens when advertising is false or a clamshell transition is animating.
        if (!advertising || clamshellTransitionHandler.isAnimating) {
            return;
        }
        PlaybackState playerState = videoCoordinator.getPlayerState();
        if (videoCoordinator.currentItem != null) {
            FeedItem feedItem = videoCoordinator.currentItem.feedItem;
            playingFeedItem = feedItem;
        } else {
            FeedItem feedItem = null;
            playingFeedItem = feedItem;
        }
        boolean playingValidItem;
        if (playerState == PlaybackState.PLAYING && playingFeedItem != null) {
            int playingIndex = -1;
            // Scans only the visible rows, from mfirstVisibleItem up to but not including
            // mfirstVisibleItem + mvisibleItemCount, for the row whose section item equals the
            // playing item.
            int i = mfirstVisibleItem;
            while (true) {
                if (i >= mfirstVisibleItem + mvisibleItemCount) {
                    break;
                }
                SectionItem sectionItem = itemSource.getSectionItem(i);
                if (sectionItem != null && playingFeedItem.equals(sectionItem.item)) {
                    playingIndex = i;
                    break;
                }
                i++;
            }
            // A playing item that is no longer among the visible rows is paused with reason
            // "context_switch".
            if (playingIndex == -1) {
                videoCoordinator.pauseWithReason("context_switch", false);
                return;
            }
            // Child views are indexed from the first visible row, so that offset is subtracted.
            ChannelOverlayHolder channelOverlayHolder = resolveEntry(absListView.getChildAt(playingIndex - mfirstVisibleItem), itemSource);
            if (channelOverlayHolder != null) {
                // The threshold is 20% of the container height, e.g. 80 pixels for a 400-pixel
                // container.
                maxVisibleHeight = (int) (0.2f * ((float) channelOverlayHolder.container.getHeight()));
                int visibleHeight = ItemTypeChecker.getVisibleHeight(absListView, channelOverlayHolder.container, stickyHeaderListView);
                if (visibleHeight >= maxVisibleHeight) {
                    visibleEnough = true;
                } else {
                    // Below the threshold, playback continues while the visible height is nonzero
                    // and has not shrunk since the last scroll: 60 after 50 keeps playing, 40
                    // after 50 pauses with reason "scroll".
                    if (visibleHeight != 0 && visibleHeight >= lastPlayedIndex) {
                        visibleEnough = true;
                    } else {
                        visibleEnough = false;
                    }
                }
                 playingValidItem = visibleEnough;
                if (!playingValidItem) {
                    videoCoordinator.pauseWithReason("scroll", true);
                }
                 // The height is saved for the next scroll's comparison, and only when the holder
                 // resolves.
                 lastPlayedIndex = visibleHeight;
            }
        } else if (playerState.phase == PlaybackPhase.IDLE && playbackEnabled && scrollingViewProxy.getScrollPosition() <= autoPlayItemThreshold) {
            // With nothing playing, autoplay is tried only if the player is idle, playback is
            // enabled and the scroll position is at most autoPlayItemThreshold.
            playFirstVisibleVideo(advertising, fragment, clamshellTransitionHandler, videoCoordinator, itemSource, stickyHeaderListView, sponsoredInfo, userSession);
        }
    }

    /**
     * Runs only with preloading enabled for the session, isExplore set, no clamshell animation and
     * an idle player, then walks the visible rows top to bottom.
     */
    public static void playFirstVisibleVideo(boolean isExplore, BaseListFragment baseListFragment, ClamshellTransitionHandler clamshellTransitionHandler, VideoCoordinator videoCoordinator, ItemSource itemSource, StickyHeaderListView stickyHeaderListView, SponsoredInfo sponsoredInfo, UserSession userSession) {
        if (FeedVideoPreloader.isPreloadEnabled(userSession) && isExplore && !clamshellTransitionHandler.isAnimating && videoCoordinator.getPlayerState().phase == PlaybackPhase.IDLE) {
            int i = baseListFragment.getListView().getFirstVisiblePosition();
            while (true) {
                int position = i;
                if (i > baseListFragment.getListView().getLastVisiblePosition()) {
                    return;
                }
                ChannelOverlayHolder resolveEntry = resolveEntry(baseListFragment.getListView().getChildAt(i - baseListFragment.getListView().getFirstVisiblePosition()), itemSource);
                // Only playable previews belonging to pinned section items are candidates.
                if (resolveEntry != null && resolveEntry.imagePreview.playable) {
                    SectionItem sectionItem = itemSource.getSectionItem(position);
                    if (sectionItem != null && sectionItem.pinned) {
                        int visibleHeight = ItemTypeChecker.getVisibleHeight(baseListFragment.getListView(), resolveEntry.container, stickyHeaderListView);
                        // A row plays only if more than 25% of its container is visible, e.g. over
                        // 100 of 400 pixels; idle is rechecked on each row, so rows after one that
                        // changed the player's phase are skipped.
                        if (visibleHeight > ((int) (((float) resolveEntry.container.getHeight()) * 0.25f)) && videoCoordinator.getPlayerState().phase == PlaybackPhase.IDLE) {
                            // playItem gets the section item's index in itemSource, not its list
                            // row.
                            int indexOf = itemSource.indexOf(sectionItem);
                            FeedItem feedItem = sectionItem.item;
                            videoCoordinator.playItem(feedItem, resolveEntry, indexOf, sponsoredInfo, sectionItem.info);
                        }
                    }
                }
                position++;
                i = position;
            }
        }
    }
}

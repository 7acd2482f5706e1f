/*
 * Picks which shared video in a message list should autoplay when scrolling stops, and pauses the
 * current video when a different one takes its place. updateAutoplay scans the visible rows in the
 * order set by the public scrollDirection field. It picks the first media-share video whose media
 * container is more than 80% on screen. It then compares that choice with the message the
 * VideoPlaybackController targets, either starting playback on the chosen holder or pausing the
 * player.
 */
package com.bririnix.direct.messagerow;

import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.direct.player.VideoPlaybackController;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.video.common.AutoplayPolicy;
import com.bririnix.video.player.playback.PlaybackPhase;
import com.bririnix.video.player.playback.PlaybackState;
import com.dalnera.model.direct.DirectItemType;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;

public final class DirectAutoplayController {
    private final UserSession userSession;
    public final VideoPlaybackController playerController;
    private final RecyclerView recyclerView;
    private final LinearLayoutManager layoutManager;
    private final ThreadAdapter adapter;
    /**
     * Reused buffer for getGlobalVisibleRect, so a visibility check does not allocate a Rect.
     */
    private final Rect visibleRect = new Rect();
    /**
     * Must equal ScrollDirection.FORWARD or BACKWARD; any other value, including the default 0,
     * makes the scan choose nothing.
     */
    public int scrollDirection;

    public DirectAutoplayController(UserSession session, VideoPlaybackController controller,
                                    RecyclerView recyclerView, LinearLayoutManager layoutManager,
                                    ThreadAdapter adapter) {
        this.userSession = session;
        this.playerController = controller;
        this.recyclerView = recyclerView;
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    /** The list came to rest: autoplay picks the video to play. */
    public final void onScrollIdle() {
        updateAutoplay();
    }

    public final void updateAutoplay() {
        // Snapshot used below to decide between starting and pausing.
        PlaybackState state = this.playerController.getPlayerState();
        DirectMessage player;
        if (this.playerController.target != null) {
            player = this.playerController.target.threadKey;
        } else {
            player = null;
        }

        // determine which message to play
        int start, end;
        // FORWARD scans first to last visible position and BACKWARD scans last to first, so the
        // first qualifying video in the scroll direction wins.
        int scrollDirection = this.scrollDirection;
        if (scrollDirection == ScrollDirection.FORWARD) {
            start = this.layoutManager.findFirstVisibleItemPosition();
            end = this.layoutManager.findLastVisibleItemPosition();
        } else {
            start = this.layoutManager.findLastVisibleItemPosition();
            end = this.layoutManager.findFirstVisibleItemPosition();
        }

        DirectMessage toPlay = null;
        int i = start;
        // The layout manager reports -1 (RecyclerView.NO_POSITION) when no row is visible, and
        // then no message is chosen.
        if (i != -1) {
            while (true) {
                // Passing the end of the visible range without a match ends the scan with -1.
                if (!(scrollDirection == ScrollDirection.FORWARD && i <= end) && !(scrollDirection == ScrollDirection.BACKWARD && i >= end)) {
                    i = -1;
                    break;
                }

                ThreadMessageItem messageItem = this.adapter.getItemAt(i);
                DirectMessage message = messageItem != null ? messageItem.message : null;
                if (message != null && message.itemType == DirectItemType.MEDIA_SHARE) {
                    FeedItem feedItem = message.getSharedMedia();
                    if (feedItem != null && feedItem.mediaType == MediaType.VIDEO) {
                        View media = this.layoutManager.findViewByPosition(i).findViewById(R.id.media_container);
                        // The threshold is strict: a 500px container needs more than 400px
                        // visible, so exactly 400px is skipped; getGlobalVisibleRect returns false
                        // when nothing is visible.
                        if (media != null && media.getGlobalVisibleRect(this.visibleRect) && (float)this.visibleRect.height() > (float)media.getHeight() * 0.8F) {
                            break;
                        }
                    }
                }

                if (scrollDirection == ScrollDirection.FORWARD) {
                    ++i;
                } else {
                    --i;
                }
            }
        } else {
            i = -1;
        }

        toPlay = this.adapter.getMessageAt(i);

        // && binds tighter than ||, so this branch runs when the player is neither PLAYING nor
        // PREPARING, or when it has no target message.
        if (state != PlaybackState.PLAYING && state.phase != PlaybackPhase.PREPARING || player == null) {
            FeedItem toPlayMedia = toPlay != null ? toPlay.getSharedMedia() : null;
            // A per-media autoplay opt-out blocks starting, as does the session-wide policy
            // checked next.
            if (!(toPlayMedia != null && toPlayMedia.isAutoplayDisabled())) {
                // The state is read again here, and playback starts only from IDLE.
                if (!AutoplayPolicy.isAutoplayDisabled(this.userSession) && this.playerController.getPlayerState() == PlaybackState.IDLE) {
                    BaseMessageViewHolder holder = (BaseMessageViewHolder)this.recyclerView.findViewHolderForAdapterPosition(i);
                    // Only a VideoMessageViewHolder whose feed item is a video is handed to the
                    // player.
                    if (holder instanceof VideoMessageViewHolder) {
                        VideoMessageViewHolder videoHolder = (VideoMessageViewHolder)holder;
                        FeedItem feedItem = videoHolder.getFeedItem();
                        if (feedItem != null && feedItem.mediaType == MediaType.VIDEO) {
                            this.playerController.play(videoHolder);
                        }
                    }
                }
            }
        } else if (!player.equals(toPlay)) {
            // The player is busy on a message other than the chosen one, or nothing qualified
            // (equals(null) is false), so it is paused.
            this.playerController.pausePlayer();
        }
    }
}

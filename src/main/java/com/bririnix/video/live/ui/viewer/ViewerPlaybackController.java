/*
 * Keeps the comments and likes of a live replay in step with its playback in a reel viewer.
 * onItemBound attaches to a LIVE_REPLAY item and its player view. onPlaybackStarted builds the
 * comments view controller and starts its comment menu and fetcher once. After that,
 * updateProgress fetches pages at most once a second and shows the comment and likes stored for
 * the current second. Scrubbing rebuilds the visible comments from the new position. The active
 * and started flags gate the callbacks, and reset, run when the item is unbound or replaced, tears
 * the session down and clears the handler.
 */
package com.bririnix.video.live.ui.viewer;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.HapticFeedbackConstants;
import android.view.View;

import com.bririnix.feed.items.Comment;
import com.bririnix.reels.fragment.ReelViewerFragment;
import com.bririnix.reels.listener.ReelPlaybackListener;
import com.bririnix.reels.model.ItemType;
import com.bririnix.reels.model.LiveBroadcastItem;
import com.bririnix.reels.model.ReelItem;
import com.bririnix.reels.model.CachedReel;
import com.bririnix.reels.viewer.ReelAdHolder;
import com.bririnix.video.live.api.LiveLikeInfo;
import com.bririnix.video.live.api.Viewer;
import com.bririnix.video.live.comments.LiveCommentCache;
import com.bririnix.video.live.guest.StreamTimes;
import com.bririnix.video.live.ui.comments.AbstractCommentsController;
import com.bririnix.video.live.ui.comments.CommentsPageLoader;
import com.bririnix.video.live.ui.comments.LikesPageLoader;
import com.bririnix.video.live.ui.comments.LiveCommentState;
import com.bririnix.video.live.ui.comments.LiveCommentsFetcher;
import com.bririnix.video.live.ui.comments.LiveCommentsViewController;
import com.bririnix.video.player.playback2.PlayerView;
import com.dalnera.base.fragment.BaseFragment;
import com.dalnera.common.lang.objects.IdComparator;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.widget.avatarlike.AvatarLike;
import com.dalnera.ui.widget.avatarlike.AvatarLikesView;
import com.dalnera.util.time.TimeAgoFormatter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ViewerPlaybackController implements ReelPlaybackListener {
    /**
     * Set by attachItem and cleared by reset. The viewer and media item it guards are assigned and
     * nulled along with it.
     */
    boolean active;
    ReelAdHolder viewer;
    /**
     * Set once per attachment by onPlaybackStarted, which also makes sure liveSession exists. Code
     * that checks both active and started can therefore use liveSession without a null check.
     * reset clears both flags.
     */
    private boolean started;
    /**
     * Elapsed-realtime time of the last refresh in updateProgress, used to limit refreshes to one
     * per second.
     */
    private long lastTickTime;
    /**
     * Playback position seen at the last refresh. An unchanged position skips the fetch and
     * display work.
     */
    private long lastPlaybackPosition;
    private LiveBroadcastItem mediaItem;
    private LiveCommentsViewController liveSession;
    /**
     * Posted from updateTimeLabel, and removed with all other callbacks when reset clears the
     * handler.
     */
    private final Runnable tickRunnable = new ToggleAnimationRunnable(this);
    private StreamTimes playbackSource;
    private final UserSession userSession;
    private final BaseFragment activity;
    private final Handler handler;
    private final ReelViewerFragment fragment;

    public ViewerPlaybackController(UserSession userSession, BaseFragment activity, StreamTimes playbackSource, ReelViewerFragment fragment) {
        this.playbackSource = playbackSource;
        this.userSession = userSession;
        this.activity = activity;
        // The handler runs on the main looper, so runnables posted to it touch views on the UI
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.fragment = fragment;
    }

    @Override
    public final void onResume() {
    }

    @Override
    public final void onStopped() {
    }

    @Override
    public final boolean handlesTap() {
        return false;
    }

    @Override
    public final void onScrub(int position, int duration) {
        // Jumping to a scrub position gives a long-press haptic pulse and pauses the progress bar
        // animation; onScrubEnd resumes it.
        if (this.active && this.started) {
            this.viewer.scrubTo(position, duration);
            ReelAdHolder viewer = this.viewer;
            viewer.scrubberView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
            viewer.progressBar.setAnimating(false);
        }

    }

    @Override
    public final void updateTimeLabel(int positionMs) {
        if (this.active && this.started) {
            LiveCommentsViewController liveSession = this.liveSession;
            if (liveSession.hasLoaded) {
                // Comment state is keyed by whole seconds: 65400 ms becomes second 65, and headMap
                // takes every entry with a key below 65, in key order.
                int seconds = (int) (positionMs / 1000L);
                liveSession.updateForOffset(seconds);
                AbstractCommentsController commentMenu = liveSession.commentMenu;
                LiveCommentState commentState = liveSession.state;
                List comments = new ArrayList<>();
                for (Map.Entry<Integer, Comment> entry : commentState.comments.headMap(Integer.valueOf(seconds)).entrySet()) {
                    comments.add(entry.getValue());
                }
                LiveCommentCache commentCache = commentMenu.commentsAdapter;
                // Both lists are emptied first, so the rebuilt set reflects only the new position
                // whether the scrub went forward or back.
                commentCache.comments.clear();
                commentCache.visibleComments.clear();
                // Only the last MAX_VISIBLE displayable entries before the position are kept. An
                // entry that fails isDisplayable is skipped and replaced by an earlier one.
                int start = comments.size();
                // For example, with a limit of 3 and entries A to E where only D is not
                // displayable, the backward scan stops at B and the forward pass adds B, C and E.
                int shown = 0;
                while (start > 0 && shown < LiveCommentCache.MAX_VISIBLE) {
                    start--;
                    if (commentCache.isDisplayable((Comment) comments.get(start))) {
                        shown++;
                    }
                }
                for (int index = start; index < comments.size(); index++) {
                    if (commentCache.isDisplayable((Comment) comments.get(index))) {
                        ((Set) commentCache.visibleComments).add(comments.get(index));
                    }
                }
                commentCache.notifyChanged();
                liveSession.commentMenu.commentList.scrollToPosition(0);
                // Likes shown before the jump belong to the old position, so the likes view is
                // cleared rather than rebuilt.
                liveSession.likesView.clear();
            }
            // The label shows the scrub position even when comments have not loaded yet.
            this.viewer.timeLabel.setText(TimeAgoFormatter.formatDuration(positionMs));
            AnimationBuilder.show(false, this.viewer.timeLabel);
            com.facebook.tools.dextr.runtime.a.e.a(this.handler, this.tickRunnable);
            com.facebook.tools.dextr.runtime.a.e.b(this.handler, this.tickRunnable, 2000L, -799881745);
        }

    }

    @Override
    public final int getCenterOffset() {
        // Half the progress bar width, so 720 px gives 360. An inactive controller reports 0.
        return this.active ? (int) (this.viewer.progressBar.getWidth() * 0.5F) : 0;
    }

    /**
     * Does nothing unless attached. The comment menu is stopped and the fetcher deactivated before
     * the menu is released and the state cleared. The final handler clear also cancels a pending
     * tick.
     */
    private void reset() {
        if (this.active) {
            this.active = false;
            this.started = false;
            this.viewer = null;
            this.mediaItem = null;
            if (this.liveSession != null) {
                LiveCommentsViewController session = this.liveSession;
                if (session.hasLoaded) {
                    session.hasLoaded = false;
                    session.commentMenu.stop();
                    LiveCommentsFetcher fetcher = session.fetcher;
                    if (fetcher.isActive) {
                        fetcher.isActive = false;
                        fetcher.broadcastId = null;
                    }
                }
                // The session is torn down whether or not it had loaded, and liveSession is nulled
                // so the next playback start builds a new one.
                LiveCommentsViewController closingSession = this.liveSession;
                closingSession.commentMenu.release();
                closingSession.commentMenu = null;
                LiveCommentState commentState = closingSession.state;
                commentState.comments.clear();
                commentState.likes.clear();
                closingSession.state = null;
                closingSession.fetcher = null;
                closingSession.likesView.clear();
                closingSession.likesView = null;
                this.liveSession = null;
            }

            this.handler.removeCallbacksAndMessages(null);
        }

    }

    @Override
    public final void onReelUpdated(CachedReel reel) {
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public final void onItemUnbound() {
        this.reset();
    }

    @Override
    public final boolean canFastForward() {
        // Started implies liveSession was created, so this dereference is reached only with a
        // session present. The answer comes from whether the comment menu holds later comments.
        return this.active && this.started && this.liveSession.commentMenu.hasLaterComments();
    }


    @Override
    public final void onScrubEnd() {
        if (this.active && this.started) {
            this.viewer.progressBar.setAnimating(true);
        }

    }

    @Override
    public final boolean hidesProgressBar() {
        return false;
    }

    @Override
    public final boolean canRewind() {
        // Uses the same gate as canFastForward, but looks for earlier comments instead.
        return this.active && this.started && this.liveSession.commentMenu.hasEarlierComments();
    }

    @Override
    public final boolean supportsScrubbing() {
        return true;
    }

    @Override
    public final boolean showsCaptions() {
        return false;
    }

    @Override
    public final void onProgressChanged(int progress) {
    }

    @Override
    public final void onPause() {
    }

    @Override
    public final void updateProgress() {
        if (this.active && this.started) {
            // Refreshes are limited by elapsed realtime: for calls 400 ms and 1000 ms after the
            // last refresh, only the second does the work.
            long now = SystemClock.elapsedRealtime();
            // Refresh at most once per second
            if (now - this.lastTickTime >= 1000L) {
                // The playback source's end time is used as the position and treated as
                // milliseconds, since it is divided by 1000 for the second key.
                long position = this.playbackSource.getEndTime();
                if (this.lastPlaybackPosition != position) {
                    LiveCommentsViewController liveSession = this.liveSession;
                    if (liveSession.hasLoaded) {
                        LiveCommentsFetcher fetcher = liveSession.fetcher;
                        // Whole seconds again, so 12345 ms is second 12. Comment and like pages
                        // are requested for that second through their own ranges, pending requests
                        // and next offsets.
                        int fetchSecond = (int) (position / 1000L);
                        LiveCommentsFetcher.loadPageIfNeeded(fetcher.commentRanges, fetcher.pendingCommentRequests, fetchSecond, fetcher.nextCommentOffset, new CommentsPageLoader(fetcher));
                        LiveCommentsFetcher.loadPageIfNeeded(fetcher.likeRanges, fetcher.pendingLikeRequests, fetchSecond, fetcher.nextLikeOffset, new LikesPageLoader(fetcher));
                        int second = (int) (position / 1000L);
                        // Only a comment stored at exactly this second is added to the list.
                        Comment comment = liveSession.state.comments.get(second);
                        if (comment != null) {
                            AbstractCommentsController commentMenu = liveSession.commentMenu;
                            commentMenu.commentsAdapter.addComment(comment);
                            commentMenu.commentsAdapter.refresh();
                        }
                        LiveLikeInfo likeInfo = liveSession.state.likes.get(second);
                        if (likeInfo != null) {
                            if (likeInfo.burstCount > 0) {
                                liveSession.likesView.showBurst(false);
                            }
                            int likeCount = likeInfo.likeCount;
                            List likers = likeInfo.likers;
                            // Likers and like count are each capped at 50. A second with 120 likes
                            // and 80 likers shows 50 likes and the first 50 likers.
                            if (likers != null && likers.size() > 50) {
                                likers = likers.subList(0, 50);
                            }
                            // Likes are added when there is a positive count or at least one
                            // liker. A burst alone shows only the burst.
                            if (likeCount > 0 || likers != null && !likers.isEmpty()) {
                                AvatarLikesView avatarLikesView = liveSession.likesView;
                                int min = Math.min(likeCount, 50);
                                List<AvatarLike> avatarLikes;
                                if (likers == null) {
                                    avatarLikes = null;
                                } else {
                                    avatarLikes = new ArrayList<>(likers.size());
                                    for (Viewer liker : (List<Viewer>) likers) {
                                        avatarLikes.add(new AvatarLike(liker.profilePicUrl, liker.count));
                                    }
                                }
                                avatarLikesView.addLikes(min, avatarLikes, false);
                            }
                        }
                        liveSession.updateForOffset(second);
                    }

                    // The position is recorded only when it changed, while the tick time and label
                    // are refreshed on every pass that gets through the one-second limit.
                    this.lastPlaybackPosition = position;
                }

                this.lastTickTime = now;
                this.viewer.timeLabel.setText(TimeAgoFormatter.formatDuration(position));
            }

            // The loading spinner is hidden on every call while active and started, outside the
            // one-second limit.
            this.viewer.loadingSpinner.setVisibility(View.GONE);
        }

    }

    @Override
    public final void onItemBound(PlayerView playerView, ReelItem item) {
        LiveBroadcastItem broadcast = item.broadcast;
        // A reset happens unless this is the same active broadcast on the same view. The !active
        // test comes first, so the null mediaItem and viewer of a detached controller are never
        // dereferenced.
        if (!this.active || broadcast == null || !IdComparator.equal(this.mediaItem.id, broadcast.id) || !this.viewer.equals(playerView)) {
            this.reset();
        }

        // Any other item type is not attached.
        if (item.itemType == ItemType.LIVE_REPLAY) {
            this.attachItem(broadcast, playerView);
        }

    }

    private void attachItem(LiveBroadcastItem broadcast, PlayerView playerView) {
        // An already active controller keeps its item and view, so rebinding the same broadcast
        // keeps the running session.
        if (!this.active) {
            this.active = true;
            this.viewer = (ReelAdHolder) playerView;
            this.mediaItem = broadcast;
        }
    }

    @Override
    public final void onPlaybackStarted(ReelItem item, PlayerView playerView) {
        if (this.active) {
            LiveBroadcastItem broadcast = item.broadcast;
            // Playback must start for the attached item and view. A mismatch throws
            // IllegalArgumentException.
            if (!broadcast.equals(this.mediaItem)) {
                throw new IllegalArgumentException();
            } else if (!playerView.equals(this.viewer)) {
                throw new IllegalArgumentException();
            } else {
                // The started flag makes this setup run once per attachment.
                if (!this.started) {
                    this.started = true;
                    if (this.liveSession == null) {
                        this.liveSession = new LiveCommentsViewController(this.mediaItem.broadcaster, this.viewer.commentsContainer, this.activity, this.userSession, new ReplayItemSource(this.mediaItem),
                            this.fragment);
                    }

                    LiveCommentsViewController session = this.liveSession;
                    String broadcastId = this.mediaItem.id;
                    LiveBroadcastItem mediaItem = this.mediaItem;
                    // A missing replay token is passed as an empty string.
                    String replayToken = mediaItem.replayToken == null ? "" : mediaItem.replayToken;
                    // hasLoaded and the fetcher's active flag keep the menu and fetcher from being
                    // started twice.
                    if (!session.hasLoaded) {
                        session.hasLoaded = true;
                        session.commentMenu.start(broadcastId);
                        LiveCommentsFetcher fetcher = session.fetcher;
                        if (!fetcher.isActive) {
                            fetcher.isActive = true;
                            fetcher.broadcastId = broadcastId;
                            fetcher.encodingTag = replayToken;
                        }
                    }
                }

            }
        }
    }

    @Override
    public final void onScrubMove(int position, int duration) {
        if (this.active && this.started) {
            // During a drag the view only follows the position, with no haptics and no change to
            // the progress bar animation.
            this.viewer.scrubTo(position, duration);
        }

    }

    @Override
    public final void onDestroyView() {
    }

}

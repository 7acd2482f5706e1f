/*
 * Plays feed videos muted, looping and scaled to FILL inside ChannelOverlayHolder containers. The
 * player is created lazily in playItem, or taken over from ClamshellState in attachToClamshell.
 * playItem stops the current video and queues a SponsoredLoadRunnable in pendingAction. That
 * action runs at once if the player is already idle, or otherwise from onPlayerIdle, so a new item
 * loads only after the previous one has stopped. currentItem tracks the PendingItem on the player
 * and its holder; onStopped clears it, and release drops the player.
 */
package com.bririnix.explore.viewer;

import android.support.v4.app.Fragment;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.facebook.c.a.a;
import com.bririnix.android.R;
import com.bririnix.discovery.channel.ChannelLayout;
import com.bririnix.discovery.item.ui.ChannelOverlayHolder;
import com.bririnix.explore.ui.ClamshellState;
import com.bririnix.explore.preload.FeedVideoPreloader;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.metadata.FeedItemMetadata;
import com.bririnix.feed.metadata.FeedItemMetadataBuilder;
import com.bririnix.video.player.analytics.PlaybackAnalytics;
import com.bririnix.video.player.logging.VideoLogger;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.VideoPlayerFactory;
import com.bririnix.video.player.playback.PlaybackPhase;
import com.bririnix.video.player.playback.VideoBufferingListener;
import com.bririnix.video.player.playback.VideoErrorListener;
import com.bririnix.video.player.playback.VideoPlayer;
import com.bririnix.video.player.playback.VideoProgressListener;
import com.bririnix.video.player.playback.VideoStateListener;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.ui.scaling.ScaleType;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

/**
 * Video playback coordinator.
 *
 * VideoCoordinator chooses, buffers and controls playback of videos
 */
public class VideoCoordinator implements VideoErrorListener, VideoBufferingListener, VideoProgressListener, VideoStateListener
{
    private static final Class<?> TAG = VideoCoordinator.class;
    private final Animation fadeOutAnimation;
    private final boolean muted = false;
    public VideoPlayer player;
    private final Fragment fragment;

    public PendingItem currentItem;

    /**
     * Called from onVideoReady with the ready item, so it must be set before any video becomes
     * ready.
     */
    public ItemCallback itemCallback;

    private final PlaybackAnalytics eventReporter;

    /**
     * Set by onStart and consumed by onStopped, which logs one view end per start.
     */
    private boolean startPending;

    private UserSession session;

    // Runs once the player reports that it is idle, or at once if it already is
    private Runnable pendingAction;

    // Position given to the item taken over from the clamshell player
    public int pendingPosition = -1;

    /**
     * The fragment must be attached and have arguments; the session comes from its
     * AuthHelper.USER_ID argument.
     */
    public VideoCoordinator(Fragment hostFragment, PlaybackAnalytics reporter)
    {
        fragment = hostFragment;
        fadeOutAnimation = AnimationUtils.loadAnimation(fragment.getContext(), R.anim.cover_photo_fade_out);

        String userId = fragment.getArguments().getString("AuthHelper.USER_ID");

        this.session = UserSessionManager.instance.getSession(userId);
        eventReporter = reporter;
    }

    /**
     * Reports IDLE when there is no player yet or it has been released.
     */
    public final PlaybackState getPlayerState()
    {
        if (player != null)
        {
            return player.getState();
        }

        return PlaybackState.IDLE;
    }

    @Override
    public final void onProgress(int position, int duration)
    {
    }

    /**
     * Marks the item with "error", which onStopped reports as the stop reason. When what is 1 and
     * a local video exists, the item's localVideoFile is also cleared.
     */
    @Override
    public final void onError(int what, int extra, Object tag)
    {
        PendingItem pendingItem = (PendingItem) tag;
        FeedItem feedItem = pendingItem.feedItem;
        VideoLogger.logError(feedItem, what, extra, pendingItem.position, pendingItem.sponsoredInfo);
        pendingItem.stopReason = "error";
        if ((what == 1) && (feedItem != null) && (feedItem.hasLocalVideo()))
        {
            a.a(TAG, "Local file error, not using it anymore!" );
            feedItem.localVideoFile = null;
            return;
        }
    }

    /**
     * Runs only while the player is playing, paused or preparing. Example: a recycled holder H now
     * shows item B while item A plays in H, so the video stops with "media_mismatch" and keeps its
     * surface. If item A is rebound to a new holder H2, the player's surface moves to H2's
     * container. Other combinations change nothing.
     */
    public final void updateVisibleItem(FeedItem feedItem, ChannelOverlayHolder holder)
    {
        PlaybackState playerState = getPlayerState();

        if ((playerState == PlaybackState.PLAYING) || (playerState == PlaybackState.PAUSED) || (playerState.phase == PlaybackPhase.PREPARING))
        {
            boolean sameHolder = (this.currentItem != null) && (holder.equals(this.currentItem.holder));
            boolean sameItem = (this.currentItem != null) && (feedItem.equals(this.currentItem.feedItem));

            if ((sameHolder) && (!sameItem))
                pauseWithReason("media_mismatch", false);
            else if ((!sameHolder) && (sameItem))
            {
                this.currentItem.holder = holder;
                this.player.setContainer(holder.container);
                return;
            }
        }
    }

    public final void playItem(FeedItem feedItem, ChannelOverlayHolder holder, int position, SponsoredInfo sponsoredInfo, FeedItemMetadata feedItemMetadata)
    {
        // Requests are dropped while the fragment is not resumed or the player is stopping.
        if ((!this.fragment.isResumed()) || (getPlayerState() == PlaybackState.STOPPING))
            return;

        if (this.player == null)
        {
            this.player = VideoPlayerFactory.create(this.fragment.getContext(), this, this.session);
            configurePlayer();
        }

        // The current video is stopped and its surface cleared before the next item is queued.
        pauseWithReason("scroll", true);
        // A newer request replaces an action that has not run yet, so only the latest item loads.
        this.pendingAction = new SponsoredLoadRunnable(this, feedItemMetadata, feedItem, position, sponsoredInfo, holder);

        // When the player is already idle, onPlayerIdle may never fire, so the action runs here
        // and is cleared to stop a second run.
        if (this.player.getPrepareState() == PlaybackPhase.IDLE)
        {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    @Override
    public final void onVideoReady(Object tag)
    {
        PendingItem pendingItem = (PendingItem) tag;
        this.itemCallback.onItemReady(pendingItem.feedItem, pendingItem.position);
    }

    /**
     * Reports exceptions from the player getters or logging to ErrorLogger instead of propagating
     * them.
     */
    @Override
    public final void onBufferingEnded(Object tag, int swipeDirection)
    {
        try
        {
            PendingItem pendingItem = (PendingItem) tag;
            int currentPosition = this.player.getCurrentPosition();
            VideoLogger.logBufferingEnd(pendingItem.feedItem, swipeDirection, currentPosition, this.player.getDuration(), this.player.getLoopCount(), pendingItem.position, -1, this.player.getVideoQuality(), false, pendingItem.sponsoredInfo, "autoplay", swipeDirection, pendingItem.metadata);
            return;
        }
        catch (Exception exception)
        {
            ErrorLogger.getInstance().report("video_analytics", "Exception during video buffering reporting.", exception, false);
        }
    }

    /**
     * Fading the preview image out uncovers the video, and the state icon stops blinking. Both
     * steps are skipped when no holder is set.
     */
    @Override
    public final void onFirstFrameRendered(Object tag, long startDelayMs)
    {
        PendingItem pendingItem = (PendingItem) tag;
        if (pendingItem.holder != null)
        {
            pendingItem.holder.imagePreview.startAnimation(this.fadeOutAnimation);
            pendingItem.holder.videoOverlayStateIcon.setBlinking(false);
        }
        VideoLogger.logFirstFrame(pendingItem.sponsoredInfo, pendingItem.feedItem, startDelayMs);
    }

    @Override
    public final void onFormatChanged(Object tag, String format, int width, int height, float frameRate, String codec)
    {
        try
        {
            PendingItem pendingItem = (PendingItem) tag;
            int currentPosition = this.player.getCurrentPosition();
            VideoLogger
                    .logFormatChange(pendingItem.feedItem, format,
                            width, height, frameRate, codec, currentPosition, this.player.getVideoQuality(), pendingItem.sponsoredInfo);
            return;
        }
        catch (Exception exception)
        {
            ErrorLogger.getInstance().report("video_analytics", "Exception during video format change reporting.", exception, false);
        }
    }

    @Override
    public final void onErrorMessage(String errorType, String errorCode, Object tag)
    {
        PendingItem pendingItem = (PendingItem) tag;
        FeedItem feedItem = pendingItem.feedItem;
        VideoLogger.logErrorMessage(feedItem, errorType, errorCode, pendingItem.position, pendingItem.sponsoredInfo);
        pendingItem.stopReason = "error";
        if ((feedItem != null) && (feedItem.hasLocalVideo()))
        {
            a.a(TAG, "Local file error, not using it anymore!" );
            feedItem.localVideoFile = null;
            return;
        }
    }

    /**
     * The reason is stored before the stop so that onStopped's logStop picks it up.
     */
    public final void pauseWithReason(String reason, boolean clearSurface)
    {
        if (this.currentItem != null)
            this.currentItem.stopReason = reason;

        if (this.player != null)
            this.player.stop(clearSurface);
    }

    /**
     * The overlay icon blinks while loading and stops blinking otherwise; nothing happens without
     * a current holder.
     */
    @Override
    public final void onLoadingChanged(boolean loading)
    {
        if ((this.currentItem == null) || (this.currentItem.holder == null))
            return;
        if (loading)
            this.currentItem.holder.videoOverlayStateIcon.setBlinking(true);
        else
            this.currentItem.holder.videoOverlayStateIcon.setBlinking(false);
    }

    /**
     * A stop is logged only if the player was playing before. The preview image is shown again
     * only when clearSurface is set.
     */
    @Override
    public final void onStopped(boolean clearSurface, boolean wasPlaying)
    {
        if ((this.player != null) && (wasPlaying))
        {
            int currentPosition = this.player.getCurrentPosition();
            VideoLogger
                    .logStop(this.currentItem.feedItem, currentPosition, this.player.getDuration(),
                            this.player.getLoopCount(), this.currentItem.position, -1, this.player.getVideoQuality(), false, this.currentItem.sponsoredInfo, "autoplay",
                            this.currentItem.stopReason, this.currentItem.metadata);
        }
        ChannelOverlayHolder channelOverlayHolder = this.currentItem.holder;

        if ((clearSurface) && (channelOverlayHolder != null))
        {
            channelOverlayHolder.imagePreview.clearAnimation();
            channelOverlayHolder.imagePreview.setVisibility(View.VISIBLE);
        }

        // The view end is logged here, before currentItem is cleared below, because it reads the
        // current item.
        if (this.startPending)
        {
            this.startPending = false;
            VideoLogger.logViewEnd(this.currentItem.feedItem, this.currentItem.sponsoredInfo);
        }

        this.currentItem = null;
    }

    /**
     * True only for a video equal to the current item while the player is active.
     */
    public final boolean isCurrentVideo(FeedItem feedItem)
    {
        return (feedItem.mediaType == MediaType.VIDEO) && (this.currentItem != null) &&
                (feedItem.equals(this.currentItem.feedItem)) && (this.player != null) && (this.player.isActive());
    }

    /**
     * The returned flag reflects ClamshellState's animation style alone, read before any player is
     * taken, so it holds whether or not a player was handed over.
     */
    public final boolean attachToClamshell(SponsoredInfo sponsoredInfo)
    {
        boolean isClamshell = ClamshellState.INSTANCE.animationStyle == ChannelLayout.CLAMSHELL;
        VideoPlayer videoPlayer = ClamshellState.INSTANCE.takePlayer();

        if (videoPlayer != null)
        {
            this.player = videoPlayer;
            // A handed-over player is reconfigured to this coordinator's muted, looping, FILL
            // setup and listeners.
            configurePlayer();
            Object item = this.player.getItem();

            // The item may be either type, depending on which coordinator set it, so the tokens
            // and feed item are read from whichever type it is. A PendingItem without metadata
            // yields null tokens.
            if (item != null)
            {
                String primaryToken = null;
                if ((item instanceof PlaybackItem))
                    primaryToken = ((PlaybackItem) item).metadata.primaryToken;
                else if ((item instanceof PendingItem))
                    if (((PendingItem) item).metadata == null)
                        primaryToken = null;
                    else
                        primaryToken = ((PendingItem) item).metadata.primaryToken;

                String secondaryToken = null;
                if ((item instanceof PlaybackItem))
                    secondaryToken = ((PlaybackItem) item).metadata.secondaryToken;
                else if ((item instanceof PendingItem))
                    if (((PendingItem) item).metadata == null)
                        secondaryToken = null;
                    else
                        secondaryToken = ((PendingItem) item).metadata.secondaryToken;

                FeedItemMetadata feedItemMetaData = new FeedItemMetadataBuilder(primaryToken, secondaryToken).build();
                FeedItem feedItem = null;
                if ((item instanceof PlaybackItem))
                    feedItem = ((PlaybackItem) item).feedItem;
                else if ((item instanceof PendingItem))
                    feedItem = ((PendingItem) item).feedItem;

                // pendingPosition is -1 unless the caller set it beforehand.
                this.currentItem = new PendingItem(feedItemMetaData, feedItem, this.pendingPosition, FeedAnalytics.resolveSponsoredInfo(sponsoredInfo));
                this.player.setItem(this.currentItem);
            }
            // With preloading disabled, the player stops and keeps its surface; otherwise it
            // starts if it is not already playing.
            if (!FeedVideoPreloader.isPreloadEnabled(this.session))
                this.player.stop(false);
            else if (!this.player.isPlaying())
                this.player.start();
        }
        return isClamshell;
    }

    /** The explore fragment's name for release: stops and drops the player when it pauses. */
    public final void stop()
    {
        release();
    }

    /** The explore fragment's name for pauseWithReason. */
    public final void pause(String reason, boolean clearSurface)
    {
        pauseWithReason(reason, clearSurface);
    }

    /**
     * The pending action is dropped first, so an idle callback after release loads nothing.
     * Nulling the player makes the next playItem create a new one.
     */
    public final void release()
    {
        this.pendingAction = null;
        if (this.currentItem != null)
            this.currentItem.stopReason = "fragment_paused";

        if (this.player != null)
        {
            this.player.release();
            this.player = null;
        }
    }

    /**
     * Runs the queued load once and clears it, so repeated idle callbacks do not reload the item.
     */
    @Override
    public final void onPlayerIdle(Object tag)
    {
        if (this.pendingAction != null)
        {
            this.pendingAction.run();
            this.pendingAction = null;
        }
    }

    @Override
    public final void onLooped(Object tag, int loopCount)
    {
        PendingItem pendingItem = (PendingItem) tag;
        VideoLogger.logLoop(pendingItem.feedItem, pendingItem.sponsoredInfo, loopCount, -1);
    }

    /**
     * Audio is reported as false, matching the zero volume set in configurePlayer.
     */
    @Override
    public final void onPlaying(Object tag, long startDelayMs)
    {
        PendingItem pendingItem = (PendingItem) tag;
        VideoLogger.logPlaying(pendingItem.feedItem, pendingItem.position, -1, false, pendingItem.sponsoredInfo, "autoplay", startDelayMs, pendingItem.cached, 512, this.player.getVideoWidth(), this.player.getVideoHeight());
    }

    @Override
    public final void onPlayerReset()
    {
    }

    @Override
    public final void onPreparing(Object tag)
    {
    }

    /**
     * Returns the current item's metadata, not its feed item, or null when nothing is current.
     */
    public final FeedItemMetadata getCurrentFeedItem()
    {
        if (this.currentItem != null)
            return this.currentItem.metadata;

        return null;
    }

    /**
     * Marks the start, so onStopped logs a view end for this playback.
     */
    @Override
    public final void onStart(Object tag)
    {
        PendingItem pendingItem = (PendingItem) tag;
        this.startPending = true;
        VideoLogger.logPlaybackEvent(pendingItem.feedItem, "start", pendingItem.sponsoredInfo);
    }

    /**
     * Sets looping, zero volume and FILL scaling, and registers four listener types. This class
     * does not implement VideoCompletionListener, so no completion listener is set.
     */
    private void configurePlayer() {
        this.player.setLooping(true);

        this.player.setVolume(0.0F);
        this.player.setStateListener((VideoStateListener) this);

        this.player.setErrorListener((VideoErrorListener) this);
        this.player.setBufferingListener((VideoBufferingListener) this);

        this.player.setProgressListener((VideoProgressListener) this);
        this.player.setScaleType(ScaleType.FILL);
    }

    @Override
    public final void onPaused(Object tag)
    {
    }

    /**
     * Reports exceptions from the player getters or logging to ErrorLogger instead of propagating
     * them.
     */
    @Override
    public final void onBufferingStarted(Object tag)
    {
        try
        {
            PendingItem pendingItem = (PendingItem) tag;
            int currentPosition = this.player.getCurrentPosition();
            VideoLogger.logBufferingStart(pendingItem.feedItem, currentPosition,
                    this.player.getDuration(),
                    this.player.getLoopCount(),
                    pendingItem.position, -1,
                    this.player.getVideoQuality(), false,
                    pendingItem.sponsoredInfo, "autoplay", pendingItem.metadata);
            return;
        }
        catch (Exception exception)
        {
            ErrorLogger.getInstance().report("video_analytics", "Exception during video buffering reporting.", exception, false);
        }

    }
}

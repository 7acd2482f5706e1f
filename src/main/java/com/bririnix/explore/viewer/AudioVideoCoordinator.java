/*
 * Plays feed videos in the immersive viewer and manages sound for them. It takes over any player
 * held by ClamshellState and, through setupPlayer, registers itself as that player's listener.
 * Each player callback receives the PlaybackItem set on the player as its tag, and uses it for
 * VideoLogger events and for the viewer's state. currentItem is the item attached to the player
 * and becomes null again in onStopped. Audio plays only when isAudioAllowed agrees; audio focus
 * changes and the volume keys adjust the player's volume. onVideoReady, onPlayerIdle and onKey
 * dereference adapter, so it must be set before the player or the key listener can call them.
 */
package com.bririnix.explore.viewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.facebook.c.a.a;
import com.bririnix.android.R;
import com.bririnix.audio.VolumeState;
import com.bririnix.explore.feed.ExploreFragment;
import com.bririnix.explore.viewer2.ImmersiveViewer;
import com.bririnix.explore.ui.ViewState;
import com.bririnix.explore.ui.ClamshellState;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.analytics.FeedAnalytics;
import com.bririnix.feed.metadata.FeedItemMetadata;
import com.bririnix.feed.ui.util.ItemTypeChecker;
import com.bririnix.video.player.analytics.PlaybackAnalytics;
import com.bririnix.video.player.logging.VideoLogger;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.VideoAnalytics;
import com.bririnix.video.player.playback.VideoBufferingListener;
import com.bririnix.video.player.playback.VideoCompletionListener;
import com.bririnix.video.player.playback.VideoErrorListener;
import com.bririnix.video.player.playback.VideoPlayer;
import com.bririnix.video.player.playback.VideoProgressListener;
import com.bririnix.video.player.playback.VideoStateListener;
import com.dalnera.common.errorreporting.ErrorLogger;
import com.dalnera.common.video.VideoPlaybackRequest;
import com.dalnera.common.ui.scaling.ScaleType;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.service.session.UserSessionManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Video playback coordinator that also handles audio focus and the volume keys.
 *
 * AudioVideoCoordinator chooses, buffers and controls playback of videos
 */
public class AudioVideoCoordinator implements AudioManager.OnAudioFocusChangeListener, View.OnKeyListener, VideoCompletionListener, VideoErrorListener, VideoBufferingListener, VideoProgressListener, VideoStateListener
{
    /**
     * Passed to a.a with the local-file error messages.
     */
    private static final Class<?> TAG = AudioVideoCoordinator.class;
    /**
     * Loaded once in the constructor and started on the viewer's cover image when the first frame
     * renders.
     */
    private final Animation fadeOutAnimation;
    private final boolean isDisabled = false;
    public VideoPlayer player;
    /**
     * Starts false and becomes true only after a volume key press; isAudioAllowed passes it to
     * VolumeState.shouldPlayAudio.
     */
    private boolean shouldResumeOnFocus;
    /**
     * Set by onStart and resumePlayback, and cleared by endUserPlayback, so each start or resume
     * logs at most one view end.
     */
    private boolean wasStartedByUser;
    public UserSession session;
    public final Fragment fragment;
    public ExploreFragment adapter;
    public final AudioManager audioManager;
    /**
     * Each fragment in this list is notified through ExploreFragment.handleVideoCompleted when a
     * video completes.
     */
    public List<ExploreFragment> audioViewerList;

    /**
     * Context metadata that onStopped and resumeWithAction add to their stop events.
     */
    public FeedItemMetadata feedItemSnapshot;
    private final PlaybackAnalytics eventReporter;
    /**
     * Also used as the player's item, so player callbacks usually receive this same object as
     * their tag.
     */
    public PlaybackItem currentItem;

    public AudioVideoCoordinator(Fragment fragment, SponsoredInfo sponsoredInfo, FeedItemMetadata feedItemSnapshot, UserSession userSession, PlaybackAnalytics eventReporter)
    {
        this.fragment = fragment;
        this.feedItemSnapshot = feedItemSnapshot;
        this.session = userSession;
        // The fragment must already be attached here, because its context and activity are both
        // read during construction.
        this.fadeOutAnimation = AnimationUtils.loadAnimation(this.fragment.getContext(), R.anim.cover_photo_fade_out);
        this.audioManager = ((AudioManager) this.fragment.getActivity().getSystemService(Context.AUDIO_SERVICE));
        this.audioViewerList = new ArrayList();
        this.eventReporter = eventReporter;

        // takePlayer hands over the player from ClamshellState; when no player is waiting, player
        // stays null and no item is created.
        VideoPlayer mediaPlayer = ClamshellState.INSTANCE.takePlayer();
        this.player = mediaPlayer;
        if (mediaPlayer != null)
        {
            // Registers this coordinator as the player's listener and sets volume and focus before
            // the player's item is replaced.
            setupPlayer(this);
            Object playerItem = this.player.getItem();
            FeedItem feedItem = null;
            // A PendingItem is the item that VideoCoordinator sets, so the feed item the
            // handed-over player was showing is carried into the new PlaybackItem; any other item
            // type leaves feedItem null.
            if (playerItem instanceof PendingItem)
            {
                feedItem = ((PendingItem) playerItem).feedItem;
            }

            // The carried-over item is given position 0 in this viewer.
            this.currentItem = new PlaybackItem(
                    this.feedItemSnapshot, feedItem, 0, FeedAnalytics.resolveSponsoredInfo(sponsoredInfo));
            this.player.setItem(this.currentItem);
        }

        // The session given to the constructor is replaced by the one looked up through the
        // fragment's AuthHelper.USER_ID argument, so the fragment needs arguments.
        String userId = this.fragment.getArguments().getString("AuthHelper.USER_ID");
        this.session = UserSessionManager.instance.getSession(userId);
    }

    /**
     * Forwards completion to every registered fragment in list order.
     */
    @Override
    public final void onVideoCompleted()
    {
        for (ExploreFragment exploreFragment : (List<ExploreFragment>) (List) this.audioViewerList)
        {
            ExploreFragment.handleVideoCompleted(exploreFragment);
        }
    }

    @Override
    public final void onProgress(int position, int duration)
    {
        for (Object listener : this.audioViewerList)
        {
        }
    }

    /**
     * Records the failure on the item. When what is 1 and the item has a local video, its
     * localVideoFile reference is also cleared.
     */
    @Override
    public final void onError(int what, int extra, Object tag)
    {
        PlaybackItem pendingItem = (PlaybackItem)tag;
        FeedItem feedItem = pendingItem.feedItem;
        VideoLogger.logError(feedItem, what, extra, pendingItem.position, pendingItem.sponsoredInfo);
        // If this item is still current when the player stops, onStopped logs "error" as the stop
        // reason.
        pendingItem.stopReason = "error";
        if ((what == 1) && (feedItem != null) && (feedItem.hasLocalVideo()))
        {
            a.a(TAG, "Local file error, not using it anymore!");
            feedItem.localVideoFile = null;
        }
    }

    // Prefetches the next video among the ten items after the current one
    @Override
    public final void onVideoReady(Object tag)
    {
        // For example, with position 4 and a grid of 8 items, j runs 5 to 7; with 100 items it
        // runs 5 to 14.
        PlaybackItem pendingItem = (PlaybackItem) tag;
        ExploreFragment exploreFragment = this.adapter;
        FeedItem feedItem = pendingItem.feedItem;
        int position = pendingItem.position;
        // A fragment without a context is detached, so no prefetch is attempted.
        if (exploreFragment.getContext() == null) {
            return;
        }
        for (int j = position + 1; (j < exploreFragment.gridAdapter.getCount()) && (j < position + 1 + 10); j++)
        {
            if (!ItemTypeChecker.isFeedItem(exploreFragment.gridAdapter.getItem(j))) {
                continue;
            }
            FeedItem nextItem = (FeedItem)exploreFragment.gridAdapter.getItem(j);
            // Skips the item that just became ready and any item that is not a video.
            if ((nextItem == feedItem) || (nextItem.mediaType != MediaType.VIDEO)) {
                continue;
            }
            VideoPlaybackRequest videoPlaybackRequest = new VideoPlaybackRequest(nextItem.getVideoSource());
            videoPlaybackRequest.prefetch = true;

            videoPlaybackRequest.moduleName = exploreFragment.getModuleName();
            VideoAnalytics.prefetch(videoPlaybackRequest, exploreFragment.session);
            // Returning after the first match means each ready callback prefetches at most one
            // video.
            return;
        }
    }

    /**
     * Any exception from the player getters or from logging is reported to ErrorLogger instead of
     * propagating into the player's callback.
     */
    @Override
    public final void onBufferingEnded(Object tag, int swipeDirection)
    {
        try
        {
            PlaybackItem pendingItem = (PlaybackItem) tag;
            int currentPosition = this.player.getCurrentPosition();
            VideoLogger.logBufferingEnd(pendingItem.feedItem, swipeDirection, currentPosition, this.player.getDuration(), this.player.getLoopCount(), pendingItem.position, -1, this.player.getVideoQuality(), isAudioAllowed(), pendingItem.sponsoredInfo, "autoplay", swipeDirection, pendingItem.metadata);
            return;
        }
        catch (Exception exception)
        {
            ErrorLogger.getInstance().report("video_analytics", "Exception during video buffering reporting.", exception, false);
        }
    }

    @Override
    public final void onFirstFrameRendered(Object tag, long startDelayMs)
    {
        // Fading the cover image out uncovers the video surface, and the swipe view switches to
        // PLAYING. Both steps are skipped when no viewer is bound to the item.
        PlaybackItem pendingItem = (PlaybackItem) tag;
        if (pendingItem.viewer != null)
        {
            pendingItem.viewer.image.startAnimation(this.fadeOutAnimation);
            pendingItem.viewer.swipe.setState(ViewState.PLAYING);
        }
        VideoLogger.logFirstFrame(pendingItem.sponsoredInfo, pendingItem.feedItem, startDelayMs);
    }

    /**
     * Like the buffering callbacks, it reports exceptions and does not rethrow them.
     */
    @Override
    public final void onFormatChanged(Object tag, String format, int width, int height, float frameRate, String codec)
    {
        try
        {
            PlaybackItem pendingItem = (PlaybackItem)tag;
            int currentPosition = this.player.getCurrentPosition();
            VideoLogger.logFormatChange(pendingItem.feedItem, format, width, height, frameRate, codec, currentPosition,
                    this.player.getVideoQuality(), pendingItem.sponsoredInfo);
            return;
        }
        catch (Exception exception)
        {
            ErrorLogger.getInstance().report("video_analytics", "Exception during video format change reporting.",	exception, false);
        }
    }

    /**
     * Unlike onError, this clears the local file for any error message, not only when what is 1.
     */
    @Override
    public final void onErrorMessage(String errorType, String errorCode, Object tag)
    {
        PlaybackItem pendingItem = (PlaybackItem) tag;

        FeedItem feedItem = pendingItem.feedItem;
        VideoLogger.logErrorMessage(feedItem, errorType, errorCode, pendingItem.position, pendingItem.sponsoredInfo);

        pendingItem.stopReason = "error";
        if ((feedItem != null) && (feedItem.hasLocalVideo()))
        {
            a.a(TAG, "Local file error, not using it anymore!");
            feedItem.localVideoFile = null;
        }
    }

    /** The viewer adapter's name for pauseWithReason: stops the video for the given reason. */
    public final void stop(String reason, boolean clearSurface)
    {
        pauseWithReason(reason, clearSurface);
    }

    /** The viewer adapter's names for getCurrentFrame and getPlayerState. */
    public final Bitmap getLastFrame()
    {
        return getCurrentFrame();
    }

    public final PlaybackState getPlaybackState()
    {
        return getPlayerState();
    }

    /**
     * The reason is stored before the player stops, so onStopped can read it when it logs the
     * stop.
     */
    public final void pauseWithReason(String reason, boolean clearSurface)
    {
        if (this.currentItem != null)
            this.currentItem.stopReason = reason;
        if (this.player != null)
            this.player.stop(clearSurface);
    }

    /**
     * Maps the loading flag onto the bound viewer: LOADING while loading, PLAYING otherwise.
     * Nothing happens when no item or viewer is bound.
     */
    @Override
    public final void onLoadingChanged(boolean loading)
    {
        if ((this.currentItem == null) || (this.currentItem.viewer == null))
            return;
        if (loading)
            this.currentItem.viewer.swipe.setState(ViewState.LOADING);
        else
            this.currentItem.viewer.swipe.setState(ViewState.PLAYING);
    }

    /**
     * A stop event is logged only when the player was playing before. The cover image is shown
     * again only when isImagePreviewEnabled is set.
     */
    @Override
    public final void onStopped(boolean isImagePreviewEnabled, boolean isPrevPlaying)
    {
        if ((this.player != null) && (isPrevPlaying))
        {
            int playbackTime = this.player.getCurrentPosition();
            VideoLogger
                    .logStop(this.currentItem.feedItem, playbackTime, this.player.getDuration(),
                            this.player.getLoopCount(), this.currentItem.position, -1, this.player.getVideoQuality(), isAudioAllowed(), this.currentItem.sponsoredInfo, "autoplay",
                            this.currentItem.stopReason, this.feedItemSnapshot);
        }

        ImmersiveViewer immersiveViewer = this.currentItem.viewer;

        if ((isImagePreviewEnabled) && (immersiveViewer != null))
        {
            immersiveViewer.swipe.applyState(ViewState.STOPPED);
            immersiveViewer.image.clearAnimation();
            immersiveViewer.image.setVisibility(View.VISIBLE);
        }
        // Must run before currentItem is cleared, because endUserPlayback reads the current item's
        // feed item.
        endUserPlayback();
        this.currentItem = null;
    }

    /**
     * True only for a video item that equals the current item while the player reports that it is
     * active; isCurrentVideoReady further down requires isPlaying instead.
     */
    public final boolean isCurrentVideo(FeedItem feedItem)
    {
        return (feedItem.mediaType == MediaType.VIDEO) && (this.currentItem != null) &&
                (feedItem.equals(this.currentItem.feedItem)) && (this.player != null) && (this.player.isActive());
    }

    /**
     * Starting the next video is left to the adapter, which must be set.
     */
    @Override
    public final void onPlayerIdle(Object tag)
    {
        this.adapter.playPendingVideo();
    }

    @Override
    public final void onLooped(Object tag, int loopCount)
    {
        PlaybackItem pendingItem = (PlaybackItem) tag;
        VideoLogger.logLoop(pendingItem.feedItem, pendingItem.sponsoredInfo, loopCount, -1);
    }

    @Override
    public final void onPlaying(Object tag, long startDelayMs)
    {
        PlaybackItem pendingItem = (PlaybackItem) tag;
        this.player.getCurrentPosition();
        VideoLogger
                .logPlaying(pendingItem.feedItem, pendingItem.position, -1, isAudioAllowed(), pendingItem.sponsoredInfo, "autoplay", startDelayMs, pendingItem.cached, 512, this.player.getVideoWidth(), this.player.getVideoHeight());
    }

    @Override
    public final void onPlayerReset()
    {
    }

    /**
     * The cast and the viewer access assume that the tag is a PlaybackItem with a bound viewer.
     */
    @Override
    public final void onPreparing(Object tag)
    {
        ((PlaybackItem)tag).viewer.swipe.setState(ViewState.LOADING);
    }

    /**
     * Marks the playback as started, so a later stop or endUserPlayback logs the view end.
     */
    @Override
    public final void onStart(Object tag)
    {
        PlaybackItem pendingItem = (PlaybackItem) tag;
        this.wasStartedByUser = true;
        VideoLogger.logPlaybackEvent(pendingItem.feedItem, "start", pendingItem.sponsoredInfo);
    }

    @Override
    public final void onPaused(Object tag)
    {
    }

    @Override
    public final void onBufferingStarted(Object tag)
    {
        try
        {
            PlaybackItem pendingItem = (PlaybackItem) tag;
            int currentPosition = this.player.getCurrentPosition();
            VideoLogger
                    .logBufferingStart(pendingItem.feedItem, this.player.getCurrentPosition(),
                            currentPosition, this.player.getLoopCount(), pendingItem.position, -1,
                            this.player.getVideoQuality(), isAudioAllowed(), pendingItem.sponsoredInfo, "autoplay", pendingItem.metadata);
            return;
        }
        catch (Exception exception)
        {
            ErrorLogger.getInstance().report("video_analytics", "Exception during video buffering reporting.", exception, false);
        }
    }

    public final boolean isCurrentVideoReady(FeedItem feedItem)
    {
        return (feedItem.mediaType == MediaType.VIDEO) && (this.currentItem != null) &&
                (feedItem.equals(this.currentItem.feedItem)) && (this.player != null) && (this.player.isPlaying());
    }

    /**
     * Returns 0 unless feedItem is the active current video, so callers can't read another item's
     * position; getCurrentDuration follows the same rule.
     */
    public final int getCurrentPosition(FeedItem feedItem)
    {
        if (isCurrentVideo(feedItem)) {
            return this.player.getCurrentPosition();
        }
        return 0;
    }

    public final int getCurrentDuration(FeedItem feedItem)
    {
        if (isCurrentVideo(feedItem)) {
            return this.player.getDuration();
        }
        return 0;
    }

    /**
     * Reports IDLE when no player exists, so callers need no null check.
     */
    public final PlaybackState getPlayerState()
    {
        if (this.player != null) {
            return this.player.getState();
        }
        return PlaybackState.IDLE;
    }

    /**
     * Returns null when there is no player.
     */
    public final Bitmap getCurrentFrame()
    {
        if (this.player != null)
        {
            return this.player.getFrameBitmap(10);
        }
        return null;
    }

    /**
     * Pauses the player and, only if it actually reaches PAUSED, logs a stop with action as the
     * reason, then ends the user playback. Needs a non-null player and currentItem.
     */
    public final void resumeWithAction(String action)
    {
        this.player.pause();

        if (this.player.getState() == PlaybackState.PAUSED)
        {
            int playbackTime = this.player.getCurrentPosition();
            VideoLogger.logStop(this.currentItem.feedItem, playbackTime, this.player.getDuration(),
                    this.player.getLoopCount(), this.currentItem.position, -1, this.player.getVideoQuality(), isAudioAllowed(), this.currentItem.sponsoredInfo, "autoplay",
                    action, this.feedItemSnapshot);
        }
        endUserPlayback();
    }

    /**
     * Starts the player; the resume and playing events are logged only if the state becomes
     * PLAYING, and they use a start delay of 0.
     */
    public final void resumePlayback()
    {
        this.player.start();
        if (this.player.getState() == PlaybackState.PLAYING)
        {
            this.wasStartedByUser = true;
            this.player.getCurrentPosition();
            VideoLogger.logPlaybackEvent(this.currentItem.feedItem, "resume", this.currentItem.sponsoredInfo);
            VideoLogger
                    .logPlaying(this.currentItem.feedItem, this.currentItem.position, -1, isAudioAllowed(),
                            this.currentItem.sponsoredInfo, "autoplay", 0L, this.currentItem.cached, 512, this.player.getVideoWidth(), this.player.getVideoHeight());
        }
    }

    /**
     * Audio plays only in normal ringer mode, so silent and vibrate modes always mute, and only
     * when VolumeState also allows it.
     */
    public final boolean isAudioAllowed()
    {
        return (this.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) && (VolumeState.instance.shouldPlayAudio(this.shouldResumeOnFocus));
    }

    /**
     * Wires the coordinator in as all five listener types and sets up non-looping, FIT-scaled
     * playback. If audio is allowed it plays at full volume and requests AUDIOFOCUS_GAIN on the
     * music stream; otherwise it mutes the player and requests no focus.
     */
    public static void setupPlayer(AudioVideoCoordinator coordinator)
    {
        coordinator.player.setStateListener((VideoStateListener) coordinator);
        coordinator.player.setErrorListener((VideoErrorListener) coordinator);
        coordinator.player.setBufferingListener((VideoBufferingListener) coordinator);
        coordinator.player.setProgressListener((VideoProgressListener) coordinator);
        coordinator.player.setCompletionListener((VideoCompletionListener) coordinator);
        coordinator.player.setLooping(false);
        coordinator.player.setScaleType(ScaleType.FIT);

        if (coordinator.isAudioAllowed())
        {
            coordinator.player.setVolume(1.0F);
            coordinator.audioManager.requestAudioFocus(coordinator, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
        else
        {
            coordinator.player.setVolume(0.0F);
        }
    }

    /**
     * Logs the view end at most once per start, because the flag is cleared before logging;
     * currentItem must not be null while the flag is set.
     */
    private void endUserPlayback()
    {
        if (this.wasStartedByUser)
        {
            this.wasStartedByUser = false;
            VideoLogger.logViewEnd(this.currentItem.feedItem, this.currentItem.sponsoredInfo);
        }
    }

    /**
     * A transient loss mutes the player and ducking halves its volume. Any gain restores full
     * volume. A permanent loss mutes the player and gives the focus up. Other values leave the
     * volume unchanged.
     */
    @Override
    public void onAudioFocusChange(int focusChange)
    {
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT)
            this.player.setVolume(0.0F);
        else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK)
            this.player.setVolume(0.5F);
        else if ((focusChange == AudioManager.AUDIOFOCUS_GAIN) || (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT) || (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE) || (focusChange == AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK))
            this.player.setVolume(1.0F);
        else if (focusChange == AudioManager.AUDIOFOCUS_LOSS)
        {
            this.player.setVolume(0.0F);
            this.audioManager.abandonAudioFocus(this);
        }
    }

    /**
     * Handles only ACTION_DOWN events for the volume keys. It returns true only for those, so
     * every other key passes on to other handlers.
     */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent)
    {
        int action = keyEvent.getAction();
        boolean isVolumeKeyAction = false;

        if (action == KeyEvent.ACTION_DOWN)
        {
            // 1 and -1 are AudioManager's ADJUST_RAISE and ADJUST_LOWER. Keys other than VOLUME_UP
            // also get -1, but the check below ignores every key except the two volume keys.
            int volumeDirection = (keyCode == KeyEvent.KEYCODE_VOLUME_UP) ? 1 : -1;

            if ((keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) || (keyCode == KeyEvent.KEYCODE_VOLUME_UP))
            {
                this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, volumeDirection, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);

                ExploreFragment exploreFragment = this.adapter;
                int volume = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                if (exploreFragment.volumeIndicator != null)
                {
                    exploreFragment.volumeIndicator.update(volume, maxVolume);
                }
                // Audio counts as enabled exactly when the music stream volume is above zero after
                // the adjustment.
                VolumeState.instance.setAudioEnabled(this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) > 0);
                if (this.player != null) {
                    this.player.setVolume(1.0F);
                }
                // Requests exclusive transient focus, then sets shouldResumeOnFocus so that later
                // isAudioAllowed checks pass true to VolumeState.
                this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_EXCLUSIVE);
                this.shouldResumeOnFocus = true;
                isVolumeKeyAction = true;
            }
        }
        return isVolumeKeyAction;
    }
}

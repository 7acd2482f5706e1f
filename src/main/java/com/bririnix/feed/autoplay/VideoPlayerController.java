package com.bririnix.feed.autoplay;

import android.content.Context;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;

import com.bririnix.audio.VolumeState;
import com.bririnix.feed.items.FeedItem;
import com.bririnix.feed.sponsored.model.SponsoredInfo;
import com.bririnix.feed.ui.header.FeedItemHolder;
import com.bririnix.feed.widget.IgProgressImageView;
import com.bririnix.video.common.AutoplayPolicy;
import com.bririnix.video.player.logging.VideoLogger;
import com.bririnix.video.player.playback.PlaybackPhase;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.VideoPlayer;
import com.bririnix.video.player.playback.VideoStateListener;
import com.dalnera.common.ad.MediaAdInfo;
import com.dalnera.common.ui.caption.CaptionView;
import com.dalnera.model.mediatype.MediaType;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.mediaactions.MediaActionsView;
import com.dalnera.ui.mediaactions.VideoIconState;
import com.gb.atnfas.GB;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The feed's video player: plays one feed video at a time in the row that shows it, keeps its
 * sound and caption choices, shows the row's video icon (loading, playing, play) and tells the
 * {@link PlaybackListener}s where each video stopped, so the next play resumes from there.
 */
public final class VideoPlayerController implements View.OnKeyListener, VideoStateListener, AudioManager.OnAudioFocusChangeListener {
    public final List<PlaybackListener> listeners = new CopyOnWriteArrayList<>();
    public final VideoPlayer player;
    /** The playing (or preparing, or paused) video; null while nothing is loaded. */
    public PlaybackSession session;
    /** Whether the user, not autoplay, asked for the next video. */
    public boolean userInitiated;
    /** Whether a pause shows the pause overlay over the video. */
    public final boolean overlayEnabled;
    public OverlayState overlayState = OverlayState.HIDDEN;
    public final StopLogger logger = new StopLogger();
    private final Context context;
    private final UserSession userSession;
    private final boolean keyControlEnabled;
    private final boolean showProgress;
    private final boolean alwaysAutoplay;
    private final AudioManager audioManager;

    /** Stops the current video for a reason given from outside the player (e.g. "hide"), logging its exit. */
    public final class StopLogger {
        public void log(String reason, boolean clearSurface, boolean userAction) {
            stop(reason, clearSurface, userAction);
        }
    }

    public VideoPlayerController(Context context, boolean overlayEnabled, boolean keyControlEnabled, boolean showProgress, boolean alwaysAutoplay, UserSession userSession) {
        this.context = context;
        this.overlayEnabled = overlayEnabled;
        this.keyControlEnabled = keyControlEnabled;
        this.showProgress = showProgress;
        this.alwaysAutoplay = alwaysAutoplay;
        this.userSession = userSession;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.player = new VideoPlayer(context, this, userSession);
        this.player.setLooping(true);
        this.player.setCallback(this);
    }

    /** The media that plays for a row: its carousel child at the index, its linked media, or the item itself. */
    private static FeedItem mediaOf(FeedItem item, int carouselIndex) {
        if (item.isCarousel()) {
            return item.getCarouselItem(Math.max(carouselIndex, 0));
        }
        return item.hasLinkedMedia() ? item.getLinkedMedia() : item;
    }

    public FeedItem getCurrentItem() {
        return this.session != null ? this.session.media : null;
    }

    public PlaybackState getPlayerState() {
        return this.player.getState();
    }

    public boolean isAutoplayDisabled() {
        return !this.alwaysAutoplay && AutoplayPolicy.isAutoplayDisabled(this.userSession);
    }

    /** The video icon a row shows for its media at the carousel index (see {@link VideoIconState}). */
    public int getItemIconState(int carouselIndex, FeedItem item) {
        FeedItem media = mediaOf(item, carouselIndex);
        if (media == null || media.mediaType != MediaType.VIDEO) {
            return VideoIconState.NONE;
        }
        if (media.equals(getCurrentItem())) {
            PlaybackState state = getPlayerState();
            if (state.phase == PlaybackPhase.PREPARING) {
                return VideoIconState.LOADING;
            }
            if (state == PlaybackState.PLAYING) {
                return VideoIconState.PLAYING;
            }
        }
        return isAutoplayDisabled() ? VideoIconState.PLAY : VideoIconState.IDLE;
    }

    public int getState(int carouselIndex, FeedItem item) {
        return getItemIconState(carouselIndex, item);
    }

    /** Plays the row's video from the row's saved position. */
    public void play(FeedItem item, FeedItemHolder holder, int playMode, int carouselIndex, int position, boolean startPaused, String trigger, boolean audioOn, SponsoredInfo module) {
        FeedItem media = mediaOf(item, carouselIndex);
        MediaAdInfo source = media != null ? media.getVideoSource() : null;
        if (source == null) {
            return;
        }
        if (this.session != null) {
            stop("new_media", false, false);
        }
        PlaybackSession started = new PlaybackSession(holder, item, media, carouselIndex, playMode, trigger, module);
        // The add-on's "Play videos with sound" turns the sound on from the start.
        started.audioEnabled = GB.getAudioBool(audioOn || VolumeState.instance.shouldPlayAudio(media.hasAudio()));
        this.session = started;
        this.overlayState = OverlayState.HIDDEN;
        VideoLogger.logPlaybackEvent(media, trigger, module);
        this.player.setAutoplay(!startPaused);
        this.player.play(media.getId(), source, !started.audioEnabled, holder.getVideoSurface(), started, Math.max(position, 0), source.subtitleUrl, trigger);
        applyAudio();
        if (startPaused && this.overlayEnabled) {
            holder.getPauseOverlay().show();
            this.overlayState = OverlayState.SHOWN;
        }
    }

    /**
     * Plays a media's video from its start in a holder outside the list (the peek card); position
     * is the item's row in the feed, userInitiated tells a tap from autoplay.
     */
    public void startPlayback(FeedItem item, FeedItemHolder holder, int position, int carouselIndex, boolean audioOn, boolean startPaused, String trigger, boolean userInitiated, SponsoredInfo module) {
        this.userInitiated = userInitiated;
        play(item, holder, 0, carouselIndex, 0, startPaused, trigger, audioOn, module);
    }

    public void playAt(FeedItem item, int playMode, int carouselIndex, int position, boolean startPaused, FeedItemHolder holder, boolean audioOn, SponsoredInfo module) {
        play(item, holder, playMode, carouselIndex, position, startPaused, this.userInitiated ? "tap" : "autoplay", audioOn, module);
    }

    /** Pauses a playing video, or resumes a paused one. */
    public void togglePlayback() {
        PlaybackState state = getPlayerState();
        if (state == PlaybackState.PLAYING || state == PlaybackState.PREPARING) {
            this.player.pause(true);
        } else if (state == PlaybackState.PAUSED || state == PlaybackState.PREPARED) {
            if (this.session != null && this.overlayState == OverlayState.SHOWN) {
                this.session.holder.getPauseOverlay().hide();
            }
            this.overlayState = OverlayState.HIDDEN;
            this.player.setAutoplay(true);
            this.player.resume();
        }
    }

    /**
     * Stops the video, logs its exit with the reason, and tells the listeners where it stopped.
     * clearSurface also takes its last frame off the row.
     */
    public void stop(String reason, boolean clearSurface, boolean userAction) {
        PlaybackSession stopped = this.session;
        if (stopped == null) {
            return;
        }
        int position = this.player.getCurrentPosition();
        int duration = this.player.getDuration();
        VideoLogger.logVideoExit(stopped.media, this.player.getVideoWidth(), this.player.getVideoHeight(), stopped.trigger, stopped.playMode, stopped.carouselIndex, this.player.getSessionId(), stopped.audioEnabled, stopped.module, reason, userAction ? "user" : "auto", null);
        this.session = null;
        this.overlayState = OverlayState.HIDDEN;
        this.player.stop(clearSurface);
        this.audioManager.abandonAudioFocus(this);
        showCover(stopped.holder, VideoIconState.PLAY);
        for (PlaybackListener listener : this.listeners) {
            listener.onPlaybackStopped(stopped.media, position, stopped.carouselIndex, duration);
        }
    }

    /** Stops the video and frees the decoder too, so the next video gets a new one. */
    public void stopPlayback(String reason, boolean clearSurface) {
        stop(reason, clearSurface, false);
        this.player.release();
    }

    public void stopPlayback(String reason, boolean clearSurface, boolean userAction) {
        stop(reason, clearSurface, userAction);
        this.player.release();
    }

    /** Stops what plays and frees the player (the screen goes away or pauses). */
    public void release() {
        stop("release", true, false);
        this.player.release();
    }

    /** Marks a row whose video is not playing as previewed (the "not started" icon) or back to the plain play icon. */
    public void setHolderActive(FeedItemHolder holder, boolean active, boolean preview) {
        MediaActionsView actions = holder.getMediaActionsView();
        if (actions != null) {
            actions.setVideoIconState(active && preview ? VideoIconState.IDLE : VideoIconState.PLAY);
        }
    }

    /** The row's sound choice for the playing video. */
    public void setAudioState(boolean audioOn) {
        if (this.session != null) {
            this.session.audioEnabled = audioOn;
            VolumeState.instance.setAudioToggled(audioOn);
            applyAudio();
        }
    }

    /** Shows or hides the playing video's captions. */
    public void setCaptionState(boolean shown) {
        if (this.session != null) {
            this.session.captionsShown = shown;
            CaptionView caption = this.session.holder.getAnalyticsModule();
            if (caption != null && caption.isInflated()) {
                caption.getView().setVisibility(shown ? View.VISIBLE : View.GONE);
            }
        }
    }

    /** Turns the sound of the media on when it plays, has sound, and the user chose sound. */
    public void unmute(FeedItem media) {
        if (this.session != null && media.equals(this.session.media) && !this.session.audioEnabled && VolumeState.instance.shouldPlayAudio(media.hasAudio())) {
            this.session.audioEnabled = true;
            applyAudio();
        }
    }

    /** Applies the playing video's sound choice to the player again. */
    public void updateVolume() {
        applyAudio();
    }

    private void applyAudio() {
        if (this.session == null) {
            return;
        }
        this.player.setMuted(!this.session.audioEnabled);
        if (this.session.audioEnabled) {
            this.audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        } else {
            this.audioManager.abandonAudioFocus(this);
        }
    }

    private static void showCover(FeedItemHolder holder, int iconState) {
        IgProgressImageView image = holder.getProgressImageView();
        if (image != null) {
            image.setVisibility(View.VISIBLE);
        }
        MediaActionsView actions = holder.getMediaActionsView();
        if (actions != null) {
            actions.setVideoIconState(iconState);
            actions.setProgress(0);
        }
    }

    private static MediaActionsView actionsOf(Object tag) {
        return tag instanceof PlaybackSession ? ((PlaybackSession) tag).holder.getMediaActionsView() : null;
    }

    @Override
    public void onPreparing(Object tag) {
        MediaActionsView actions = actionsOf(tag);
        if (actions != null) {
            actions.setVideoIconState(VideoIconState.LOADING);
        }
    }

    @Override
    public void onPlaying(Object tag, long startDelayMs) {
        if (tag instanceof PlaybackSession) {
            PlaybackSession playing = (PlaybackSession) tag;
            VideoLogger.logPlaying(playing.media, playing.playMode, playing.carouselIndex, playing.audioEnabled, playing.module, playing.trigger, startDelayMs, false, 0, this.player.getVideoWidth(), this.player.getVideoHeight());
            onResumed(tag);
        }
    }

    @Override
    public void onResumed(Object tag) {
        if (tag instanceof PlaybackSession) {
            FeedItemHolder holder = ((PlaybackSession) tag).holder;
            IgProgressImageView image = holder.getProgressImageView();
            if (image != null) {
                image.setVisibility(View.INVISIBLE);
            }
            MediaActionsView actions = holder.getMediaActionsView();
            if (actions != null) {
                actions.setVideoIconState(this.showProgress ? VideoIconState.PLAYING : VideoIconState.NONE);
            }
        }
    }

    @Override
    public void onPaused(Object tag) {
        MediaActionsView actions = actionsOf(tag);
        if (actions != null) {
            actions.setVideoIconState(VideoIconState.PLAY);
        }
    }

    @Override
    public void onProgressUpdate(int position, int duration, Object tag) {
        MediaActionsView actions = actionsOf(tag);
        if (this.showProgress && actions != null && duration > 0) {
            actions.setProgress((int) (100L * position / duration));
        }
    }

    @Override
    public void onErrorMessage(String type, String detail, Object tag) {
        if (tag instanceof PlaybackSession && tag == this.session) {
            PlaybackSession failed = (PlaybackSession) tag;
            VideoLogger.logErrorMessage(failed.media, type, detail, failed.playMode, failed.module);
            stop("error", true, false);
        }
    }

    @Override
    public void onAudioFocusChange(int focusChange) {
        // A lasting loss of focus turns the sound off; a short one silences it until focus is back.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            setAudioState(false);
        } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
            this.player.setMuted(true);
        } else if (focusChange > 0) {
            applyAudio();
        }
    }

    /** Volume keys while a video plays: the first press turns its sound on, later ones move the volume. */
    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (!this.keyControlEnabled || this.session == null || getPlayerState() != PlaybackState.PLAYING || event.getAction() != KeyEvent.ACTION_DOWN
                || (keyCode != KeyEvent.KEYCODE_VOLUME_UP && keyCode != KeyEvent.KEYCODE_VOLUME_DOWN)) {
            return false;
        }
        if (!this.session.audioEnabled && this.session.media.hasAudio()) {
            setAudioState(true);
            return true;
        }
        this.audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, keyCode == KeyEvent.KEYCODE_VOLUME_UP ? AudioManager.ADJUST_RAISE : AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);
        boolean silent = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) == 0;
        VolumeState.instance.setHasVolume(!silent);
        if (silent) {
            setAudioState(false);
        }
        return true;
    }
}

/*
 * Plays one direct message video at a time in a single, lazily created, muted, looping player, and
 * mirrors player events onto the message holder's icons, overlay and indicator. play pauses the
 * player and queues a PlayRunnable, which runs at once if the player is idle or else waits in
 * pendingStart until onIdle. The current PlaybackTarget is both the token the player hands back to
 * the listener methods and the record isPlayingThread compares against, and onPlaybackStopped
 * clears it.
 */
package com.bririnix.direct.player;

import android.support.v4.app.Fragment;

import com.bririnix.direct.fragment.thread.ThreadController;
import com.bririnix.direct.messagerow.VideoMessageViewHolder;
import com.bririnix.direct.model.DirectMessage;
import com.bririnix.feed.autoplay.indicator.IndicatorState;
import com.bririnix.video.common.AutoplayPolicy;
import com.bririnix.video.player.playback.PlaybackState;
import com.bririnix.video.player.playback.VideoPlaybackListener;
import com.bririnix.video.player.playback.VideoPlayer;
import com.bririnix.video.player.playback.VideoPlayerFactory;
import com.bririnix.video.player.playback.VideoProgressListener;
import com.bririnix.video.player.playback.VideoStateListener;
import com.dalnera.service.session.UserSession;
import com.dalnera.ui.mediaactions.VideoIconState;

/** Controller for video playback in the direct message view holder. */
public final class VideoPlaybackController implements VideoStateListener, VideoProgressListener, VideoPlaybackListener {
  private final Fragment fragment;
  private final ThreadController viewHolder;
  private final UserSession session;

  /** Player in use by the controller. */
  public VideoPlayer player;

  /** The current target. */
  public PlaybackTarget target;

  /** An action to run once the player is idle. */
  public Runnable pendingStart;

  /**
   * Passed to every play call made by PlayRunnable.
   */
  final String threadId;

  public VideoPlaybackController(
      Fragment fragment,
      ThreadController viewHolder,
      UserSession userSession,
      String threadId) {
    this.fragment = fragment;
    this.viewHolder = viewHolder;
    this.session = userSession;
    this.threadId = threadId;
  }

  /** Get the player's state. */
  public final PlaybackState getPlayerState() {
    // With no player yet this reports IDLE, so play treats a player that does not exist yet as
    // ready.
    return this.player != null ? this.player.getState() : PlaybackState.IDLE;
  }

  @Override
  public final void onProgressUpdate(int index, int total, Object token) {}
  /** Play a video on the given view holder. */
  public final void play(VideoMessageViewHolder message) {
    // A request made while the fragment is not resumed or the player is stopping is dropped, not
    // queued.
    if (!this.fragment.isResumed() || this.getPlayerState() == PlaybackState.STOPPING) {
      return;
    }
    if (this.player == null) {
      // Created on the first play and reused afterwards. It is set muted and looping, and this
      // controller is registered as its playback, progress and state listener.
      this.player = VideoPlayerFactory.create(this.fragment.getContext(), this, this.session);
      this.player.setLooping(true);
      this.player.setVolume(0.0f);
      this.player.setPlaybackListener((VideoPlaybackListener) this);
      this.player.setProgressListener((VideoProgressListener) this);
      this.player.setStateListener((VideoStateListener) this);
    }
    // If the player is not IDLE after the pause, the start waits in pendingStart for onIdle. A
    // newer play replaces a start that has not run yet, so only the latest holder gets played.
    this.pausePlayer();
    this.pendingStart = new PlayRunnable(this, message);
    if (this.player.getState() == PlaybackState.IDLE) {
      this.pendingStart.run();
      // Cleared after running so that a later onIdle does not start the same video again.
      this.pendingStart = null;
    }
  }

  /**
   * The token is the PlaybackTarget that PlayRunnable passed to play, so the cast finds the holder
   * being played.
   */
  @Override
  public final void onPrepared(Object token) {
    ((PlaybackTarget) token).message.setIndicatorState(IndicatorState.HIDDEN);
  }

  @Override
  public final void onBufferingUpdate(Object token, int id) {}

  /**
   * Clears the video icon through the holder's media view and sets overlay visibility 4;
   * onPlaybackStopped later restores it to 0.
   */
  @Override
  public final void onPlaybackStarted(Object token, long resultCode) {
    VideoMessageViewHolder msg = ((PlaybackTarget) token).message;
    int state = VideoIconState.NONE;
    msg.mediaView.setVideoIconState(state);
    ((PlaybackTarget) token).message.setOverlayVisibility(4);
  }

  @Override
  public final void onPlaybackEvent(Object token, String oldState, int newState,
                      int contentFormat, float duration, String sessionId) {}

  @Override
  public final void onLogEvent(String component, String context, Object sessionId) {}

  @Override
  public final void onPlaybackStopped(boolean result, boolean repeat) {
    // Only a stop with a true result restores the play icon and overlay, and it shows the
    // indicator only when autoplay is off for the session.
    if (result) {
      VideoMessageViewHolder msg = this.target.message;
      int state = VideoIconState.PLAY;
      msg.setIconState(state);
      this.target.message.setOverlayVisibility(0);
      if (!AutoplayPolicy.isAutoplayEnabled(this.session)) {
        this.target.message.setIndicatorState(IndicatorState.VISIBLE);
      }
    }
    // Cleared in every case, so isPlayingThread reports false until the next PlayRunnable sets a
    // new target.
    this.target = null;
  }

  /**
   * True only when a player exists, reports that it is playing, has a current target, and that
   * target's message equals the given one.
   */
  public final boolean isPlayingThread(DirectMessage message) {
    return this.player != null
        && this.player.isPlaying()
        && this.target != null
        && message.equals(this.target.threadKey);
  }

  /** Whether this message's video is the one playing. */
  public final boolean isPlaying(DirectMessage message) {
    return isPlayingThread(message);
  }

  /** Starts the holder's video (a tap, or the zero-rating "play anyway"). */
  public final void startPlayback(VideoMessageViewHolder holder) {
    // Goes through play, so the resumed and stopping checks apply to a tap as well.
    play(holder);
  }

  /** Pauses the player if one exists. */
  /** Pauses the playing video (the thread screen leaves or a reel opens). */
  public final void pause() {
    pausePlayer();
  }

  public final void pausePlayer() {
    if (this.player != null) {
      this.player.pause(true);
    }
  }

  @Override
  public final void onIdle(Object o) {
    // Runs a start that play deferred while the player was busy; with nothing pending, an idle
    // notice changes nothing.
    if (this.pendingStart != null) {
      this.pendingStart.run();
      this.pendingStart = null;
    }
  }

  @Override
  public final void onLoopCompleted(Object token, int id) {}

  @Override
  public final void onPositionChanged(Object token, long resultCode) {}

  @Override
  public final void onReleased() {}

  /**
   * Shows the loading icon on the token's holder; onPlaybackStarted or onPlaybackStopped replaces
   * it later.
   */
  @Override
  public final void onBufferingStarted(Object token) {
    ((PlaybackTarget) token).message.setIconState(VideoIconState.LOADING);
  }

  @Override
  public final void onBufferingEnded(Object token) {}

  @Override
  public final void onPaused(Object token) {}

  @Override
  public final void onResumed(Object token) {}
}

package com.bririnix.video.live.ui.streaming;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.bririnix.android.R;
import com.bririnix.video.live.stats.StreamStats;
import com.bririnix.video.live.streaming.controller.LiveStreamingController;
import com.dalnera.common.ui.widget.touch.DragStateBuilder;
import com.dalnera.ui.animation.AnimationBuilder;
import com.dalnera.ui.stub.ViewStubHolder;

/**
 * Controls the audio mute button and the audio-only overlay. Uses StreamStats for logging.
 */
public final class AudioControls {
  ImageView audioButton; // audio mute button
  public ViewStubHolder audioOnlyStub; // audio only stub
  /** The same stub, as the live renderer reads it. */
  public ViewStubHolder viewStubHolder;
  private BroadcastView broadcaster; // for setting audio mute status to the broadcaster
  private boolean audioOnly; // audio only state
  boolean muted; // audio mute state
  private StreamStats stats; // for logging
  public Bitmap bitmap;

  public AudioControls(View container, BroadcastView broadcaster, StreamStats stats) {
    this.broadcaster = broadcaster;
    this.stats = stats;

    // audio mute button
    this.audioButton = (ImageView) container.findViewById(R.id.audio_button);
    final DragStateBuilder b =
        new DragStateBuilder(
            this.audioButton);
    b.listener = new HapticTouchListener(this);
    b.build();

    // audio only stub
    this.audioOnlyStub = ViewStubHolder.of(container, R.id.iglive_capture_audio_only_stub);
    this.viewStubHolder = this.audioOnlyStub;
  }

  /**
   * Turns off audio-only and mute, and hides the audio button
   */
  public void reset() {
    // Audio-only is cleared before the hide because leaving audio-only shows the button again; the
    // final hide is what leaves it hidden.
    this.setAudioOnly(false);
    this.setMuted(false);
    AnimationBuilder.hide(false, audioButton);
  }

  /**
   * Sets audio only state, logs, updates broadcaster
   *
   * @param audioOnly audio only state
   */
  public void setAudioOnly(boolean audioOnly) {
    // A call with the current value does nothing, so nothing is logged twice and no animation or
    // state transition repeats.
    if (this.audioOnly != audioOnly) {
      this.audioOnly = audioOnly;
      this.stats.log("toggleAudioOnly: " + this.audioOnly, "");
      this.stats.audioOnly = audioOnly;

      if (this.audioOnly) {
        // A null stub view means the stub has not been inflated yet. The revert button gets its
        // tap handler only on that first inflation, so it is attached once.
        if (this.audioOnlyStub.inflatedView == null) {
          // configures revert image button when first entering audio only mode
          DragStateBuilder b =
              new DragStateBuilder(
                  this.audioOnlyStub.getView().findViewById(R.id.audio_only_off_button));
          b.listener = new AudioOnlyOffClickListener(this);
          b.build();
        }
        // Overlay and mute button are swapped, so exactly one of them is shown after each change.
        AnimationBuilder.show(true, this.audioOnlyStub.getView());
        AnimationBuilder.hide(true, this.audioButton);
      } else {
        AnimationBuilder.hide(true, this.audioOnlyStub.getView());
        AnimationBuilder.show(true, this.audioButton);
      }

      // With no broadcaster, only the UI and stats change. Only STARTED and STARTED_AUDIO_ONLY are
      // switched; any other streaming state is left as is.
      if (this.broadcaster != null) {
        BroadcastView b = this.broadcaster;

        if (audioOnly && b.streamingState == StreamingState.STARTED) {
          BroadcastView.transitionTo(b, StreamingState.STARTED_AUDIO_ONLY);
        } else if (!audioOnly && b.streamingState == StreamingState.STARTED_AUDIO_ONLY) {
          BroadcastView.transitionTo(b, StreamingState.STARTED);
        }
      }
    }
  }

  /**
   * Sets audio mute state, handles icon image. Logs, updates broadcaster.
   *
   * @param muted audio mute state
   */
  public void setMuted(boolean muted) {
    // A call with the current value is a no-op: no log, no icon change, no broadcaster update.
    if (muted != this.muted) {
      this.muted = muted;
      this.stats.log("toggleAudioMute: " + this.muted, "");
      this.stats.muted = muted;

      this.audioButton.setImageResource(
          this.muted ? R.drawable.microphone_off : R.drawable.microphone_on);

      if (this.broadcaster != null) {
        LiveStreamingController controller = this.broadcaster.streamingController;
        // The controller flag is updated even when there is no audio capture. The capture itself
        // is told only when it exists.
        controller.muted = muted;
        if (controller.audioCapture != null) {
          controller.audioCapture.setMuted(muted);
        }
      }
    }
  }
}

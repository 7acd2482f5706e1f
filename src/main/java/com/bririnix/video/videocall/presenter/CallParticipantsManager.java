package com.bririnix.video.videocall.presenter;

import android.view.View;

import com.bririnix.android.R;
import com.bririnix.igrtc.webrtc.RenderSurface;
import com.bririnix.igrtc.webrtc.ScalableVideoView;
import com.bririnix.igrtc.webrtc.StreamRenderer;
import com.bririnix.igrtc.webrtc.WebRtcRenderer;
import com.bririnix.video.videocall.controller.VideoCallController;
import com.bririnix.video.videocall.model.VideoCallConfig;
import com.bririnix.video.videocall.model.VideoCallConfigBuilder;
import com.bririnix.video.videocall.model.VideoCallManager;
import com.bririnix.video.videocall.model.VideoCallParticipant;
import com.bririnix.video.videocall.model.VideoCallParticipantHolder;
import com.bririnix.video.videocall.session.VideoCall;
import com.bririnix.video.videocall.session.VideoCallRenderer;
import com.bririnix.video.videocall.stats.VideoCallStatsManager;
import com.bririnix.video.videocall.view.OverlayHideRunnable;
import com.bririnix.video.videocall.view.ParticipantTileView;
import com.bririnix.video.videocall.view.RemoveCallbacksOnDetach;
import com.bririnix.video.videocall.view.VideoCallParticipantController;
import com.dalnera.common.util.DisplayUtil;
import com.dalnera.common.util.StringUtils;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.experiments.AccessExperiments;
import com.dalnera.ui.texture.SurfaceListener;
import com.dalnera.ui.texture.SurfaceListenerRegistry;
import com.dalnera.user.account.User;

import java.util.List;

/**
 * Reacts to participant changes: tiles, mute icons, the local surface, remote renderers, and the
 * header position.
 */
public final class CallParticipantsManager
{
  /**
   * User for active user session
   */
  public final User localUser;

  /**
   * List of user IDs for participants in call
   */
  public final List<String> participantIds;

  /**
   * View containing participant tiles
   */
  public final VideoCallParticipantController view;

  /**
   * Model use to track remote participant state changes
   */
  public final VideoCallManager participantModel;

  /**
   * Main video call interface controller
   */
  public final VideoCallController callController;

  /**
   * Binding used to update the controls when the local user's media changes
   */
  private final CallParticipantBinding cameraBinding;

  /**
   * Video call stats manager
   */
  public final VideoCallStatsManager eventBus;

  /**
   * Manages renderers for remote participant views
   */
  public final RendererPool renderers;

  /**
   * If true, register with the stats manager on start
   */
  public final boolean autoEnable;

  /**
   * Controller set by the presenter
   */
  VideoCallController controller;

  /**
   * View holding local user renderer
   */
  View localView;

  /**
   * Registry the local surface listener is added to
   */
  private final SurfaceListenerRegistry surfaceRegistry;

  /**
   * Object used to act whenever local surface state changes
   */
  private final SurfaceListener surfaceListener = new CallSurfaceListener(this);

  /**
   * Builds video call participants model
   *
   * @param localUser user for active user session
   * @param participantIds list of user IDs for participants in call
   * @param localView registry for the local surface listener
   * @param renderers pool of remote renderers
   * @param participantTileContainer tile container to use
   * @param participantModel participant model to use
   * @param callController main video call controller to use
   * @param eventBus video call stats manager
   * @param cameraBinding binding used to update the controls when the local user's media changes
   * @param autoEnable if true, register with the stats manager on start
   */
  public CallParticipantsManager(User localUser, List<String> participantIds,
                                 SurfaceListenerRegistry localView, RendererPool renderers,
                                 VideoCallParticipantController participantTileContainer,
                                 VideoCallManager participantModel,
                                 VideoCallController callController,
                                 VideoCallStatsManager eventBus,
                                 CallParticipantBinding cameraBinding,
                                 boolean autoEnable)
  {
    // Construction registers nothing; start() adds the listeners, and CallPresenter supplies
    // controller later.
    this.localUser = localUser;
    this.participantIds = participantIds;
    view = participantTileContainer;
    this.renderers = renderers;
    surfaceRegistry = localView;
    this.callController = callController;
    this.participantModel = participantModel;
    this.cameraBinding = cameraBinding;
    this.eventBus = eventBus;
    this.autoEnable = autoEnable;
  }

  /** Shows the call's overlay (the avatars of the participants) over the video. */
  public final void showOverlay()
  {
    view.showOverlay();
  }

  /**
   * Shows the overlay and fades out the header
   */
  public final void refreshLayout()
  {
    final VideoCallParticipantController participants = view;
    participants.showOverlay();
    // The overlay is shown first, then the header scroll view fades out.
    participants.fadeOut(participants.scrollView);
  }

  /**
   * Shows a participant's tile and announces remote participants that joined
   */
  public final void onParticipantAdded(VideoCallParticipantHolder model)
  {
    if (model.isUser(localUser))
    {
      // The local user gets an avatar only, with no joined label.
      view.getTileView(model).setAvatarUrl(model.user.profilePicUrl);
    }
    else
    {
      VideoCallParticipantController participants = view;
      User user = model.user;
      participants.getTileView(model).setAvatarUrl(user.profilePicUrl);
      // The label fades in from alpha 0. Any running fade is cancelled first. It hides after 4000
      // ms (4 s). The detach listener drops the pending hide if the view leaves the window.
      String message = participants.context.getString(R.string.videocall_participant_joined, user.username);
      participants.statusView.setText(message);
      participants.statusView.setVisibility(View.VISIBLE);
      participants.statusView.setAlpha(0.0F);
      participants.statusView.animate().setListener(null).cancel();
      participants.statusView.animate().alpha(1.0F);
      OverlayHideRunnable hideLabel = new OverlayHideRunnable(participants);
      participants.statusView.addOnAttachStateChangeListener(new RemoveCallbacksOnDetach(participants, hideLabel));
      participants.statusView.postDelayed(hideLabel, 4000L);
    }

    // The header is updated before the state is applied, so the tile already exists when the media
    // flags are shown.
    updateHeader(true);
    onParticipantStateChanged(this, model);
  }

  /**
   * Updates header when call participants change
   * @param participantJoined if true, implies changes are caused by a participant joining
   * (as opposed to participant leaving)
   */
  private void updateHeader(boolean participantJoined)
  {
    VideoCallParticipantController participants = view;
    // Counts every entry in the participants map. With 2 or more entries the overlay shows.
    // Otherwise avatars are set on a leave, or on a join only when this client is the caller.
    final int numRemoteVideos = participantModel.participants.size();

    if (numRemoteVideos > 1) {
      participants.showOverlay();
    }
    else if (!participantJoined || participantModel.isCaller) {
      participants.setAvatars(participantIds);
    }
  }

  public final void start()
  {
    participantModel.addListener(this);
    // The stats listener is added at most once; the model listener has no such check here.
    if (autoEnable && !eventBus.listeners.contains(this)) {
      eventBus.listeners.add(this);
    }
  }

  /**
   * Releases the renderer and removes the tile of a participant who left
   */
  public final void onParticipantRemoved(VideoCallParticipantHolder model)
  {
    // Order: header, renderer release, header offset, then tile removal.
    updateHeader(false);
    releaseRenderer(model);

    updateLayoutOffset();

    VideoCallParticipantController participants = view;
    // Removing a participant with no tile only skips this step.
    if (participants.tiles.containsKey(model)) {
      ParticipantTileView tile = participants.tiles.get(model);
      participants.tileContainer.removeView(tile);
      participants.tiles.remove(model);
    }
  }

  /**
   * Resets the header offset while any participant has video enabled, otherwise centers it
   */
  private void updateLayoutOffset()
  {
    // The first participant with video resets the header to offset 0. If none has video, the
    // header is centered vertically.
    for (VideoCallParticipantHolder participant : participantModel.getParticipants()) {
      if (!participant.media.videoEnabled) {
        continue;
      }
      VideoCallParticipantController participants = view;
      // The centered flag prevents re-running the same animation on each update.
      if (participants.centered) {
        participants.scrollView.animate().translationY(0.0F).start();
        participants.centered = false;
      }
      return;
    }

    VideoCallParticipantController participants = view;
    if (!participants.centered) {
      int screenHeight = DisplayUtil.getScreenHeight(participants.context);
      // e.g. a 1920 px screen and a 600 px scroll view give an offset of 660.
      participants.scrollView.animate().translationY((screenHeight - participants.scrollViewHeight) / 2.0F).start();
      participants.centered = true;
    }
  }

  /**
   * Acts on participant audio and video state changes
   */
  public static void onParticipantStateChanged(CallParticipantsManager container, VideoCallParticipantHolder model)
  {
    String username = model.user.getDisplayName();

    VideoCallParticipant media = model.media;
    StringUtils.format("%s turned their mic %s", new Object[]{username, media.audioEnabled ? "on" : "off"});

    VideoCallParticipantController main = container.view;
    // The mute icon tracks audio for both local and remote participants.
    if (model.media.audioEnabled) {
      main.getTileView(model).muteIcon.setVisibility(View.GONE);
    } else {
      main.getTileView(model).muteIcon.setVisibility(View.VISIBLE);
    }

    if (model.isUser(container.localUser))
    {
      // Local view state has changed.
      container.localView = (View)container.surfaceRegistry;
      // The registry is also used as the local View. Removing the listener before adding it keeps
      // repeated state changes from stacking registrations.
      container.surfaceRegistry.removeListener(container.surfaceListener);
      container.surfaceRegistry.addListener(container.surfaceListener);

      // Show local video only while the camera is enabled
      if (model.media.videoEnabled) {
        container.view.showVideo(model, container.localView, container.autoEnable);
      }
      else {
        container.view.hideVideo(model);
      }

      CallParticipantBinding binding = container.cameraBinding;

      // Controls are synced only for the binding's user. Each flag is rebuilt and reapplied only
      // when it differs from the config.
      if (model.isUser(binding.user))
      {
        if (model.media.audioEnabled) {
          CallStateManager controller = binding.stateManager;

          if (!controller.callConfig.micEnabled) {
            VideoCallConfig config = controller.callConfig;
            VideoCallConfigBuilder builder = new VideoCallConfigBuilder(config);
            builder.micEnabled = true;
            controller.callConfig = builder.build();
            controller.callView.applyState(controller.callConfig);
          }
        }
        else {
          CallStateManager controller = binding.stateManager;

          if (controller.callConfig.micEnabled) {
            VideoCallConfig config = controller.callConfig;
            VideoCallConfigBuilder builder = new VideoCallConfigBuilder(config);
            builder.micEnabled = false;
            controller.callConfig = builder.build();
            controller.callView.applyState(controller.callConfig);
          }
        }

        if (model.media.videoEnabled) {
          CallStateManager controller = binding.stateManager;

          if (!controller.callConfig.cameraEnabled) {
            VideoCallConfig config = controller.callConfig;
            VideoCallConfigBuilder builder = new VideoCallConfigBuilder(config);
            builder.cameraEnabled = true;
            controller.callConfig = builder.build();
            controller.callView.applyState(controller.callConfig);
          }
        }
        else {
          CallStateManager controller = binding.stateManager;

          if (controller.callConfig.cameraEnabled) {
            VideoCallConfig config = controller.callConfig;
            VideoCallConfigBuilder builder = new VideoCallConfigBuilder(config);
            builder.cameraEnabled = false;
            controller.callConfig = builder.build();
            controller.callView.applyState(controller.callConfig);
          }
        }
      }

      // Forwards local audio state: on enables audio and unmutes, off disables audio and mutes.
      if (model.media.audioEnabled) {
        container.callController.muteAudio();
      } else {
        container.callController.muteVideo();
      }
    }
    else
    {
      StringUtils.format("%s turned their camera %s", new Object[]{model.user.getDisplayName(), media.audioEnabled ? "on" : "off"});

      if (model.media.videoEnabled)
      {
        // reuse the participant's renderer, else an idle one, else create a new one
        RenderSurface renderer = container.renderers.renderers.get(model);
        // Reuses the participant's renderer, otherwise an idle one, otherwise creates a new one.
        if (renderer == null)
        {
          RendererPool pool = container.renderers;
          renderer = pool.renderers.get(model);
          if (renderer == null)
          {
            if (pool.idleRenderers.isEmpty())
            {
              // The experiment chooses the renderer view type; new renderers are unmirrored and
              // given the shared scaling type (org.webrtc.h.b) here.
              if (AccessExperiments.videoCallTextureViewEnabled.get().booleanValue()) {
                renderer = ScalableVideoView.create(pool.context, 100L);
              }
              else {
                renderer = WebRtcRenderer.create(pool.context, 100L);
              }

              renderer.setMirror(false);
              renderer.setRotation(org.webrtc.h.b);
            }
            else {
              // Idle renderers are reused as they are, without being initialized again.
              renderer = pool.idleRenderers.poll();
            }
            // Stored so later updates reuse it and a release can return it to the pool.
            pool.renderers.put(model, renderer);
          }
        }
        View rendererView = renderer.asView();
        container.view.showVideo(model, rendererView, container.autoEnable);
        VideoCall call = container.callController.callState.getCall();
        VideoCallRenderer callRenderer = new VideoCallRenderer(model.media, renderer);
        DLog.d(DLogTag.VIDEO_CALL, "attachMediaStreamRenderer: %s", callRenderer);
        String participantId = callRenderer.renderData.participantId;
        StreamRenderer streamRenderer = (StreamRenderer)call.streamRenderers.get(participantId);
        // Attaches only if the call has a stream renderer for this participant id that is not yet
        // attached.
        if (streamRenderer != null && !streamRenderer.isAttached())
        {
          streamRenderer.attachRenderer(callRenderer);
        }
      }
      else
      {
        // Remote video off returns the renderer to the idle pool.
        container.releaseRenderer(model);
      }
    }

    // The header position is recomputed after every state change, local or remote.
    container.updateLayoutOffset();
  }

  /**
   * Returns a participant's renderer to the idle pool and detaches it from the call
   */
  private void releaseRenderer(VideoCallParticipantHolder holder)
  {
    RendererPool pool = renderers;
    // The renderer is released before pooling. A holder without a renderer still gets its video
    // hidden and is detached from the call.
    if (pool.renderers.containsKey(holder)) {
      RenderSurface renderer = pool.renderers.remove(holder);
      renderer.release();
      pool.idleRenderers.add(renderer);
    }

    view.hideVideo(holder);

    // disconnect renderer
    callController.detachRenderer(holder);
  }
}

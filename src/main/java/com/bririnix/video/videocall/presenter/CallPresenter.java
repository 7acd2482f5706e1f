package com.bririnix.video.videocall.presenter;

import android.content.Context;
import android.view.View;

import com.bririnix.android.R;
import com.bririnix.video.videocall.controller.VideoCallController;
import com.bririnix.video.videocall.model.CallFailureReason;
import com.bririnix.video.videocall.view.CallEndedScreen;
import com.bririnix.video.videocall.view.CallStateIndexMap;
import com.dalnera.debug.log.DLog;
import com.dalnera.debug.log.tags.DLogTag;
import com.dalnera.ui.animation.AnimationBuilder;

/**
 * Main presenter, which manages the call UI's connection state
 */
public final class CallPresenter
{
  /**
   * Activity context
   */
  private final Context context;

  /**
   * High level video call controller
   */
  public final VideoCallController controller;

  /**
   * Manager used to control call status updates
   */
  public final CallStateManager connection;

  /**
   * Video call participant presenter
   */
  public final CallParticipantsManager participants;

  /**
   * Video view layout for presenter
   */
  public final CallVideoLayout layout;

  /**
   * Binder for the call ended screen
   */
  public final CallViewBinder viewBinding;

  /**
   * Builds a new call presenter and registers it with its collaborators
   */
  public CallPresenter(Context context, VideoCallController videoCallController,
                       CallStateManager callController, CallParticipantsManager participants,
                       CallViewBinder callViewBinder, CallVideoLayout view)
  {
    this.context = context;
    controller = videoCallController;
    connection = callController;
    this.participants = participants;
    viewBinding = callViewBinder;
    layout = view;
    // Registers with the state manager and the error handler. Participants get the controller
    // here; local surface events are ignored until then.
    connection.presenter = this;
    controller.callState.errorHandler.callListener = this;
    DLog.d(DLogTag.VIDEO_CALL, "Connecting...");
    this.participants.controller = controller;
  }

  /**
   * Acknowledge call connected
   */
  public final void onConnected()
  {
    DLog.d(DLogTag.VIDEO_CALL, "Connected!");
  }

  /** Shows the end screen of a call that could not go on; the screen takes the reason 1-based. */
  public final void onCallFailed(CallFailureReason reason)
  {
    onCallTerminated(reason.ordinal() + 1);
  }

  /**
   * Shows appropriate screen when call is terminated or ends
   */
  public final void onCallTerminated(int callState)
  {
    // Order: show the overlay, mark the UI out of call, then inflate the ended screen before its
    // views are touched.
    participants.refreshLayout();
    connection.pauseCall();
    CallEndedScreen endCallManager = viewBinding.viewHolder;
    endCallManager.ensureInflated();
    int bodyResId;

    // callState is a 1-based index, so 0 or a value past the table throws. A mapped value of 1
    // shows the failure text; anything else shows the ended text.
    switch (CallStateIndexMap.indices[callState - 1])
    {
      case 1:
        bodyResId = R.string.videocall_failed;
        break;
      default:
        bodyResId = R.string.videocall_ended;
        break;
    }

    String message = endCallManager.titleView.getResources().getString(bodyResId);
    endCallManager.titleView.setText(message);
    // 8 is View.GONE, so the subtitle is hidden on both outcomes.
    endCallManager.subtitleView.setVisibility(View.GONE);
    AnimationBuilder.show(true, endCallManager.inflatedView);
  }

}

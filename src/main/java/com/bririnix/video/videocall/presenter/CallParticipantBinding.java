package com.bririnix.video.videocall.presenter;

import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.User;

/**
 * Links the session's user to the call state manager
 */
public final class CallParticipantBinding
{
  /**
   * User for active user session
   */
  final User user;

  /**
   * Reference to parent controller
   */
  final CallStateManager stateManager;

  /**
   * Builds a binding for the session's user
   */
  public CallParticipantBinding(UserSession userSession, CallStateManager cameraController)
  {
    // The user is read once, so the binding keeps this User even if the session's user changes.
    user = userSession.user;
    stateManager = cameraController;
  }
}

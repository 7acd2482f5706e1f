/*
 * Handles the age-gate dialog's right button by closing the dialog, then following the user
 * through the given FollowController and session.
 */
package com.bririnix.agegate;

import android.content.DialogInterface;

import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.FollowStatusResponse;
import com.dalnera.user.follow.FollowController;

final class ConfirmFollowClickListener implements DialogInterface.OnClickListener {
  final FollowController followController;
  final UserSession session;
  final FollowStatusResponse user;

  ConfirmFollowClickListener(FollowController controller, UserSession serviceSession,
      FollowStatusResponse statusResponse) {
    followController = controller;
    session = serviceSession;
    user = statusResponse;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    // Dismissing also fires the dismiss listener that clears AgeGateDialogs.dialogShowing.
    dialogInterface.dismiss();
    followController.follow(session, user);
  }
}

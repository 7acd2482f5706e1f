/*
 * Handles the dialog's left button by closing it and sending the mark-underage request for the
 * user. It attaches a GatingEventCallback so that the returned gating is posted as an event.
 */
package com.bririnix.agegate;

import android.content.DialogInterface;

import com.dalnera.common.network.api.ApiRequest;
import com.dalnera.service.session.UserSession;
import com.dalnera.user.account.UserReference;

final class UnderageMarkClickListener implements DialogInterface.OnClickListener {
  final UserSession session;
  final UserReference user;

  UnderageMarkClickListener(UserSession serviceSession, UserReference userReference) {
    session = serviceSession;
    user = userReference;
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    ApiRequest request = AgeMarkRequest.markUserUnderage(session, user.getId());
    request.callback = new GatingEventCallback(user);
    // Uses the shared scheduler held by AgeGateDialogs.
    AgeGateDialogs.scheduler.schedule(request);
  }
}

/*
 * Handles taps on the self-profile close friends notice button by opening the owning tab's
 * audience controller at its members section, with the self profile as the entry point.
 */
package com.bririnix.profile.grid;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.audience.AudienceSection;
import com.bririnix.audience.AudienceEntryPoint;

final class CloseFriendsClickListener implements View.OnClickListener {

  final CloseFriendsTab owner;

  CloseFriendsClickListener(final CloseFriendsTab tab) {
    this.owner = tab;
  }

  @Override
  public final void onClick(final View view) {
    final int traceId = Logger.a(a.b, 1, -770274729);
    this.owner.audience.open(AudienceEntryPoint.SELF_PROFILE, AudienceSection.MEMBERS);
    Logger.a(a.b, 2, 1782436637, traceId);
  }
}

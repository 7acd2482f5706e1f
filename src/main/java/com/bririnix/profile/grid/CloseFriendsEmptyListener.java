/*
 * Runs the action behind the close friends empty-state button. It opens the owning tab's audience
 * controller at the members section, which is where the notice button leads too.
 */
package com.bririnix.profile.grid;

import com.bririnix.audience.AudienceSection;
import com.bririnix.audience.AudienceEntryPoint;
import com.dalnera.ui.listview.ListAction;

final class CloseFriendsEmptyListener implements ListAction {

  final CloseFriendsTab owner;

  CloseFriendsEmptyListener(final CloseFriendsTab tab) {
    this.owner = tab;
  }

  @Override
  public final void onAction() {
    this.owner.audience.open(AudienceEntryPoint.SELF_PROFILE, AudienceSection.MEMBERS);
  }
}

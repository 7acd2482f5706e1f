/*
 * Click handler for the edit-bio button of the profile tagging intro dialog. It pushes the edit
 * profile fragment onto the back stack with the standard transition. It then logs an edit-bio
 * click event carrying the user id, the nux type and whether the bio has links, and dismisses the
 * dialog.
 */
package com.bririnix.profile.detail;

import android.app.Dialog;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.intf.navigation.ProfileNavigation;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;

final class NuxEditBioClickListener implements View.OnClickListener {
  /**
   * Only reported in the analytics event; it does not change the navigation.
   */
  final boolean bioHasLinks;
  final Dialog dialog;
  final EditableProfileHeader fragment;
  final String nuxType;

  NuxEditBioClickListener(EditableProfileHeader fragment, String nuxType, boolean bioHasLinks, Dialog dialog) {
    this.fragment = fragment;
    this.nuxType = nuxType;
    this.bioHasLinks = bioHasLinks;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 323650377);
    // Uses the header's fragment manager, so the header must still be attached when the button is
    // tapped.
    BackStackRequest request = new BackStackRequest(this.fragment.getFragmentManager());
    request.fragment = ProfileNavigation.getInstance().createEditProfileFragment();
    request.commit(BackStackTransition.STANDARD);
    EditableProfileHeader header = this.fragment;
    String userId = this.fragment.userSession.userId;
    String nuxType = this.nuxType;
    AnalyticsEvent event = AnalyticsEvent.create("profile_tagging_intro_nux_edit_bio_click", header).addString("self_user_id", userId).addString("nux_type", nuxType).addBoolean("bio_has_links", this.bioHasLinks);
    ForwardingAnalyticsLogger logger = ForwardingAnalyticsLogger.getInstance();
    logger.log(event);
    this.dialog.dismiss();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -370282880, traceId);
  }
}

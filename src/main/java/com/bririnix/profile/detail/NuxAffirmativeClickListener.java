/*
 * Click handler for the confirming button of the profile tagging intro dialog. It sends the user's
 * current biography in a set-biography request, with ProfileLoadCallback handling the reply. It
 * then logs an affirmative-click analytics event with the user id and nux type, and dismisses the
 * dialog.
 */
package com.bririnix.profile.detail;

import android.app.Dialog;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.feed.ProfileBiographyApi;
import com.dalnera.common.analytics.intf.AnalyticsEvent;
import com.dalnera.common.analytics.intf.ForwardingAnalyticsLogger;
import com.dalnera.common.loader.LoaderHelper;
import com.dalnera.common.network.api.ApiRequest;

final class NuxAffirmativeClickListener implements View.OnClickListener {
  final EditableProfileHeader fragment;
  final String nuxType;
  final Dialog dialog;

  NuxAffirmativeClickListener(EditableProfileHeader fragment, String nuxType, Dialog dialog) {
    this.fragment = fragment;
    this.nuxType = nuxType;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 55185502);
    // The biography sent is the one already on the session's user, not an edited value.
    ApiRequest apiRequest = ProfileBiographyApi.createSetBiographyRequest(this.fragment.userSession, this.fragment.userSession.user.getBiography());
    apiRequest.callback = new ProfileLoadCallback(this);
    // The request is scheduled through the header's loader manager, so the header must still be
    // attached when the button is tapped.
    LoaderHelper.schedule(this.fragment.getContext(), this.fragment.getLoaderManager(), apiRequest);
    EditableProfileHeader fragment = this.fragment;
    String userId = this.fragment.userSession.userId;
    String nuxType = this.nuxType;
    AnalyticsEvent event = AnalyticsEvent.create("profile_tagging_intro_nux_affirmative_click", fragment).addString("self_user_id", userId).addString("nux_type", nuxType);
    ForwardingAnalyticsLogger.getInstance().log(event);
    this.dialog.dismiss();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, -485312044, traceId);
  }
}

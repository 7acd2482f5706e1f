/*
 * Click handler for the dismissing button of the profile tagging intro dialog. It logs a negative
 * click with the user id and nux type, then dismisses the dialog, the same handling the back key
 * gets in NuxKeyListener.
 */
package com.bririnix.profile.detail;

import android.app.Dialog;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.profile.analytics.ProfileTaggingAnalytics;

final class NuxDismissClickListener implements View.OnClickListener {
  final Dialog dialog;
  final EditableProfileHeader fragment;
  final String nuxType;

  NuxDismissClickListener(EditableProfileHeader fragment, String nuxType, Dialog dialog) {
    this.fragment = fragment;
    this.nuxType = nuxType;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1114398125);
    ProfileTaggingAnalytics.logNuxNegativeClick(this.fragment, this.fragment.userSession.userId, this.nuxType);
    this.dialog.dismiss();
    Logger.a(com.facebook.profilo.provider.a.a.b, 2, 665372784, traceId);
  }
}

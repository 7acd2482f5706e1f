/*
 * Key listener for the profile tagging intro dialog that treats the back key like the dismiss
 * button: it logs a negative click and dismisses the dialog.
 */
package com.bririnix.profile.detail;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.bririnix.profile.analytics.ProfileTaggingAnalytics;

final class NuxKeyListener implements DialogInterface.OnKeyListener {
  final EditableProfileHeader fragment;
  final String nuxType;

  NuxKeyListener(EditableProfileHeader fragment, String nuxType) {
    this.fragment = fragment;
    this.nuxType = nuxType;
  }

  // Handles a released, not cancelled back key.
  @Override
  public final boolean onKey(DialogInterface dialogInterface, int i, KeyEvent event) {
    if (i != KeyEvent.KEYCODE_BACK || event.getAction() != KeyEvent.ACTION_UP || event.isCanceled()) {
      // Returning false leaves every other key, and the back key's press and cancelled release, to
      // the dialog's default handling.
      return false;
    }
    ProfileTaggingAnalytics.logNuxNegativeClick(this.fragment, this.fragment.userSession.userId, this.nuxType);
    dialogInterface.dismiss();
    return true;
  }
}

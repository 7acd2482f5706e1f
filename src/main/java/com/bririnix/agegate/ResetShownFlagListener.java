/*
 * Dismiss listener that clears AgeGateDialogs.dialogShowing so the next showAgeGateDialog call can
 * open a dialog.
 */
package com.bririnix.agegate;

import android.content.DialogInterface;

final class ResetShownFlagListener implements DialogInterface.OnDismissListener {
  ResetShownFlagListener() {
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    AgeGateDialogs.dialogShowing = false;
  }
}

/*
 * Dismiss listener that HighlightsPresenter attaches to the highlight options dialog; it calls
 * dismiss on the dialog it is given.
 */
package com.bririnix.profile.detail;

import android.content.DialogInterface;

final class DialogDismissListener implements DialogInterface.OnDismissListener {
  final HighlightsPresenter presenter;

  DialogDismissListener(HighlightsPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public final void onDismiss(DialogInterface dialogInterface) {
    dialogInterface.dismiss();
  }
}

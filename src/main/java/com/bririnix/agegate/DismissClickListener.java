/*
 * Button handler that only closes the dialog, used as the plain OK button when either custom label
 * is missing.
 */
package com.bririnix.agegate;

import android.content.DialogInterface;

final class DismissClickListener implements DialogInterface.OnClickListener {
  DismissClickListener() {
  }

  @Override
  public final void onClick(DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
  }
}

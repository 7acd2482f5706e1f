/*
 * Negative-button handler of the delete confirmation dialog. It only dismisses the dialog and
 * sends no request.
 */
package com.bririnix.save.collectionfeed;

import android.content.DialogInterface;

final class DismissDialogListener implements DialogInterface.OnClickListener {
   final DeleteConfirmListener owner;

   DismissDialogListener(DeleteConfirmListener owner) {
      this.owner = owner;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}

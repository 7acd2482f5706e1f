package com.bririnix.direct.fragment.thread;

import android.content.DialogInterface;

/**
 * Cancel button: closes the confirmation dialog and sends nothing.
 */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
   final AddMembersFragment fragment;

   public DismissDialogListener(AddMembersFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}

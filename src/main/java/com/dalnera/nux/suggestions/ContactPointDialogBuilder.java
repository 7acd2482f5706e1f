/*
 * Wraps a cancellable DialogBuilder on the contact-point-taken layout. It also holds title and
 * message strings, which the caller sets and later writes into the created dialog's text views.
 */
package com.dalnera.nux.suggestions;

import android.content.Context;

import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;

public final class ContactPointDialogBuilder {
   final DialogBuilder dialog;
   String message;
   String title;

   public ContactPointDialogBuilder(Context context) {
      this.dialog = new DialogBuilder(context, R.layout.contact_point_already_taken_login_dialog);
      this.dialog.dialog.setCancelable(true);
      this.dialog.dialog.setCanceledOnTouchOutside(true);
   }
}

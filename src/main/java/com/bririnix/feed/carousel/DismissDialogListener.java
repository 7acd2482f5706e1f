/*
 * Dialog button handler that closes the dialog it was pressed in, whichever button it was; nothing
 * else happens on the click.
 */
package com.bririnix.feed.carousel;

import android.content.DialogInterface;

import com.bririnix.profile.bio.BioTagOptionsListener;

public final class DismissDialogListener implements DialogInterface.OnClickListener {

   final BioTagOptionsListener optionsListener;

   public DismissDialogListener(BioTagOptionsListener optionsListener) {

      this.optionsListener = optionsListener;
   }

   @Override
   public final void onClick(DialogInterface dialogInterface, int i) {

      dialogInterface.dismiss();

   }

}

/*
 * Opens a confirmation dialog before a collection is deleted. Delete runs
 * DeleteCollectionListener, which sends the request, and Cancel runs DismissDialogListener. Both
 * listeners get this instance, through which they reach the fragment.
 */
package com.bririnix.save.collectionfeed;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.android.R;
import com.dalnera.ui.dialog.DialogBuilder;

final class DeleteConfirmListener implements View.OnClickListener {
   final CollectionEditFragment fragment;

   DeleteConfirmListener(CollectionEditFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -2056416963);
      DialogBuilder titleBuilder = (new DialogBuilder(this.fragment.getContext()))
            .setTitle(R.string.save_home_collection_feed_delete_collection_confirmation_title);
      DialogBuilder messageBuilder = titleBuilder.setMessage(titleBuilder.context.getText(R.string.save_home_collection_feed_delete_collection_confirmation_message));
      DeleteCollectionListener deleteListener = new DeleteCollectionListener(this);
      DialogBuilder positiveBuilder = messageBuilder.setPositiveButton(messageBuilder.context.getString(R.string.delete), deleteListener);
      DismissDialogListener dismissListener = new DismissDialogListener(this);
      DialogBuilder negativeBuilder = positiveBuilder.setNegativeButton(positiveBuilder.context.getString(R.string.cancel), dismissListener);
      // Back and a tap outside also close the dialog, and then no delete request is sent.
      negativeBuilder.dialog.setCancelable(true);
      negativeBuilder.dialog.setCanceledOnTouchOutside(true);
      negativeBuilder.create().show();
      Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1806948274, traceId);
   }
}

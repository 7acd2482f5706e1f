/*
 * Click listener that shows the collection options dialog: it stores a new options dialog on the
 * fragment, builds its underlying dialog from the option list and listener if none is set, and
 * shows it between profiling markers.
 */
package com.bririnix.save.collectionfeed;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.save.dialog.options.CollectionOptionsDialog;
import com.dalnera.ui.dialog.DialogBuilder;

final class ShowOptionsDialogClickListener implements View.OnClickListener {
    final CollectionFeedFragment fragment;

    ShowOptionsDialogClickListener(CollectionFeedFragment collectionFeedFragment) {
        this.fragment = collectionFeedFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -517834397);
        CollectionFeedFragment collectionFeedFragment = this.fragment;
        // Replaces whatever options dialog the fragment held before.
        collectionFeedFragment.optionsDialog = new CollectionOptionsDialog(collectionFeedFragment, collectionFeedFragment);
        CollectionOptionsDialog optionsDialog = collectionFeedFragment.optionsDialog;
        // The dialog is built once and reused
        if (optionsDialog.dialog == null) {
            DialogBuilder dialogBuilder = new DialogBuilder(optionsDialog.fragment.getContext()).setItems(optionsDialog.options, optionsDialog.listener);
            // A touch outside the dialog cancels it.
            dialogBuilder.dialog.setCanceledOnTouchOutside(true);
            optionsDialog.dialog = dialogBuilder.create();
        }
        optionsDialog.dialog.show();
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -2008566975, traceToken);
    }
}

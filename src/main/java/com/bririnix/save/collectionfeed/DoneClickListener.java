/*
 * Closes the add-to-collection picker when tapped; it behaves the same as CancelClickListener.
 */
package com.bririnix.save.collectionfeed;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class DoneClickListener implements View.OnClickListener {
    final AddToCollectionFeedFragment host;

    DoneClickListener(AddToCollectionFeedFragment addToCollectionFeedFragment) {
        this.host = addToCollectionFeedFragment;
    }

    @Override
    public final void onClick(View view) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1651272502);
        // No selection is sent from here; only AddToCollectionClickListener sends the chosen items
        // to the server.
        AddToCollectionFeedFragment.dismissPicker(this.host);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 201199371, entryId);
    }
}

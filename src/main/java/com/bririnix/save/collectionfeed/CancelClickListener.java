/*
 * Closes the add-to-collection picker when tapped, without sending any request.
 */
package com.bririnix.save.collectionfeed;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class CancelClickListener implements View.OnClickListener {
    final AddToCollectionFeedFragment host;

    CancelClickListener(AddToCollectionFeedFragment addToCollectionFeedFragment) {
        this.host = addToCollectionFeedFragment;
    }

    @Override
    public final void onClick(View view) {
        int entryId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1106720471);
        // Does the same as DoneClickListener, because the host's dismissPicker does all the work.
        AddToCollectionFeedFragment.dismissPicker(this.host);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1092593036, entryId);
    }
}

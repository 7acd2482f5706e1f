package com.bririnix.save.collectionfeed;

import android.view.View;

/** Pull to refresh on the saved collections list: loads the collections again from the network. */
final class ShowLocationEvent implements View.OnClickListener {
    final SavedCollectionsFragment fragment;

    ShowLocationEvent(SavedCollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.refresh(true);
    }
}

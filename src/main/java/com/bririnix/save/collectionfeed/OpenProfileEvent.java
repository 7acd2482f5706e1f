package com.bririnix.save.collectionfeed;

import android.view.View;

/** The retry button of the saved collections' error state: loads the collections again from the network. */
final class OpenProfileEvent implements View.OnClickListener {
    final SavedCollectionsFragment fragment;

    OpenProfileEvent(SavedCollectionsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.refresh(true);
    }
}

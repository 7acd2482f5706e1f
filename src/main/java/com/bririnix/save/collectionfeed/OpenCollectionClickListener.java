/*
 * Click listener that pushes a new collection feed fragment onto the back stack and hands it the
 * fragment's selected collection as a parcelable argument. Start and end profiling markers share
 * one trace token.
 */
package com.bririnix.save.collectionfeed;

import com.dalnera.base.fragment.navigation.BackStackTransition;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.save.model.SavedCollection;
import com.bririnix.save.plugin.SavePlugin;
import com.dalnera.base.fragment.navigation.BackStackRequest;

final class OpenCollectionClickListener implements View.OnClickListener {
    final CollectionFeedFragment fragment;

    OpenCollectionClickListener(CollectionFeedFragment collectionFeedFragment) {
        this.fragment = collectionFeedFragment;
    }

    @Override
    public final void onClick(View view) {
        // The returned token ties the end marker below to this start marker.
        int traceToken = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1868942464);
        CollectionFeedFragment collectionFeedFragment = this.fragment;
        BackStackRequest backStackRequest = new BackStackRequest(collectionFeedFragment.getFragmentManager());
        SavePlugin.instance.getFragmentFactory();
        // Read at click time, so a collection replaced by an EDITED event is the one the new
        // fragment receives.
        SavedCollection selectedCollection = collectionFeedFragment.selectedCollection;
        Fragment collectionFragment = new CollectionFeedFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("SaveFragment.SAVE_HOME_COLLECTION", selectedCollection);
        collectionFragment.setArguments(bundle);
        backStackRequest.fragment = collectionFragment;
        backStackRequest.commit(BackStackTransition.PUSH);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1631014757, traceToken);
    }
}

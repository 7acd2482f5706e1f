/*
 * Opens a collection's feed when its tile in SavedCollectionsFragment is tapped, pushing a
 * CollectionFeedFragment in COLLECTION_FEED mode for that fragment's user and the tapped
 * collection.
 */
package com.bririnix.save.collections;

import android.support.v4.app.Fragment;
import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.bririnix.save.collectionfeed.SavedCollectionsFragment;
import com.bririnix.save.fragments.factory.SaveFragmentFactory;
import com.bririnix.save.model.SavedCollection;
import com.bririnix.save.state.CollectionTab;
import com.dalnera.base.fragment.navigation.BackStackRequest;
import com.dalnera.base.fragment.navigation.BackStackTransition;

public final class OpenCollectionFeedListener
    implements View.OnClickListener {
    final SavedCollectionsFragment collectionsController;
    final SavedCollection collection;

    public OpenCollectionFeedListener(SavedCollectionsFragment savedCollectionsFragment, SavedCollection savedCollection) {
        this.collectionsController = savedCollectionsFragment;
        this.collection = savedCollection;
    }

    @Override
    public final void onClick(View view) {
        // The click is wrapped in a pair of trace calls; the closing one passes back the id
        // returned here.
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1349676405);
        SavedCollectionsFragment controller = this.collectionsController;
        SavedCollection savedCollection = this.collection;
        Fragment fragment = SaveFragmentFactory.getInstance().createCollectionFragment(controller.session.userId, CollectionTab.COLLECTION_FEED, savedCollection);
        // The push goes through the parent's fragment manager, so the feed covers the whole saved
        // home, tabs included, not just the collections tab; the fragment must have a parent when
        // tapped.
        BackStackRequest request = new BackStackRequest(controller.getParentFragment().getFragmentManager());
        request.fragment = fragment;
        // The push is recorded on the back stack under this name.
        request.backStackName = "DELETE_COLLECTION_BACK_STACK_NAME";
        request.backStackName = "DELETE_COLLECTION_BACK_STACK_NAME";
        request.commit(BackStackTransition.PUSH);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 87128580, traceId);
    }
}

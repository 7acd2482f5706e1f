package com.dalnera.creation.fragment;

import android.content.DialogInterface;

import com.bririnix.pendingmedia.sharing.PendingMediaStore;
import com.dalnera.common.gallery.Draft;

import java.util.ArrayList;
import java.util.List;

/**
 * The discard button of the drafts dialog: removes the selected drafts from the pending media
 * store, saves the store, shows the drafts left and leaves edit mode.
 */
final class DiscardDraftsConfirmListener implements DialogInterface.OnClickListener {
    final DiscardDraftsClickListener clickListener;
    final List<Draft> drafts;

    DiscardDraftsConfirmListener(DiscardDraftsClickListener clickListener, List<Draft> drafts) {
        this.clickListener = clickListener;
        // A copy: the list given is a view of the selection, which changes as drafts go.
        this.drafts = new ArrayList<>(drafts);
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        DraftsFragment fragment = this.clickListener.fragment;
        PendingMediaStore store = PendingMediaStore.getInstance();
        for (Draft draft : this.drafts) {
            store.remove(draft.key);
        }
        PendingMediaStore.persist(fragment.getContext().getApplicationContext());
        fragment.gridAdapter.setDrafts(DraftsFragment.loadDrafts());
        DraftsFragment.toggleEditing(fragment);
    }
}

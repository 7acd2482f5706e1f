/*
 * Handles the action-bar button on the drafts screen. In edit mode with drafts present, it asks
 * for confirmation using a plural-aware message and hands the draft list to
 * DiscardDraftsConfirmListener. In every other case it only flips edit mode through
 * DraftsFragment.toggleEditing.
 */
package com.dalnera.creation.fragment;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.gb.atnfas.R;
import com.dalnera.ui.dialog.DialogBuilder;

import java.util.Collections;
import java.util.List;

final class DiscardDraftsClickListener implements View.OnClickListener {
    final DraftsFragment fragment;

    DiscardDraftsClickListener(DraftsFragment draftsFragment) {
        this.fragment = draftsFragment;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 2025418613);
        // With editing on but no drafts, the else branch runs, so the button leaves edit mode
        // instead of showing an empty dialog.
        if (this.fragment.editing && Collections.unmodifiableList(this.fragment.gridAdapter.drafts).size() > 0) {
            List unmodifiableList = Collections.unmodifiableList(this.fragment.gridAdapter.drafts);
            int size = unmodifiableList.size();
            // size both selects the plural form and fills the placeholder, so a count of 1 and a
            // count of 3 can get different wording, each with its number inserted.
            String quantityString = this.fragment.getResources().getQuantityString(R.plurals.discard_drafts_message, size, new Object[]{Integer.valueOf(size)});
            DialogBuilder builder = new DialogBuilder(this.fragment.getContext()).setMessage(quantityString);
            // The confirm listener receives the same unmodifiable view that the count came from.
            DiscardDraftsConfirmListener listener = new DiscardDraftsConfirmListener(this, unmodifiableList);
            DialogBuilder withDiscard = builder.setPositiveButton(builder.context.getString(com.bririnix.android.R.string.dialog_option_discard), listener);
            // Cancel gets no listener of its own.
            withDiscard.setNegativeButton(withDiscard.context.getString(com.bririnix.android.R.string.cancel), null).create().show();
        } else {
            DraftsFragment.toggleEditing(this.fragment);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, -1267044327, traceId);
    }
}

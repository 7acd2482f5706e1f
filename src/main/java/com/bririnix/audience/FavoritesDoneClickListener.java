/*
 * Click handler for the done action: it marks the fragment's list state DONE and commits the
 * pending favorite changes, between paired Logger trace calls.
 */
package com.bririnix.audience;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class FavoritesDoneClickListener implements View.OnClickListener {
    final SmallMediaRowHelper fragment;

    FavoritesDoneClickListener(SmallMediaRowHelper fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int traceCookie = Logger.a(a.b, 1, 1775044584);
        // Status is set first so that it already reads DONE while commitChanges runs.
        this.fragment.listState.status = SmallMediaRowHelper.ListState.DONE;
        SmallMediaRowHelper.commitChanges(this.fragment);
        // The closing call takes the value returned by the opening one, which pairs the two around
        // the work.
        Logger.a(a.b, 2, -206765437, traceCookie);
    }
}

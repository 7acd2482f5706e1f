/*
 * On a click, toggles the adapter's seen state between its short and full form when it lists more
 * than two users, then asks the thread adapter to update that row. With two or fewer users, or no
 * seen state, a click changes nothing. The state is read from the adapter at click time, not from
 * the row.
 */
package com.bririnix.direct.messagerow;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class SeenStateClickListener implements View.OnClickListener {
    final SeenStateRow row;

    SeenStateClickListener(SeenStateRow seenStateRow) {
        this.row = seenStateRow;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1656200881);
        ThreadAdapter threadAdapter = this.row.fragment.threadFragment.adapter;
        if (threadAdapter.seenState != null && threadAdapter.seenState.hasMoreThanTwo()) {
            SeenState seenState = threadAdapter.seenState;
            if (seenState.hasMoreThanTwo()) {
                seenState.expanded = !seenState.expanded;
            }
            seenState.hasMoreThanTwo();
            threadAdapter.updateRow(threadAdapter.seenState);
        }
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1668284086, token);
    }
}

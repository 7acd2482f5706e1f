/*
 * Click listener bound to one cover image, holding that cover's adapter position.
 */
package com.bririnix.archive.grid;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;
import com.bririnix.archive.fragment.ArchiveCoverFragment;

final class ScrollToPositionClickListener implements View.OnClickListener {
    final ArchiveCoverFragment owner;
    final int position;

    ScrollToPositionClickListener(ArchiveCoverFragment archiveCoverFragment, int i) {
        this.owner = archiveCoverFragment;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, 2042739948);
        ArchiveCoverFragment archiveCoverFragment = this.owner;
        // Scrolls the cover fragment's grid to the stored position, passing 0.0 and true; the call
        // sits between two Logger.a calls that share the first call's return value.
        archiveCoverFragment.gridFragment.scroller.scrollToPosition(this.position, 0.0d, true);
        Logger.a(a.b, 2, 879008841, traceId);
    }
}

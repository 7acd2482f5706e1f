/*
 * Retry listener set on the error empty state; a click calls loadMore on the owning adapter's
 * load-more controller, placed between two Logger.a calls, the second receiving the value the
 * first returned.
 */
package com.bririnix.archive.grid;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class RetryClickListener implements View.OnClickListener {
    final PrivateArchiveFeedAdapter owner;

    RetryClickListener(PrivateArchiveFeedAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int traceId = Logger.a(a.b, 1, 1370208927);
        this.owner.loadMoreController.loadMore();
        Logger.a(a.b, 2, 391469874, traceId);
    }
}

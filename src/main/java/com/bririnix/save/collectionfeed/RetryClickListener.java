/*
 * Footer click handler installed by CollectionsLoadCallback after a failed load. It reaches the
 * fragment through that callback's owner and asks it to retry, between two trace markers that
 * share one trace id.
 */
package com.bririnix.save.collectionfeed;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class RetryClickListener implements View.OnClickListener
{
    final CollectionsLoadCallback parent;

    RetryClickListener(final CollectionsLoadCallback parent) {
        super();
        this.parent = parent;
    }

    @Override
    public final void onClick(final View view) {
        // Profilo trace markers around the click handling
        final int traceId = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -51847361);
        SaveCollectionsFragment.retryLoad(this.parent.owner);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1028002332, traceId);
    }
}

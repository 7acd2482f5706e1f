/*
 * Retries the registry's pending load-more when the bound view is tapped, between two Logger.a
 * calls where the second call receives the id that the first one returned.
 */
package com.bririnix.profile.grid;

import android.view.View;

import com.facebook.profilo.logger.Logger;
import com.facebook.profilo.provider.a.a;

final class RegistryRetryClickListener implements View.OnClickListener {
    final FeedSourceRegistry registry;

    RegistryRetryClickListener(FeedSourceRegistry registry) {
        this.registry = registry;
    }

    @Override
    public final void onClick(View v) {
        int entryId = Logger.a(a.b, 1, 446808552);
        this.registry.loadMore.retry();
        Logger.a(a.b, 2, -1466724149, entryId);
    }
}

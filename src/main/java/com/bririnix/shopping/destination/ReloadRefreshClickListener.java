/*
 * Click handler that restarts the owning fragment's feed load the same way ReloadClickListener
 * does, then re-runs updateLoadingState so the empty view and list spinner are recomputed from the
 * loader's state right away.
 */
package com.bririnix.shopping.destination;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ReloadRefreshClickListener implements View.OnClickListener {
    final ShoppableMediaFragment owner;

    ReloadRefreshClickListener(ShoppableMediaFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 1, 1830115145);
        owner.shoppableMediaLoader.loadFeed(true, true);
        ShoppableMediaFragment.updateLoadingState(owner);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 587282686, token);
    }
}

/*
 * Click handler that asks the owning fragment's feed loader to load again, calling loadFeed with
 * true for both flags, between two Logger calls that share a token.
 */
package com.bririnix.shopping.destination;

import android.view.View;

import com.facebook.profilo.logger.Logger;

final class ReloadClickListener implements View.OnClickListener {
    final ShoppableMediaFragment owner;

    ReloadClickListener(ShoppableMediaFragment fragment) {
        owner = fragment;
    }

    @Override
    public final void onClick(View view) {
        int token = Logger.a(com.facebook.profilo.provider.a.a.b, 1, -1069454416);
        owner.shoppableMediaLoader.loadFeed(true, true);
        Logger.a(com.facebook.profilo.provider.a.a.b, 2, 1223854160, token);
    }
}

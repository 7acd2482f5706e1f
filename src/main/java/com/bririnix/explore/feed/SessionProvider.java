/*
 * Provider that returns the fragment's playbackController as it stands at each get call, not at
 * construction.
 */
package com.bririnix.explore.feed;

import javax.inject.Provider;

final class SessionProvider implements Provider {

    final TopicalExploreFragment owner;

    SessionProvider(TopicalExploreFragment fragment) {
        owner = fragment;
    }

    @Override
   public final Object get() {
        return owner.playbackController;
    }
}

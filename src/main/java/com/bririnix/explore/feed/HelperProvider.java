/*
 * Provider that returns whatever the fragment's helperFactory supplies, asking it again on each
 * get call.
 */
package com.bririnix.explore.feed;

import javax.inject.Provider;

final class HelperProvider implements Provider {

    final ExploreGridFragment owner;

    HelperProvider(ExploreGridFragment fragment) {
        owner = fragment;
    }

    @Override
   public final Object get() {
        return owner.helperFactory.get();
    }
}

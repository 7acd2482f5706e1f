/*
 * Exposes the owning fragment's provider as a javax.inject.Provider, reading that field anew on
 * every get call.
 */
package com.bririnix.explore.feed;

final class DataProvider implements javax.inject.Provider {
    final BusinessProfileFragment owner;

    DataProvider(BusinessProfileFragment businessProfileFragment) {
        owner = businessProfileFragment;
    }

    @Override
    public final Object get() {
        return owner.provider.get();
    }
}

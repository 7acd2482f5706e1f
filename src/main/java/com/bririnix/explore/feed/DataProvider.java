package com.bririnix.explore.feed;

/**
 * Reads owner.provider on every call.
 */
final class DataProvider implements javax.a.a {
    final BusinessProfileFragment owner;

    DataProvider(BusinessProfileFragment businessProfileFragment) {
        owner = businessProfileFragment;
    }

    @Override
    public final Object a() {
        return owner.provider.get();
    }
}

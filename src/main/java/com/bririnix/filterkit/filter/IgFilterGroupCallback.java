/*
 * Keep policy bound to a filter group whose `keep` returns false for every index.
 */
package com.bririnix.filterkit.filter;

import com.bririnix.filterkit.filter.policy.KeepPolicy;

final class IgFilterGroupCallback implements KeepPolicy {
    final IgFilterGroup group;

    IgFilterGroupCallback(IgFilterGroup group) {
        this.group = group;
    }

    @Override
    public final boolean keep(int index) {
        return false;
    }
}

/*
 * Pairs a filter with its group and an enabled flag, which starts as true.
 */
package com.bririnix.filterkit.filter;

final class GroupEntry {
    final IgFilterGroup group;
    final IgFilter filter;
    boolean enabled;

    public GroupEntry(IgFilterGroup group, IgFilter filter) {
        this.group = group;
        this.filter = filter;
        this.enabled = true;
    }
}

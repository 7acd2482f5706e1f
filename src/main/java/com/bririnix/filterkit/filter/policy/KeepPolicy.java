package com.bririnix.filterkit.filter.policy;

/**
 * Decides which filter outputs of a group, by the filter's key in the group, are kept in their
 * own cached buffers rather than pooled ones.
 */
public interface KeepPolicy {
    boolean keep(int index);
}

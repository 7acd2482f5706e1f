/*
 * Keeps a fixed reference to one DirectInboxFragment, set when built.
 */
package com.bririnix.direct.fragment.inbox;

public final class EmptyStateFragmentHolder {
    public final DirectInboxFragment fragment;

    EmptyStateFragmentHolder(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }
}

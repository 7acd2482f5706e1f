package com.bririnix.direct.fragment.inbox;

/**
 * Holds one final DirectInboxFragment reference, set only by the constructor.
 */
public final class FragmentHolder2 {
    public final DirectInboxFragment fragment;

    FragmentHolder2(DirectInboxFragment fragment) {
        this.fragment = fragment;
    }
}

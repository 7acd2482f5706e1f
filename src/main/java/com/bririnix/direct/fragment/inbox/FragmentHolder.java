/*
 * Wraps a DirectInboxFragment so that InboxFilterClickListener can reach it through a public final
 * field.
 */
package com.bririnix.direct.fragment.inbox;

public final class FragmentHolder
{

    public final DirectInboxFragment fragment;

    public FragmentHolder(DirectInboxFragment directinboxfragment)
    {
        fragment = directinboxfragment;
    }
}

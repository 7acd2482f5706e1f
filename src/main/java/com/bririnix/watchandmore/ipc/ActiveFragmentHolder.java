/*
 * Process-wide slot for the fragment that IncomingHandler acts on; while it is null, every
 * incoming message is ignored.
 */
package com.bririnix.watchandmore.ipc;

import com.bririnix.watchandmore.fragment.WatchAndMoreFragment;

public final class ActiveFragmentHolder
{

    public static final ActiveFragmentHolder instance = new ActiveFragmentHolder();
    public WatchAndMoreFragment fragment;

    private ActiveFragmentHolder()
    {
    }

}

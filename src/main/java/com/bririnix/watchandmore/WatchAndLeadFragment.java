package com.bririnix.watchandmore;

import com.dalnera.react.fragment.BaseReactFragment;

public final class WatchAndLeadFragment extends BaseReactFragment {
    /**
     * Any value other than 0 makes the activity block drag touches.
     */
    public int dismissState;
}

/*
 * Wraps a FragmentManager so a click listener can reach it later.
 */
package com.bririnix.feed.carousel2;

import android.support.v4.app.FragmentManager;

public final class FragmentHolder {
    public final FragmentManager fragmentManager;

    public FragmentHolder(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }
}

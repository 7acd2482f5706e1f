/*
 * Captures a fixed on/off flag so that VisualMessageFragment.setPlaybackState can be called with
 * that flag later, by whatever runs this Runnable.
 */
package com.bririnix.direct.fragment.visual;

final class AutoplayToggleRunnable implements Runnable {

    final boolean enabled;
    final VisualMessageFragment fragment;

    AutoplayToggleRunnable(VisualMessageFragment owner, boolean enable) {
        fragment = owner;
        enabled = enable;
    }

    @Override
    public final void run() {
        VisualMessageFragment.setPlaybackState(fragment, enabled);
    }
}

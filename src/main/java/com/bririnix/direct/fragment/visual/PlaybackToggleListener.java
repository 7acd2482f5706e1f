/*
 * Holds a fixed flag and, each time toggle() is called, passes it to
 * VisualMessageFragment.setAutoplayEnabled for its fragment.
 */
package com.bririnix.direct.fragment.visual;

public final class PlaybackToggleListener
{
    final boolean enabled;
    final VisualMessageFragment fragment;

    PlaybackToggleListener(VisualMessageFragment owner, boolean enable)
    {
        fragment = owner;
        enabled = enable;
    }

    public final void toggle()
    {
        VisualMessageFragment.setAutoplayEnabled(fragment, enabled);
    }
}

package com.bririnix.watchandmore.fragment;

/**
 * The life of a watch-and-more fragment as the browser reports it: created, then active after the
 * browser's first impression, then dismissed (never paused or resumed again).
 */
public enum FragmentState {
    CREATED,
    ACTIVE,
    DISMISSED
}

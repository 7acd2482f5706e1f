package com.dalnera.ui.animation;

/** Where a label transition ends: the label shown beside its icon, or folded away. */
public enum TransitionTarget {
    EXPANDED, COLLAPSED
}

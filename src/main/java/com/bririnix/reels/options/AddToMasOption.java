package com.bririnix.reels.options;

/**
 * What the sharer chose about adding a story to the multi-author story it could join: not asked,
 * asked and said yes, asked and said no. Passed between screens as a Serializable extra and kept
 * on the pending media under its name.
 */
public enum AddToMasOption {
    NOT_PROMPTED,
    PROMPTED_AND_OPT_IN,
    PROMPTED_AND_OPT_OUT
}

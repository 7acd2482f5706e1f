package com.bririnix.direct.fragment.toggle;

/**
 * The mode the thread toggle screen opens in (its initial-mode argument): picking the recipients
 * of a new thread.
 */
public enum ThreadToggleMode {
    PICK_RECIPIENTS
}

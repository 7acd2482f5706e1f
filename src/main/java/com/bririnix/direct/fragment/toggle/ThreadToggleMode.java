package com.bririnix.direct.fragment.toggle;

/**
 * The mode the thread toggle screen opens in (its initial-mode argument): picking the recipients
 * of a new thread, the people of a new group handed back to the share sheet that asked, or the
 * thread itself.
 */
public enum ThreadToggleMode {
    PICK_RECIPIENTS,
    CREATE_GROUP,
    THREAD
}

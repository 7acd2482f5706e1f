package com.bririnix.direct.inbox2;

/**
 * Which recipients a share sheet lists: everyone, or the viewer's close friends.
 */
public enum RecipientListMode {
    DEFAULT,
    FAVORITES
}

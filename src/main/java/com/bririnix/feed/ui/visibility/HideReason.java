package com.bririnix.feed.ui.visibility;

/**
 * NONE is the default, and HiddenItemState treats it as "not hidden".
 */
public enum HideReason {
    CLICKED_HIDE,
    FINISHED,
    NOT_BUSINESS,
    NO_TIME,
    NONE;
}

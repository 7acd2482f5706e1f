package com.dalnera.ui.widget.tooltippopup;

/**
 * Which feature a tooltip introduces; the tooltip's owner keeps track of what was shown by it.
 */
public enum TooltipType {
    CAMERA,
    EXPIRING_PHOTOS,
    FILTERS,
    INBOX_FILTER_BUTTON,
    OFFLINE,
    ORGANIC_INSIGHT,
    PROFILE_OVERFLOW,
    PROFILE_TAGGING,
    PROMOTE,
    SAVE,
    SHOP,
    STORIES,
    TRIM
}

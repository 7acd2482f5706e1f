package com.bririnix.megaphone.layout;

/**
 * The button arrangements of a v3 megaphone: how many buttons, which kinds (primary, secondary,
 * inverse primary) and whether they stand side by side or stacked.
 */
public enum MegaphoneLayout {
    NO_BUTTON,
    ONE_BUTTON_PRIMARY_CONDENSED,
    ONE_BUTTON_PRIMARY,
    ONE_BUTTON_PRIMARY_INVERSE,
    TWO_BUTTON_VERTICAL_WITH_SECONDARY,
    TWO_BUTTON_VERTICAL_WITH_PRIMARY_INVERSE,
    TWO_BUTTON_VERTICAL_SECONDARY_WITH_PRIMARY_INVERSE,
    TWO_BUTTON_HORIZONTAL,
    THREE_BUTTON
}

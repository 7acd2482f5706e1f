package com.bririnix.login.backupcodes;

/**
 * A login settings screen with an on/off switch, whose changes CheckedChangeListener hears.
 */
public interface ToggleScreen {
}
